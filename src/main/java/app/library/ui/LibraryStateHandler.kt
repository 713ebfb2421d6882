/*
 * Forwards a style item's state change to the listener bound to the LibraryActivity's root view,
 * fragment manager and list decorator. Its navigation callback uses code 0, which finishes the
 * activity.
 */
package app.library.ui

import analytics.events.LibraryActivityBinding
import app.library.StyleItem

import com.seltatia.library.activity.LibraryActivity

class LibraryStateHandler(
    private val activity: LibraryActivity,
    private val binding: LibraryActivityBinding
) : (StyleItem, Boolean, String) -> Unit {

    override fun invoke(viewModel: StyleItem, isPro: Boolean, source: String) {
        activity.changeStateListenerFactory.bind(
            binding.vgRoot, activity.supportFragmentManager, activity,
            activity.listDecorator,
            LibraryNavigation(activity, 0),
        ).invoke(viewModel, isPro, source)
    }
}
