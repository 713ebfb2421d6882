/*
 * Provides a single static method that accepts an int value and returns nothing.
 */
package lO0o1.IolII.galreFen;

public class QDooo {
   public static void IQlll(int value) {
   }
}
