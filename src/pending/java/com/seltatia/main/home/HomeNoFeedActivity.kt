/*
 * Shows a home screen with no feed. onCreate sets the layout, injects dependencies through
 * HomeComponent, binds views, sets up the toolbar and may open the subscription dialog. The
 * settings menu item opens SettingsActivity. Companion helpers build or launch this activity with
 * flags that clear the current task.
 */
package com.seltatia.main.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.seltatia.base.BaseActivity
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.settings.ui.SettingsActivity
import com.seltatia.subscription.OfferType
import com.seltatia.subscription.BlackFridayInteractor
import app.subscription.SubscriptionManager as SubscriptionService
import com.seltatia.subscription.ui.SubscriptionDialog
import javax.inject.Inject

class HomeNoFeedActivity : BaseActivity() {

  @Inject lateinit var subscriptionService: SubscriptionService
  @Inject lateinit var blackFridayInteractor: BlackFridayInteractor

  @BindView(R.id.home_toolbar) lateinit var toolbar: Toolbar

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.home_no_feed_activity)

    val applicationGraph = PrismaApplication.ApplicationGraph.get(this)
    // Injection must run before the check below reads subscriptionService and
    // blackFridayInteractor, since lateinit fields throw if read first.
    HomeComponent.builder().applicationComponent(applicationGraph).build().inject(this)
    // Binding comes after setContentView so the toolbar ID resolves in the inflated layout.
    ButterKnife.bind(this)

    setSupportActionBar(toolbar)
    supportActionBar?.QDo1Q(false)
    supportActionBar?.QIQOO(false)
    supportActionBar?.ooIOI(false)

    // The dialog opens only when the user is not subscribed, the interactor is active and the
    // offer type is VALENTINE; any other offer type shows nothing.
    if (!subscriptionService.isSubscribed()) {
      if (blackFridayInteractor.isActive) {
        if (blackFridayInteractor.offerType == OfferType.VALENTINE) {
          SubscriptionDialog.show(supportFragmentManager, null)
        }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.home_menu, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId

    if (id == R.id.action_settings) {
      SettingsActivity.start(this)
    }

    // Returns the superclass result, so the settings selection is not reported as consumed here.
    return super.onOptionsItemSelected(item)
  }

  companion object {

    fun createIntent(context: Context, localPushType: String): Intent {
      val intent = createIntent(context)
      // Stores the push type under "local_push_type" on an intent with the same flags.
      intent.putExtra("local_push_type", localPushType)
      return intent
    }

    fun createIntent(context: Context): Intent {
      val intent = Intent(context, HomeNoFeedActivity::class.java)
      // CLEAR_TASK with NEW_TASK empties the current task, so this activity becomes its root and
      // Back leaves the app.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      return intent
    }

    fun start(activity: Activity) {
      val intent = Intent(activity, HomeNoFeedActivity::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      activity.startActivity(intent)
    }
  }
}
