/*
 * Declares a package-private subclass of olIQI that adds no members.
 */
package lO0o1.l0Ol1;

class QDooo extends olIQI {
}
