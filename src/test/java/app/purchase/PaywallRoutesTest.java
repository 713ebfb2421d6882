/*
 * Opens each paywall through the route a user takes to it and checks the prices it shows and what
 * buy, close and link actions do. A local StubServer runs for each test. No purchase is ever paid,
 * so every buy path ends with the paywall still up and the user not premium. The idle helper pumps
 * the main looper between steps, because loading, fragment transactions and server replies finish
 * asynchronously. The only test that sets a premium or grace-period subscription record does so
 * through the subscription cache.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.seltatia.PrismaApplication;
import com.seltatia.editor.presentation.EditorView;
import com.seltatia.api.subscription.SubscriptionDto;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.starter.StarterActivity;
import com.seltatia.widgets.popup.PopupView;
import com.seltatia.subscription.promo.Promo;

import app.library.LibraryFragment;
import app.library.StyleItem;
import app.paywall.PaywallAfterSavingFragment;
import app.paywall3.BlackFridayFragment;
import app.paywall3.PaywallFragment;
import app.paywall4.PaywallDialogFragment;
import app.paywall4.PaywallJsBridge;
import app.prinezo.PrineZoFragment;
import app.signin.AppActions;
import app.editor.actions2.MultiplexFlowCollector;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.subscription.SubscriptionManager;
import databinding.PopupBinding;
import lb.PaywallAfterSavingFactory;
import server.StubServer;

/**
 * Each paywall opened the way its route opens it, over the billing stand-in (every purchase unpaid).
 * Prices come from the billing stand-in's products.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallRoutesTest {
    /**
     * Started fresh before each test and stopped after it; the web paywall test reads its recorded
     * requests.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A static flag that PaywallFragment instances share; reset so a paywall left showing by
        // an earlier test in the same process cannot carry into this one.
        PaywallFragment.isPaywallShowing = false;
        EditorView.setOpen(null); // a fresh process: no editor open
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Fifteen rounds of idling the main looper with 30 ms pauses, about half a second. Work that
     * other threads post back, and tasks queued by earlier tasks, get to run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /**
     * Starts HomeActivity with the intent HomeActivity.createIntent builds for the given action
     * number, passed through as it stands, and lets it settle.
     */
    private static HomeActivity home(int action) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication(), action)).setup().get();
        idle();
        return home;
    }

    /**
     * The subscription service from the app component, whose isPremium the tests check after each
     * buy.
     */
    static SubscriptionManager subscription() {
        return PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).getSubscriptionService();
    }

    /**
     * The paywall stays and shows the plans of products.txt (prisma.a10.year struck through, prisma.subscription.year,
     * prisma.subscription.month); buy answers unpaid, the paywall stays and the user is not premium.
     */
    public static void assertPlansPricedAndBuyLeavesUserUnpaid(PaywallFragment paywall) throws InterruptedException {
        // Lets the product prices load before the labels are read.
        idle();
        assertTrue(paywall.isAdded());
        assertEquals("$59.99", paywall.binding.tvOldPrice.getText().toString());
        assertEquals("$29.99 billed yearly", paywall.binding.tvYearlyBilled.getText().toString());
        assertEquals("$7.99", paywall.binding.tvMonthlyPrice.getText().toString());
        // Follows from the two yearly prices above: 29.99 is half of 59.99, a 50% saving.
        assertEquals("Save 50%", paywall.binding.tvSaveDiscount.getText().toString());
        paywall.binding.vPurchase.performClick();
        idle();
        // The unpaid reply must leave the paywall added with its content showing, not closed or
        // hidden.
        assertTrue(paywall.isAdded());
        assertEquals(View.VISIBLE, paywall.binding.vContentContainer.getVisibility());
        assertFalse(subscription().isPremium());
    }

    @Test
    public void settingsPaywallListsPlansAndBuyLeavesUserUnpaid() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        settings.binding.vManageSubscription.performClick();
        idle();
        // The settings screen adds the paywall under the tag "purchase" in its own fragment
        // manager.
        PaywallFragment paywall = (PaywallFragment) settings.getSupportFragmentManager().findFragmentByTag("purchase");
        assertPlansPricedAndBuyLeavesUserUnpaid(paywall);

        // Closing removes the fragment, so the same tag lookup comes back null.
        paywall.binding.ivClose.performClick();
        idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("purchase"));
    }

    @Test
    public void editorPaywallOpensOnceAndClosesForPremiumUser() throws Exception {
        FragmentManager fm = home(0).getSupportFragmentManager();
        // Two requests in a row before the looper runs; the count below expects one paywall, so
        // the second is dropped while the first is showing.
        PaywallFragmentFactory.showPurchaseDialog(fm, "hd", null, null, null);
        PaywallFragmentFactory.showPurchaseDialog(fm, "auto", null, null, null);
        idle();
        assertEquals(1, fm.getFragments().stream().filter(f -> f instanceof PaywallFragment).count());
        ((PaywallFragment) fm.findFragmentByTag("purchase")).dismiss();
        idle();

        // A subscription the server verified (set here by the test) lets the user through at once.
        subscription().getSubscriptionCache().setSubscription(new SubscriptionDto(true, "2999-01-01", true, 1, "prisma.a10.year", "android", "t", "yearly", null, true));
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final; the callback returns null to satisfy its function type.
        boolean[] closed = {false};
        PaywallFragmentFactory.showPurchaseDialog(fm, "hd", null, () -> { closed[0] = true; return null; }, null);
        idle();
        // For a premium user the close callback runs at once and no paywall fragment is added.
        assertTrue(closed[0]);
        assertNull(fm.findFragmentByTag("purchase"));
    }

    @Test
    public void afterSavingPaywallListsPlansAndBuyLeavesUserUnpaid() throws Exception {
        FragmentManager fm = home(0).getSupportFragmentManager();
        new PaywallAfterSavingFactory().show(fm);
        idle();
        // The factory adds the sheet under the tag PaywallAfterSavingFragment.
        PaywallAfterSavingFragment sheet = (PaywallAfterSavingFragment) fm.findFragmentByTag("PaywallAfterSavingFragment");
        // The same prisma.a10.year price that the main paywall shows struck through.
        assertEquals("$59.99", sheet.binding.tvDefaultYearlyPrice.getText().toString());
        assertEquals(View.VISIBLE, sheet.binding.tvContinue.getVisibility());

        // Continue starts the purchase; the unpaid reply leaves the sheet up and the user not
        // premium.
        sheet.binding.tvContinue.performClick();
        idle();
        assertTrue(sheet.isAdded());
        assertFalse(subscription().isPremium());
    }

    @Test
    public void webPaywallPricesThePageAndItsBridgeReachesTheHandlers() throws Exception {
        FragmentManager fm = home(0).getSupportFragmentManager();
        PaywallDialogFragment web = new PaywallDialogFragment();
        // The arguments are set as the dialog reads them: the page URL, the source and the promo,
        // whose id "xmas" also keys the preference checked at the end.
        Bundle args = new Bundle();
        args.putString("ARG_URL", "http://127.0.0.1:8080/promo/xmas");
        args.putString("ARG_SOURCE", "promo");
        args.putParcelable("ARG_PROMO", new Promo("xmas"));
        web.setArguments(args);
        web.show(fm, "web");
        idle();
        // The web view is the binding's secondary field; its shadow records loaded URLs, evaluated
        // scripts and added JavaScript interfaces.
        ShadowWebView page = shadowOf((WebView) web.binding.secondary);
        assertEquals("http://127.0.0.1:8080/promo/xmas", page.getLastLoadedUrl());
        // The object the page calls as paywallHandler, called here directly with the page's
        // messages.
        PaywallJsBridge bridge = (PaywallJsBridge) page.getJavascriptInterface("paywallHandler");

        // A ready message lists the product ids the page wants priced; the dialog answers by
        // evaluating script that carries each price keyed by its id.
        bridge.postMessage("{\"action\":\"ready\",\"screenID\":\"web_1\",\"products\":[\"prisma.a10.year\",\"prisma.subscription.month\"]}");
        idle();
        // The evaluated script is also the failure message, so a mismatch shows what was sent.
        assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().contains("\"prisma.a10.year\":59.99"));

        // A buy, a restore and a message that is not JSON, in a row: none may close the dialog or
        // make the user premium, and none may throw out of postMessage.
        bridge.postMessage("{\"action\":\"buy\",\"id\":\"prisma.a10.year\"}");
        bridge.postMessage("{\"action\":\"restore\"}");
        bridge.postMessage("not json");
        idle();
        assertTrue(web.isAdded());
        assertFalse(subscription().isPremium());
        // The store owns nothing, so nothing goes to the server to be verified.
        assertFalse(server.requests.contains("POST /android/subscription/create"));

        // Closing with context "forever" dismisses the dialog and stores true under
        // promo_dont_show_ followed by the promo id.
        bridge.postMessage("{\"action\":\"close\",\"context\":\"forever\"}");
        idle();
        assertFalse(web.isAdded());
        assertTrue(web.promoInteractor.prefs.getBoolean("promo_dont_show_xmas", false));
    }

    /** The library by itself, with no editor beneath it: a locked style's paywall has no photo to preview and takes the code's m_decode path. */
    @Test
    public void lockedStyleInTheLibraryWithoutAnEditorHasNothingToPreview() throws Exception {
        // LibraryActivity built alone; setUp cleared EditorView, so no editor is open beneath it.
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        idle();
        LibraryFragment styles = (LibraryFragment) library.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LibraryFragment).findFirst().get();
        StyleItem neon = null;
        // The style list fills in asynchronously and a row has a view holder only once bound, so
        // this polls up to 30 rounds for the neon item with one.
        for (int i = 0; i < 30 && neon == null; i++) {
            idle();
            // Streams over a copy of the adapter's items, so a change to that list during the
            // filter cannot disturb the stream.
            neon = new ArrayList<Object>(styles.listDecorator.adapter.items).stream()
                    .filter(item -> item instanceof StyleItem && ((StyleItem) item).style.getId().equals("neon") && ((StyleItem) item).viewHolder != null)
                    .map(item -> (StyleItem) item).findFirst().orElse(null);
        }
        neon.viewHolder.itemView.performClick();
        // The toast follows asynchronous work; this waits up to 30 idle rounds for one to appear.
        for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) idle();
        assertEquals(library.getString(com.seltatia.R.string.m_decode), ShadowToast.getTextOfLatestToast());
        // On this path no paywall is added to the library fragment's child manager.
        assertNull(styles.getChildFragmentManager().findFragmentByTag("purchase"));
    }

    @Test
    public void cancelSurveyLinkAsksWhyThenOffersTheYearlyPlanAndBuyLeavesUserUnpaid() throws Exception {
        // StarterActivity answers the link by starting further activities; the loop keeps the
        // latest started intent until one carries 9 in EXTRA_TAB.
        Activity starter = Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("prisma://trial-cancel-survey"))).setup().get();
        Intent link = null;
        for (int i = 0; i < 20 && (link == null || link.getIntExtra(HomeActivity.EXTRA_TAB, -1) != 9); i++) {
            idle();
            Intent started = shadowOf(starter).getNextStartedActivity();
            if (started != null) link = started;
        }
        // HomeActivity is started with that intent, and it shows the survey fragment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        idle();
        PrineZoFragment survey = (PrineZoFragment) home.getSupportFragmentManager().findFragmentByTag("PrineZoFragment");
        assertEquals(home.getString(com.seltatia.R.string.cancel_survey_question), survey.getBinding().tvTitle.getText().toString());
        // The answers sit in the container's first child: three of them, the second being the
        // price answer.
        ViewGroup answers = (ViewGroup) survey.getBinding().vContainer.getChildAt(0);
        assertEquals(3, answers.getChildCount());
        TextView price = (TextView) answers.getChildAt(1);
        assertEquals(home.getString(com.seltatia.R.string.cancel_survey_answer_price), price.getText().toString());

        // "It costs too much": prisma.a9.year against prisma.a10.year, from products.txt.
        price.performClick();
        idle();
        ViewGroup offer = survey.getBinding().vContainer;
        // Old and new yearly prices; 29.99 against 59.99 gives the 50% saving checked next.
        assertEquals("$59.99 → $29.99 a year", ((TextView) offer.findViewById(com.seltatia.R.id.cancel_offer_condition)).getText().toString());
        assertEquals("Save 50%", ((TextView) offer.findViewById(com.seltatia.R.id.cancel_offer_discount)).getText().toString());
        // Accepting the offer starts a purchase, which stays unpaid, so the survey stays and the
        // user is not premium.
        offer.findViewById(com.seltatia.R.id.cancel_offer_trigger).performClick();
        idle();
        assertTrue(survey.isAdded());
        assertFalse(subscription().isPremium());
    }

    @Test
    public void gracePeriodLinkShowsItsPopupWhoseButtonOpensTheStoresSubscriptionPage() throws Exception {
        // The server reported a subscription in its grace period, ending in under three days (set here by the test).
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        // With the zone set to UTC, the XXX pattern writes the offset as Z.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 2 days 23 h 59 min ahead, which the popup message is expected to show as 3 days.
        String end = utc.format(new Date(System.currentTimeMillis() + 3 * 86_400_000L - 60_000L));
        // A subscription record whose end date is that moment, for the popup below to report.
        subscription().getSubscriptionCache().setSubscription(new SubscriptionDto(true, end, true, 0, "prisma.a10.year", "android", "t", "yearly", null, true));
        // Action 8 is the route under test; it puts the payment-problem popup on screen.
        HomeActivity home = home(8);
        ViewGroup content = home.findViewById(android.R.id.content);
        // The popup is the last child added to the activity's content view.
        PopupView popup = (PopupView) content.getChildAt(content.getChildCount() - 1);
        PopupBinding views = PopupView.bindingOf(popup);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("There is a problem with your payment", views.titleView.getText().toString());
        assertEquals("Your subscription ends in 3 days.", views.messageView.getText().toString());
        // The close button is gone, so the popup offers only its action.
        assertEquals(View.GONE, views.closeButton.getVisibility());

        // The first child of the popup's content is its button, which opens the store page for
        // this product id and package.
        views.contentView.getChildAt(0).performClick();
        idle();
        assertEquals("https://play.google.com/store/account/subscriptions?sku=prisma.a10.year&package=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        // The frames a device would draw run the popup's transition down to its title row.
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // Thirty draws, 20 ms apart, take about 600 ms, which gives the transition time to reach
        // its end state.
        for (int i = 0; i < 30; i++) {
            views.motionLayout.draw(frame);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // At rest in state_dismissed_bottom, with the message hidden.
        assertEquals(com.seltatia.R.id.state_dismissed_bottom, views.motionLayout.getCurrentState());
        assertEquals(View.GONE, views.messageView.getVisibility());
    }

    @Test
    public void seasonalOfferClosesOnceEndedAndItsCountdownShowsTheTimeLeft() throws Exception {
        FragmentManager fm = home(0).getSupportFragmentManager();
        BlackFridayFragment[] shown = {null};
        // Records the fragment as it attaches, since the offer removes itself before a lookup by
        // tag could find it.
        fm.addFragmentOnAttachListener((manager, fragment) -> shown[0] = (BlackFridayFragment) fragment);
        // Opens the subscription dialog for the "home" source; the listener above catches the
        // offer fragment it attaches.
        new AppActions(0).showSubscriptionDialog(fm, "home", null);
        idle();
        BlackFridayFragment offer = shown[0];
        // The Black Friday 2022 offer has ended.
        assertFalse(offer.isAdded());

        // One tick of the offer's countdown, 1 day 1 h 1 min 1 s before its end.
        MultiplexFlowCollector<Object> tick = new MultiplexFlowCollector<>(new Date(System.currentTimeMillis() + 90_061_500L), 8, offer);
        // emit suspends, so it runs in runBlocking on its own thread while this thread pumps the
        // main looper, letting any work the tick posts there run.
        Thread ticker = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> tick.emit(Unit.INSTANCE, cont));
            } catch (InterruptedException e) {
                // Rethrown as an error so an interrupted tick fails the test.
                throw new AssertionError(e);
            }
        });
        ticker.start();
        // Pumps the looper until the tick thread has finished.
        while (ticker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The deadline set 90,061,500 ms ahead is 86,400,000 + 3,600,000 + 60,000 + 1,000 + 500.
        // Each of the four fields is expected to read 01.
        assertEquals("01 01 01 01", offer.binding.hours.getText() + " " + offer.binding.minutes.getText() + " "
                + offer.binding.seconds.getText() + " " + offer.binding.millis.getText());
    }
}
