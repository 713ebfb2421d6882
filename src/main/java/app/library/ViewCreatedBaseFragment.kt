package app.library

import android.os.Bundle
import android.view.View
import base.BaseFragment

abstract class ViewCreatedBaseFragment : BaseFragment() {
	// Set once the view has been created
	protected var viewCreated: Boolean = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Set before super runs, and never reset by this class.
		viewCreated = true
		super.onViewCreated(view, savedInstanceState)
	}
}
