/*
 * Routes a style item's state change to the change-state listener factory of the host that created
 * this object, picked by the integer code. The bound listener is invoked at once with the same
 * item, flag and source.
 */
package app.library.ui

import app.library.LibraryFragment2
import app.library.StyleItem

import com.seltatia.library.activity.LibraryCollectionActivity

/**
 * thisClass must match whichClass: 0 needs a LibraryCollectionActivity and any other value a
 * LibraryFragment2, or the cast throws ClassCastException.
 */
class CollectionStateListener(private val thisClass: Any, private val whichClass: Int) :
    Function3<StyleItem, Boolean, String, Unit> {
    override fun invoke(viewModel: StyleItem, subscribed: Boolean, source: String) {
        when (whichClass) {
            0 -> {
                (thisClass as LibraryCollectionActivity).run {
                    // The activity path binds with a LibraryNavigation of code 2, which sets an OK
                    // result with the force-close extra and finishes.
                    changeStateListenerFactory.bind(
                        binding.root,
                        supportFragmentManager,
                        this,
                        listDecorator, LibraryNavigation(
                            this,
                            2
                        )
                    ).invoke(
                        viewModel,
                        subscribed,
                        source
                    )
                }
            }
            else -> {
                (thisClass as LibraryFragment2).run {
                    // The fragment path uses its child fragment manager and context instead of a
                    // list decorator.
                    changeStateListenerFactory.bind(
                        binding.root,
                        childFragmentManager,
                        app.library.LibraryActionReference(this, 3),
                        requireContext()
                    ).invoke(
                        viewModel,
                        subscribed,
                        source
                    )
                }
            }
        }
    }
}
