/*
 * Shows a help screen with one card under a toolbar. After the LibraryMapper builder runs against
 * appComponent, onCreate inflates the layout and checks that the card and toolbar exist. It packs
 * the root, card and toolbar into a ViewSet, whose first, second and third fields are read back by
 * casting them to LinearLayout, CardView and Toolbar. The toolbar becomes the action bar, with
 * Back on its up arrow.
 */
package com.seltatia.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.seltatia.R
import h1.LibraryMapper
import holder.ViewSet
import android.view.ViewOutlineProvider
import app.media.appComponent
import app.media.configureGroup

class FaqStylesActivity : AppCompatActivity() {


    private lateinit var binding: ViewSet

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val screenConfig = LibraryMapper.builder()
        screenConfig.host = appComponent
        screenConfig.subComponent()

        // 手动加载布局，缺少必需的视图时抛出异常
        val view = layoutInflater.inflate(R.layout.activity_faq_styles, null, false)
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.cardView1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cardView1))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val root = view as LinearLayout
        // The order of the arguments fixes the field roles: first is the root, second is the card
        // and third is the toolbar. The casts below rely on this order.
        binding = ViewSet(root, card, toolbar, 8)
        setContentView(root)


        (binding.first as LinearLayout).configureGroup()
        val bindingToolbar = binding.third as Toolbar
        bindingToolbar.setNavigationIcon(R.drawable.ic_outline_arrow_back_24_white)
        setSupportActionBar(bindingToolbar)
        // setSupportActionBar has just installed the action bar, so supportActionBar is not null
        // here.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        bindingToolbar.setNavigationOnClickListener {

            onBackPressedDispatcher.onBackPressed()
        }
        (binding.second as CardView).outlineProvider = ViewOutlineProvider.BACKGROUND
    }

    companion object {
        fun open(context: Context) = context.startActivity(Intent(context, FaqStylesActivity::class.java))
    }
}
