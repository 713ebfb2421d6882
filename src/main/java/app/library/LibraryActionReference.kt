package app.library

/**
 * Screen action bound to a library fragment; [switchIndex] selects the fragment type and the action.
 */
internal class LibraryActionReference(
    private val owner: Any,
    private val switchIndex: Int
) : () -> Unit {
    /**
     * Owner must be the fragment type that the index selects. Otherwise the cast throws
     * ClassCastException. Indexes 0, 2 and 3 all finish the activity.
     */
    override fun invoke() {
        when (switchIndex) {
            0 -> (owner as LibraryFragment).requireActivity().finish()
            1 -> (owner as LibraryFragment).showNoNetwork()
            2 -> (owner as LibraryFragment).requireActivity().finish()
            3 -> (owner as LibraryFragment2).requireActivity().finish()
            else -> (owner as LibraryFragment2).showNoNetwork()
        }
    }
}
