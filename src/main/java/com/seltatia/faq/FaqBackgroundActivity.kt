/*
 * Shows a screen whose only bound view is a toolbar. onCreate builds a component, inflates the
 * layout, requires the toolbar view, and wraps the root and the toolbar in binding. The toolbar
 * becomes the support action bar, with a close icon whose click finishes the activity.
 */
package com.seltatia.faq

import android.content.Context
import android.content.Intent
import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.media.AppUtils
import com.seltatia.PrismaApplication
import app.onboarding.binding.ToolbarLayoutBinding
import com.seltatia.R
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import di.LibraryMapper
import androidx.viewbinding.ViewBindings

class FaqBackgroundActivity : AppCompatActivity() {
    companion object {
        /**
         * Starts the screen with an explicit intent and no extras.
         */
        fun open(context: Context) = context.startActivity(Intent(context, FaqBackgroundActivity::class.java))
    }

    lateinit var binding: ToolbarLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = LibraryMapper.getInstance()
        builder.application = PrismaApplication.getAppComponent(this)
        builder.build()
        val view = layoutInflater.inflate(2131492936, null, false)
        val toolbarView: Toolbar = ViewBindings.findChildViewById(view, 2131297185)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297185))
        // The inflated root must be a LinearLayout; otherwise the cast throws ClassCastException.
        val rootView = view as LinearLayout
        binding = ToolbarLayoutBinding(rootView, toolbarView, 0)
        setContentView(rootView)
        AppUtils.configureGroup(binding.layout)
        val toolbarClickListener = View.OnClickListener { finish() }
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close)
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Set after setSupportActionBar, so the navigation handler it installed on the toolbar is
        // replaced by this close listener.
        toolbar.setNavigationOnClickListener(toolbarClickListener)
    }
}
