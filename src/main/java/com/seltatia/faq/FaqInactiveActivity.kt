/*
 * Shows a FAQ page whose only wired view is the toolbar. onCreate passes appComponent to the
 * builder and builds the subcomponent. It then inflates the layout, requires the toolbar, binds
 * the root and toolbar, and turns the close icon into a finish action. open starts the screen from
 * any Context with an explicit intent.
 */
package com.seltatia.faq

import android.content.Context
import android.content.Intent
import app.onboarding.binding.ToolbarLayoutBinding
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.seltatia.R
import androidx.appcompat.app.AppCompatActivity
import h1.LibraryMapper
import app.media.appComponent
import app.media.configureGroup
import androidx.viewbinding.ViewBindings

class FaqInactiveActivity : AppCompatActivity() {

    lateinit var binding: ToolbarLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = LibraryMapper.builder()
        component.host = appComponent
        component.subComponent()

        // The layout is inflated without a parent; setContentView attaches it later.
        val view = layoutInflater.inflate(2131492944, null, false)
        val toolbar: Toolbar? = ViewBindings.findChildViewById(view, 2131297185)
        if (toolbar == null) {
            // getResourceName turns the toolbar id into its name, so the failure says which view
            // is missing.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297185))
        }
        // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
        val root = view as LinearLayout
        // last argument selects the binding variant
        binding = ToolbarLayoutBinding(root, toolbar, 1)
        setContentView(root)

        binding.layout.configureGroup()
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Registered after setSupportActionBar, which sets its own navigation listener; registered
        // earlier, this one would be replaced.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        fun open(context: Context) = context.startActivity(Intent(context, FaqInactiveActivity::class.java))
    }
}
