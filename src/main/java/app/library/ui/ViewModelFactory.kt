/*
 * Builds a new fragment on each call: code 0 gives a LibraryFragment, and any other code gives a
 * LibraryFragment2. The two shared instances cover both cases.
 */
package app.library.ui

import androidx.fragment.app.Fragment

import app.library.LibraryFragment
import app.library.LibraryFragment2

class ViewModelFactory(private val which: Int) : Function0<Fragment> {
    companion object {
        val libraryFactory = ViewModelFactory(0)
        val collectionFactory = ViewModelFactory(1)
    }

    override fun invoke(): Fragment {
        return when (which) {
            0 -> LibraryFragment()
            else -> LibraryFragment2()

        }
    }
}
