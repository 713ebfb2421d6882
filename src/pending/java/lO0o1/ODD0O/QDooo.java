/*
 * Declares a package-private subclass of olIQI that adds no members.
 */
package lO0o1.ODD0O;

class QDooo extends olIQI {
}
