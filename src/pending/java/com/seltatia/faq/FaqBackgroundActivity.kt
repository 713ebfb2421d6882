package com.seltatia.faq

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.media.AppUtils
import com.seltatia.PrismaApplication
import app.onboarding.binding.ToolbarLayoutBinding
import com.seltatia.R
import d.D_2
import d.P_2
import d.V_2
import d.b_2
import androidx.appcompat.app.AppCompatActivity as l_2
import di.LibraryMapper
import androidx.viewbinding.ViewBindings

/**
 * FAQ page whose content comes entirely from its layout; only the close toolbar is wired here.
 */
class FaqBackgroundActivity : l_2() {
    companion object

    lateinit var binding: ToolbarLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = LibraryMapper.getInstance()
        builder.application = PrismaApplication.getAppComponent(this)
        builder.build()
        val view = layoutInflater.inflate(2131492936, null, false)
        val toolbarView: Toolbar = ViewBindings.findChildViewById(view, 2131297185)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297185))
        val rootView = view as LinearLayout
        binding = ToolbarLayoutBinding(rootView, toolbarView, 0)
        setContentView(rootView)
        AppUtils.configureGroup(binding.root)
        val toolbarClickListener = b_2(this, 4)
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close)
        // Install the toolbar as the support action bar
        val delegate = n() as D_2
        // The toolbar becomes the action bar only when the delegate's host is an Activity. A bar
        // supplied by the window decor is rejected, and the old bar is released before the
        // toolbar-backed one takes over.
        if (delegate.p is Activity) {
            delegate.B()
            val actionBar = delegate.u
            if (actionBar is V_2) {
                throw IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.")
            }
            delegate.v = null
            actionBar?.j()
            delegate.u = null
            val toolbarActionBar = P_2(toolbar, delegate.A(), delegate.s)
            delegate.u = toolbarActionBar
            delegate.s.h = toolbarActionBar.c
            toolbar.setBackInvokedCallbackEnabled(true)
            delegate.b()
        }
        o().r()
        o().q(true)
        toolbar.setNavigationOnClickListener(toolbarClickListener)
    }
}
