/*
 * Adapts the fragment's change-state listener factory into a (StyleItem, Boolean, String)
 * callback: each call builds a new listener from the fragment's current binding root, child
 * fragment manager, context and list decorator, then passes the three arguments on to it.
 */
package app.library

/**
 * Forwards a style state change to a listener created for the fragment's current views.
 */
internal class ChangeStateCallback(
    private val fragment: LibraryFragment,
    private val index: Int
) : (StyleItem, Boolean, String) -> Unit {
    override fun invoke(viewModel: StyleItem, enabled: Boolean, source: String) {
        // Index 0 passes action 0 and any other index passes action 2; both of those actions
        // finish the activity, so the branches behave the same.
        when (index) {
            0 -> {
                val listener = fragment.changeStateListenerFactory
                // binding is lateinit, so calling this before onCreateView throws
                // UninitializedPropertyAccessException.
                val root = fragment.binding.root
                listener.create(
                    root,
                    fragment.childFragmentManager,
                    fragment.requireContext(),
                    fragment.listDecorator,
                    LibraryActionReference(fragment, 0)
                ).invoke(viewModel, enabled, source)
            }
            else -> {
                val listener = fragment.changeStateListenerFactory
                val root = fragment.binding.root
                listener.create(
                    root,
                    fragment.childFragmentManager,
                    fragment.requireContext(),
                    fragment.listDecorator,
                    LibraryActionReference(fragment, 2)
                ).invoke(viewModel, enabled, source)
            }
        }
    }
}
