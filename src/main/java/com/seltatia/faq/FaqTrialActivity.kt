/*
 * Shows a static help screen. onCreate runs the LibraryMapper builder against appComponent,
 * inflates the layout by hand and wraps its root and toolbar in a ToolbarBinding. It then makes
 * the toolbar the action bar, with Back on its up arrow.
 */
package com.seltatia.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.onboarding.binding.ToolbarLayoutBinding as ToolbarBinding
import com.seltatia.R
import h1.LibraryMapper
import app.media.appComponent
import app.media.configureGroup

class FaqTrialActivity : AppCompatActivity() {
    private lateinit var binding: ToolbarBinding
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val screenConfig = LibraryMapper.builder()
        screenConfig.host = appComponent
        screenConfig.subComponent()

        // 手动加载布局，缺少工具栏时抛出异常
        val view = layoutInflater.inflate(R.layout.activity_faq_trial, null, false)
        // A layout without a toolbar fails here with a NullPointerException that names the missing
        // id.
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        binding = ToolbarBinding(view as LinearLayout, toolbar, 3)
        setContentView(binding.layout)

        binding.layout.configureGroup()

        binding.toolbar.setNavigationIcon(R.drawable.ic_outline_arrow_back_24_white)
        setSupportActionBar(binding.toolbar)
        // The title is hidden and the up arrow is shown, so the action bar displays only the
        // navigation icon.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    companion object {
        /**
         * The intent sets no flags, so the screen opens on top of the caller's task.
         */
        fun open(context: Context) = context.startActivity(Intent(context, FaqTrialActivity::class.java))
    }
}
