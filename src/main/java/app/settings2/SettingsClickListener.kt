/*
 * Dispatches taps on the settings screen by the action number fixed at construction, where most
 * branches log an analytics event and then open a screen, dialog, link or share sheet. Action 0
 * gives the paywall a SettingsActionHandler of kind 3, whose call rebinds the subscription
 * section.
 */
package app.settings2

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder
import app.library2.GetProRequest
import app.purchase.PaywallFragmentFactory
import app.feed.WhatsNewDialogFragment
import app.faq.listeners.FaqFeedbackActivity
import com.seltatia.consent.LegalActivity
import com.seltatia.faq.FaqActivity
import com.seltatia.profile.ProfileActivity
import com.seltatia.settings.ui.SettingsActivity
import com.seltatia.widgets.browser.BrowserLauncher as LinkOpener

class SettingsClickListener(
    private val activity: SettingsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                ObjectHolder("settings_subscription_tap", destinations = DestinationNames.subscriptionList).sendAnalyticsEvent();
                PaywallFragmentFactory.showPurchaseDialog(activity.supportFragmentManager, "settings", GetProRequest(activity), SettingsActionHandler(activity, 3), null)
            }
            // Actions 1 and 2 both open the profile screen and log no event.
            1 -> { ProfileActivity.start(activity) }
            2 -> { ProfileActivity.start(activity) }
            3 -> { ObjectHolder("faq_page_tap", destinations = DestinationNames.faqList).sendAnalyticsEvent(); FaqActivity.start(activity) }
            4 -> { LegalActivity.start(activity) }
            // The style is set before show, because a DialogFragment reads its style when it
            // creates the dialog.
            5 -> { val fm2 = activity.supportFragmentManager; val d = FaqFeedbackActivity(); d.setStyle(0, 2131951908); d.show(fm2, "FaqDialog") }
            // The what's-new dialog gets the shared NoOpAction as its dismiss action, and calling
            // that action does nothing.
            6 -> { val fm3 = activity.supportFragmentManager; WhatsNewDialogFragment().also { it.dismissAction = NoOpAction.instance }.show(fm3, "WhatsNewDialogFragment") }
            7 -> {
                ObjectHolder("settings_share_tap").sendAnalyticsEvent();
                // Shares the app's store link as plain text through a system chooser whose title
                // comes from a string resource.
                val intent = Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=com.example.photoeditor");
                activity.startActivity(Intent.createChooser(intent, activity.getString(2131886800)));
            }
            8 -> {
                ObjectHolder("settings_web_tap").sendAnalyticsEvent();
                val url = activity.getString(2131886969);
                LinkOpener.openUrl(activity, url, true);
            }
            9 -> {
                ObjectHolder("settings_rate_tap").sendAnalyticsEvent();
                // Tries a store app first with a market: URI for this package, and if no activity
                // can handle it, the catch opens the store web page instead.
                val uri = Uri.parse("market://details?id=" + activity.packageName);
                val intent = Intent("android.intent.action.VIEW", uri);
                intent.addFlags(0x48080000); // Intent flags
                try {
                    activity.startActivity(intent);
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.photoeditor")));
                }
            }
            10 -> {
                // Copies the text currently shown in the device info view to the clipboard under
                // the label ID, then confirms with a short toast.
                val id = activity.binding.vDeviceInfo.getText().toString();
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager;
                val clip = ClipData.newPlainText("ID", id);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, 2131886757, 0).show();
            }
            else -> {
                // Any action number outside 0 to 10 logs the same event as action 0, but then
                // opens a URL from a string resource instead of the paywall.
                ObjectHolder("settings_subscription_tap", destinations = DestinationNames.subscriptionList).sendAnalyticsEvent();
                val url = activity.getString(2131886924);
                LinkOpener.openUrl(activity, url, false);
            }
        }
    }
}
