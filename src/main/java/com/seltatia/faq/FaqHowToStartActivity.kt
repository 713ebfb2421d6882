/*
 * Shows a FAQ screen with two cards under a closable toolbar. onCreate builds the subcomponent
 * from appComponent and inflates the layout. It then looks up the first card, the second card and
 * the toolbar in that order, stopping at the first one missing. When all three are found, they are
 * bound with the root into one binding. After that the toolbar gets a close action and both cards
 * take their outline from their backgrounds. open starts the screen from any Context.
 */
package com.seltatia.faq

import android.content.Context
import android.content.Intent
import binding.CardsBinding as CardToolbarBinding
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.seltatia.R
import androidx.appcompat.app.AppCompatActivity
import h1.LibraryMapper
import android.view.ViewOutlineProvider
import app.media.appComponent
import app.media.configureGroup
import androidx.viewbinding.ViewBindings

class FaqHowToStartActivity : AppCompatActivity() {

    lateinit var binding: CardToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = LibraryMapper.builder()
        component.host = appComponent
        component.subComponent()

        val view = layoutInflater.inflate(2131492943, null, false)
        // Always holds the id of the lookup in progress; with both cards present but no toolbar,
        // it ends at 2131297185 and the thrown message names that view.
        var missingId = 2131297073
        val cardFirst: CardView? = ViewBindings.findChildViewById(view, 2131297073)
        if (cardFirst != null) {
            missingId = 2131297074
            val cardSecond: CardView? = ViewBindings.findChildViewById(view, 2131297074)
            if (cardSecond != null) {
                missingId = 2131297185
                val toolbar: Toolbar? = ViewBindings.findChildViewById(view, 2131297185)
                if (toolbar != null) {
                    // Throws ClassCastException if the inflated root is not a LinearLayout.
                    val root = view as LinearLayout
                    // last argument selects the binding variant
                    binding = CardToolbarBinding(root, cardFirst, cardSecond, toolbar, 0)
                    setContentView(root)

                    binding.root.configureGroup()
                    binding.toolbar.setNavigationIcon(R.drawable.ic_close)
                    setSupportActionBar(binding.toolbar)
                    supportActionBar!!.setDisplayShowTitleEnabled(false)
                    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                    // Set after setSupportActionBar, which installs its own navigation listener
                    // that would otherwise overwrite this finish handler.
                    binding.toolbar.setNavigationOnClickListener {
                        finish()
                    }

                    // BACKGROUND derives each card's outline, which shapes its elevation shadow,
                    // from the card's background drawable.
                    binding.firstCard.outlineProvider = ViewOutlineProvider.BACKGROUND
                    binding.secondCard.outlineProvider = ViewOutlineProvider.BACKGROUND
                    // Returning here skips the throw below, which only the failed-lookup paths
                    // reach.
                    return
                }
            }
        }
        // getResourceName converts the remembered id into a readable resource name for the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        fun open(context: Context) = context.startActivity(Intent(context, FaqHowToStartActivity::class.java))
    }
}
