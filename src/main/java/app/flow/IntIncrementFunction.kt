/*
 * A two-argument function that counts: it ignores the second argument and returns the first plus
 * one, so invoke(4, x) gives 5, and Int.MAX_VALUE wraps to Int.MIN_VALUE.
 */
package app.flow

object IntIncrementFunction : Function2<Int, Any?, Int> {
    override fun invoke(p1: Int, p2: Any?): Int = p1 + 1
}
