/*
 * Declares BaseWrapper, which adds no members and inherits everything from WrapperBase through its
 * no-argument constructor.
 */
package app.base

class BaseWrapper : WrapperBase() {
}
