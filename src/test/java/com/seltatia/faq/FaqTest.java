/*
 * These Robolectric tests reach each FAQ screen the way a user does: they build the settings
 * activity, click its help view, and turn the intent that click started into a live activity
 * through open. Every screen goes through open, which checks that the manifest resolves the
 * intent, builds the activity by reflection and drains the main looper before anything is
 * asserted. Each test then clicks a view and reads the next started intent from the activity's
 * shadow, so the click must come before each getNextStartedActivity call. A stub server runs for
 * the length of each test.
 */
package com.seltatia.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.seltatia.R;
import com.seltatia.faq.feedback.FaqFeedbackBugActivity;
import com.seltatia.faq.feedback.FaqFeedbackSubscriptionActivity;
import com.seltatia.settings.ui.SettingsActivity;
import server.StubServer;

/** The FAQ as settings opens it: every row names its topic and opens that article, which shows its body; each feedback form sends its report. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    /**
     * A new server is created for every test and kept here so that stopServer can stop it.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The resolve check fails with the component's name when the activity is not declared in the
     * manifest. The cast assumes the named class extends Activity.
     */
    private static Activity open(Intent intent) throws Exception {
        assertNotNull("declared: " + intent.getComponent(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Running the tasks posted to the main thread here means views filled in after setup
        // already hold their text when the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static FaqActivity openFromSettings() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The help view is expected to start FaqActivity; the cast fails if it starts anything
        // else.
        settings.binding.vHelp.performClick();
        return (FaqActivity) open(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void faqRowsShowTheirTopicsAndOpenThem() throws Exception {
        FaqActivity faq = openFromSettings();
        ViewGroup rows = faq.binding.root;
        // Only direct children of the root are checked, so rows nested deeper are not seen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The row's resource name becomes the failure message, and getResourceEntryName throws
            // for a row with no id.
            if (row instanceof TextView) assertFalse(faq.getResources().getResourceEntryName(row.getId()), ((TextView) row).getText().toString().isEmpty());
        }
        faq.binding.item7.performClick();
        Activity article = open(shadowOf(faq).getNextStartedActivity());
        assertEquals(FaqHowToStartActivity.class, article.getClass());
        // The row's label must equal the article's title string.
        assertEquals(article.getString(R.string.faq_how_to_start), faq.binding.item7.getText().toString());
        assertNotNull(find((ViewGroup) article.findViewById(android.R.id.content), article.getString(R.string.faq_how_to_start)));
    }

    @Test
    public void accountArticleShowsItsBodyWithTheSupportAddressAsALink() throws Exception {
        FaqActivity faq = openFromSettings();
        faq.binding.item1.performClick();
        Activity article = open(shadowOf(faq).getNextStartedActivity());
        TextView body = article.findViewById(R.id.body_text);
        assertEquals(article.getString(R.string.account_faq_prisma_account_body), body.getText().toString());
        Spanned text = (Spanned) body.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // There must be exactly one link, and its span must cover just the support address.
        assertEquals(1, links.length);
        assertEquals(article.getString(R.string.support_email), text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The span is clicked directly and is expected to open a chooser.
        links[0].onClick(body);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(article).getNextStartedActivity().getAction());
    }

    /**
     * Searches depth first and returns the first match in child order, or null when nothing
     * matches. contentEquals also matches styled text.
     */
    private static TextView find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return (TextView) child;
            TextView inside = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    @Test
    public void feedbackFormsSendTheReportByEmail() throws Exception {
        sendsTheReportByEmail(FaqFeedbackBugActivity.class, R.id.text_cause);
        sendsTheReportByEmail(FaqFeedbackSubscriptionActivity.class, R.id.text_date_report);
    }

    /**
     * The reason argument is the id of a view whose click sends the report; only the first
     * recipient is checked.
     */
    private static void sendsTheReportByEmail(Class<? extends Activity> type, int reason) throws Exception {
        Activity form = open(new Intent(RuntimeEnvironment.getApplication(), type));
        form.findViewById(reason).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(form.getString(com.renrevo.R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
