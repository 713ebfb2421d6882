/*
 * Declares an interface with no members, so implementing it adds only the type itself.
 */
package lO0o1.DQoO1.lo11o.l00lD;

public interface QDooo {
}
