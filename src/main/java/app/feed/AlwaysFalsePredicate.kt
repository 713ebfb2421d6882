/*
 * Number predicate that returns false for every input; the two shared instances differ only by
 * sizeOrNull.
 */
package app.feed

class AlwaysFalsePredicate(
    private val sizeOrNull: Int
) : (Number) -> Boolean {

    override operator fun invoke(t: Number): Boolean {
        return when (sizeOrNull) {
            0 -> {
                t.toInt()
                false
            }
            else -> {
                t.toInt()
                false
            }
        }
    }

    companion object {
        val FALSE_FIRST = AlwaysFalsePredicate(0)
        val FALSE_SECOND = AlwaysFalsePredicate(1)
    }
}
