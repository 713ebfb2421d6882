/*
 * Shows the FAQ list. onCreate builds a component for feedbackSender and preferenceCache, inflates
 * the layout, requires sixteen item TextViews and a toolbar, and gathers them in binding. The
 * toolbar becomes the support action bar, with a close icon that calls finish. Each item gets a
 * FaqClickListener with its own index. faqAnalyticsTracker, created for "faq_page", is handed
 * preferenceCache twice: save in onStop and flush in finish. Both lifecycle hooks therefore depend
 * on onCreate having run as far as the tracker's creation.
 */
package com.seltatia.faq

import android.content.Context
import android.content.Intent
import analytics.events.AppComponent
import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.faq.ui.FaqAnalyticsTracker
import app.faq.ui.FaqClickListener
import app.media.AppUtils
import com.seltatia.PrismaApplication
import app.onboarding.binding.TimerViews
import prefs.PreferenceCache
import com.seltatia.R
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import di.LibraryMapper
import com.seltatia.feedback.FeedbackSender
import androidx.viewbinding.ViewBindings

class FaqActivity : AppCompatActivity() {
    companion object {
        /**
         * Launches the screen with an explicit intent and no extras.
         */
        fun start(context: Context) = context.startActivity(Intent(context, FaqActivity::class.java))
    }

    lateinit var feedbackSender: FeedbackSender
    lateinit var binding: TimerViews
    /**
     * Created near the end of onCreate, but read by finish and onStop. If either runs before that
     * point, the uninitialized lateinit access throws.
     */
    lateinit var faqAnalyticsTracker: FaqAnalyticsTracker
    /**
     * Passed to the tracker on every save and flush, and set in onCreate before any view lookup.
     */
    lateinit var preferenceCache: PreferenceCache
    /**
     * Flushes the tracker before super.finish. Because the toolbar close button calls finish, the
     * tracker gets preferenceCache as the screen closes.
     */
    override fun finish() {
        faqAnalyticsTracker.flush(preferenceCache)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = LibraryMapper.getInstance()
        builder.application = PrismaApplication.getAppComponent(this)
        val component = builder.build()
        feedbackSender = component.provideTaskRunner()
        // component.source must be an AppComponent, or the cast throws ClassCastException before
        // the layout is inflated.
        preferenceCache = (component.source as AppComponent).createRequestFactory()

        // Look up the layout's views; the first missing one aborts with its resource name
        val view = layoutInflater.inflate(2131492935, null, false)
        val item1View: TextView = ViewBindings.findChildViewById(view, 2131297003)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297003))
        val item2View: TextView = ViewBindings.findChildViewById(view, 2131297009)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297009))
        val item3View: TextView = ViewBindings.findChildViewById(view, 2131297040)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297040))
        val item4View: TextView = ViewBindings.findChildViewById(view, 2131297050)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297050))
        val item5View: TextView = ViewBindings.findChildViewById(view, 2131297052)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297052))
        val item6View: TextView = ViewBindings.findChildViewById(view, 2131297059)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297059))
        val item7View: TextView = ViewBindings.findChildViewById(view, 2131297070)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297070))
        val item8View: TextView = ViewBindings.findChildViewById(view, 2131297075)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297075))
        val item9View: TextView = ViewBindings.findChildViewById(view, 2131297107)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297107))
        val item10View: TextView = ViewBindings.findChildViewById(view, 2131297121)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297121))
        val item11View: TextView = ViewBindings.findChildViewById(view, 2131297124)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297124))
        val item12View: TextView = ViewBindings.findChildViewById(view, 2131297162)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297162))
        val item13View: TextView = ViewBindings.findChildViewById(view, 2131297164)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297164))
        val item14View: TextView = ViewBindings.findChildViewById(view, 2131297170)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297170))
        val item15View: TextView = ViewBindings.findChildViewById(view, 2131297172)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297172))
        val item16View: TextView = ViewBindings.findChildViewById(view, 2131297173)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297173))
        val toolbarView: Toolbar = ViewBindings.findChildViewById(view, 2131297185)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297185))
        val rootView = view as LinearLayout
        // The constructor receives the root, then the sixteen items in the order they were looked
        // up, then the toolbar.
        binding = TimerViews(rootView, item1View, item2View, item3View, item4View,
                item5View, item6View, item7View, item8View, item9View,
                item10View, item11View, item12View, item13View, item14View,
                item15View, item16View, toolbarView)
        setContentView(rootView)
        AppUtils.configureGroup(binding.root)
        // binding.toolbar is cast to the androidx Toolbar that setSupportActionBar takes.
        val toolbar = binding.toolbar as Toolbar
        val toolbarClickListener = View.OnClickListener { finish() }
        toolbar.setNavigationIcon(R.drawable.ic_close)
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar)
        // supportActionBar is non-null here because setSupportActionBar was just given a toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Replaces the navigation handler that setSupportActionBar put on the toolbar. The close
        // icon therefore goes through finish and its flush.
        toolbar.setNavigationOnClickListener(toolbarClickListener)
        faqAnalyticsTracker = FaqAnalyticsTracker("faq_page")
        // Each of the sixteen items gets a distinct index from 0 to 15, assigned out of item
        // order: item7 gets 0, item10 gets 1 and item4 gets 6. Reordering these lines changes
        // nothing. Moving an index to another item changes what FaqClickListener receives for that
        // item.
        binding.item7.setOnClickListener(FaqClickListener(this, 0))
        (binding.item12 as TextView).setOnClickListener(FaqClickListener(this, 7))
        binding.item6.setOnClickListener(FaqClickListener(this, 8))
        (binding.item9 as TextView).setOnClickListener(FaqClickListener(this, 9))
        binding.item5.setOnClickListener(FaqClickListener(this, 10))
        (binding.item2 as TextView).setOnClickListener(FaqClickListener(this, 11))
        (binding.item11 as TextView).setOnClickListener(FaqClickListener(this, 12))
        (binding.item1 as TextView).setOnClickListener(FaqClickListener(this, 13))
        binding.item8.setOnClickListener(FaqClickListener(this, 14))
        (binding.item3 as TextView).setOnClickListener(FaqClickListener(this, 15))
        (binding.item10 as TextView).setOnClickListener(FaqClickListener(this, 1))
        (binding.item16 as TextView).setOnClickListener(FaqClickListener(this, 2))
        (binding.item15 as TextView).setOnClickListener(FaqClickListener(this, 3))
        (binding.item13 as TextView).setOnClickListener(FaqClickListener(this, 4))
        (binding.item14 as TextView).setOnClickListener(FaqClickListener(this, 5))
        binding.item4.setOnClickListener(FaqClickListener(this, 6))
    }

    /**
     * Saves the tracker before super.onStop, so each time the screen stops, the tracker is handed
     * preferenceCache. finish later flushes through the same cache.
     */
    override fun onStop() {
        faqAnalyticsTracker.save(preferenceCache)
        super.onStop()
    }
}
