/*
 * Shows a help screen with two cards under a toolbar. onCreate first runs the LibraryMapper
 * builder against appComponent, then inflates the layout and checks that both cards and the
 * toolbar exist. It stores them in a CardsBinding and sets its root as content. The toolbar then
 * becomes the action bar, and each card's outline is taken from its background.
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
import binding.CardsBinding
import com.seltatia.R
import h1.LibraryMapper
import android.view.ViewOutlineProvider
import app.media.appComponent
import app.media.configureGroup

class FaqSaveActivity : AppCompatActivity() {
    private lateinit var binding: CardsBinding
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val screenConfig = LibraryMapper.builder()
        screenConfig.host = appComponent
        screenConfig.subComponent()

        // 手动加载布局，缺少必需的视图时抛出异常
        val view = layoutInflater.inflate(R.layout.activity_faq_save, null, false)
        // Each missing view stops onCreate with a NullPointerException whose message carries the
        // full resource name from getResourceName.
        val firstCard = ViewBindings.findChildViewById<CardView>(view, R.id.cardView1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cardView1))
        val secondCard = ViewBindings.findChildViewById<CardView>(view, R.id.cardView2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cardView2))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        binding = CardsBinding(view as LinearLayout, firstCard, secondCard, toolbar, 1)
        setContentView(binding.root)
        binding.root.configureGroup()

        binding.toolbar.setNavigationIcon(R.drawable.ic_outline_arrow_back_24_white)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // This listener is set after setSupportActionBar, so it replaces the one the action bar
        // installs on the toolbar. Back then runs any registered callbacks, or finishes the
        // activity when none handles it.
        binding.toolbar.setNavigationOnClickListener {

            onBackPressedDispatcher.onBackPressed()

        }
        // With BACKGROUND, the outline follows each card's background drawable, and that outline
        // shapes the elevation shadow.
        binding.firstCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.secondCard.outlineProvider = ViewOutlineProvider.BACKGROUND

    }

    companion object {
        fun open(context: Context) = context.startActivity(Intent(context, FaqSaveActivity::class.java))
    }
}
