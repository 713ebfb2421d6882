/*
 * Walks the first-run path under Robolectric against a StubServer. It checks the activities the
 * launcher starts and the four onboarding pages. It also checks the paywall variant picked by the
 * onboarding_paywall_android remote config value, purchases that leave the user unpaid, and the
 * sign-in step or its absence. Most tests call launch, build OnboardingActivity from its first
 * intent, then click through to the paywall with toPaywall. The helpers alternate looper idles
 * with short sleeps in bounded loops and wait for visible states rather than fixed step counts.
 * The ONBOARDING_SHOWN preference is the flag each ending checks.
 */
package com.seltatia.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import analytics.events.AppComponent;
import app.onboarding2.OnboardingFlowFragment;
import app.signin.ConfirmTokenCoroutineKt;
import app.signin.EmailRequestCoroutineKt;
import app.signin.GoogleSignInInteractor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.onboarding2.OnboardingFragment2;
import com.google.android.gms.auth.api.signin.SignInUnavailableActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.auth.SignInActivity;
import com.seltatia.main.home.HomeActivity;
import com.seltatia.onboarding.ui.OnboardingActivity;
import com.seltatia.starter.StarterActivity;
import server.StubServer;

/** The first run: the launcher opens onboarding over home, its pages lead to the paywall, then on to sign-in and home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Fresh for each test; tests seed it with remote config values or sign-in keys before
     * launching.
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
     * Each round drains the main looper, then sleeps 20 ms so that work finishing in real time can
     * post back. idle(10) therefore waits at least 200 ms.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the launcher and returns the activities it opened, the top one first (onboarding over home on a first run). */
    private static Intent[] launch() throws InterruptedException {
        // Uses ACTION_MAIN, as a launcher start would, then runs up to 250 rounds (at least five
        // seconds) until the starter finishes.
        Activity launcher = Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        for (int i = 0; i < 250 && !launcher.isFinishing(); i++) idle(1);
        // Two calls take two started intents. On a later run only home is started, so the second
        // call returns null, as the first test asserts.
        return new Intent[] {shadowOf(launcher).getNextStartedActivity(), shadowOf(launcher).getNextStartedActivity()};
    }

    /** Leaves each of the four pages by its Continue button and returns the paywall the last one opens, once it shows its content. */
    private static OnboardingFragment2 toPaywall(OnboardingFlowFragment flow) throws InterruptedException {
        // OnboardingFragment2 is the default paywall, and it counts as ready once its content
        // container shows.
        return toPaywall(flow, OnboardingFragment2.class, p -> p.binding.vContentContainer);
    }

    /** As above for the paywall of the given type, once its view given by content shows. */
    private static <T> T toPaywall(OnboardingFlowFragment flow, Class<T> type, java.util.function.Function<T, View> content) throws InterruptedException {
        // Gives the pages time to attach before their views are read.
        idle(5);
        for (int page = 0; page < 4; page++) {
            // The flow must move exactly one page per click; a skipped or stuck page fails here.
            assertEquals(page, flow.getCurrentIndex());
            // Continue is looked up inside that page's own view, not the activity's.
            View next = flow.getPages().get(page).requireView().findViewById(R.id.tv_onboarding_control_next);
            assertEquals(View.VISIBLE, next.getVisibility());
            next.performClick();
            // Runs the page change alone: the last page's figure animation loops for as long as it is shown.
            flow.getChildFragmentManager().executePendingTransactions();
        }
        T paywall = null;
        // Polls up to 200 rounds, because the paywall may not be added yet and, once found, its
        // content view may still be hidden. Returns null if it never shows, so callers assert
        // non-null or fail on first use.
        for (int i = 0; i < 200 && (paywall == null || content.apply(paywall).getVisibility() != View.VISIBLE); i++) {
            // Takes the first child fragment of the requested type. type.cast gives the generic
            // result without an unchecked cast.
            paywall = type.cast(flow.getChildFragmentManager().getFragments().stream()
                    .filter(type::isInstance).findFirst().orElse(null));
            idle(1);
        }
        return paywall;
    }

    @Test
    public void firstRunGoesThroughOnboardingAndItsPaywallThenHome() throws Exception {
        // On a first run the launcher starts both activities, with onboarding on top.
        Intent[] opened = launch();
        assertEquals(OnboardingActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), opened[1].getComponent().getClassName());

        // Robolectric does not start activities by itself, so onboarding is built from the intent
        // the launcher sent.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, opened[0]).setup().get();
        OnboardingFlowFragment flow = (OnboardingFlowFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        OnboardingFragment2 paywall = toPaywall(flow);
        assertNotNull(paywall);
        // The products come from the billing stand-in; a purchase answers unpaid and the paywall stays.
        // prisma.a10.year from the billing stand-in's products.txt.
        assertEquals(onboarding.getString(R.string.onboarding_text_2, "$59.99", "$ 5"), paywall.binding.vText3.getText().toString());
        // The purchase attempt hides the close control until billing answers; the loop below waits
        // up to 100 rounds for it to return.
        paywall.binding.vButton.performClick();
        for (int i = 0; i < 100 && paywall.binding.vClose.getVisibility() != View.VISIBLE; i++) idle(1);
        assertEquals(View.VISIBLE, paywall.binding.vContentContainer.getVisibility());
        // isPremium staying false shows that the unpaid answer changed nothing.
        assertFalse(PrismaApplication.getAppComponent(onboarding).getSubscriptionService().isPremium());
        // Closing the paywall leads on to sign-in (the user is signed out); its Close leaves onboarding for home.
        paywall.binding.vClose.performClick();
        // Ten rounds let the flow replace the paywall with the sign-in step before it is looked
        // up.
        idle(10);
        signInStep(flow).requireView().findViewById(R.id.close_text).performClick();
        assertTrue(onboarding.isFinishing());
        // This flag, set on leaving, is what makes the second launch skip onboarding.
        assertTrue(PrismaApplication.getAppComponent(onboarding).createPreferenceCache().getBoolean("ONBOARDING_SHOWN", false));

        // A second start goes straight home.
        Intent[] again = launch();
        assertEquals(HomeActivity.class.getName(), again[0].getComponent().getClassName());
        // Only home is started this time, so no second intent is left.
        assertNull(again[1]);
    }

    /**
     * Returns the sign-in step among the flow's child fragments, or null when the flow has none.
     * The full name keeps it apart from app.onboarding2.OnboardingFragment, which is the
     * variant-one paywall.
     */
    private static app.signin.OnboardingFragment signInStep(OnboardingFlowFragment flow) {
        return (app.signin.OnboardingFragment) flow.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.signin.OnboardingFragment).findFirst().orElse(null);
    }

    @Test
    public void signInStepSignsInByEmailAfterGoogleAnswersCancelled() throws Exception {
        // launch()[0] is the onboarding intent; the home intent is not used here.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launch()[0]).setup().get();
        OnboardingFlowFragment flow = (OnboardingFlowFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        toPaywall(flow).binding.vClose.performClick();
        idle(10);
        View step = signInStep(flow).requireView();
        // Google: the stand-in's screen answers cancelled and the step stays.
        step.findViewById(R.id.onboarding_sign_in_google).performClick();
        // The intent the Google button started for a result is run as SignInUnavailableActivity.
        // Its result code goes back to onboarding with no data.
        IntentForResult google = shadowOf(onboarding).getNextStartedActivityForResult();
        Activity cancelled = Robolectric.buildActivity(SignInUnavailableActivity.class, google.intent).setup().get();
        shadowOf(onboarding).receiveResult(google.intent, shadowOf(cancelled).getResultCode(), null);
        idle(5);
        // The cancelled answer leaves onboarding open on the sign-in step.
        assertFalse(onboarding.isFinishing());
        // E-mail: the app's sign-in screen, key typed as mailed; its answer ends the flow.
        step.findViewById(R.id.onboarding_sign_in_email).performClick();
        IntentForResult email = shadowOf(onboarding).getNextStartedActivityForResult();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, email.intent).setup().get();
        // rootFrame receives the address, and firstLabel's click requests the key.
        signIn.binding.rootFrame.setText("ann@example.com");
        signIn.binding.firstLabel.performClick();
        // Waits up to 100 rounds for vSendKey to show before the key is typed.
        for (int i = 0; i < 100 && signIn.binding.vSendKey.getVisibility() != View.VISIBLE; i++) idle(1);
        // sentKey gives the key the server issued for this address, so it can only be read after
        // the request has reached the server.
        signIn.binding.fourthLabel.setText(server.sentKey("ann@example.com"));
        // thirdLabel's click confirms the typed key, and the loop then waits for the screen to
        // finish.
        signIn.binding.thirdLabel.performClick();
        for (int i = 0; i < 100 && !signIn.isFinishing(); i++) idle(1);
        // The sign-in screen's result code and data go back to onboarding as its activity result,
        // and that ends the flow.
        shadowOf(onboarding).receiveResult(email.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        assertTrue(onboarding.isFinishing());
        // isLoggedIn shows that the key was accepted and the session stored.
        assertTrue(PrismaApplication.getAppComponent(onboarding).createAuthHelper().isLoggedIn());
        assertTrue(PrismaApplication.getAppComponent(onboarding).createPreferenceCache().getBoolean("ONBOARDING_SHOWN", false));
    }

    @Test
    public void signedInUserLeavesOnboardingForHomeWhenThePaywallCloses() throws Exception {
        AppComponent component = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication());
        GoogleSignInInteractor interactor = component.createSyncService();
        // Signs in before onboarding by running the e-mail request and the key confirmation to
        // completion with runBlocking. The confirmation uses the key issued by the request.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> EmailRequestCoroutineKt.requestEmail(scope, interactor, "ann@example.com", done));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> ConfirmTokenCoroutineKt.confirmToken(scope, interactor, server.sentKey("ann@example.com"), done));
        assertTrue(component.createAuthHelper().isLoggedIn());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launch()[0]).setup().get();
        OnboardingFlowFragment flow = (OnboardingFlowFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        toPaywall(flow).binding.vClose.performClick();
        // No sign-in step: the flow ends, onboarding closes over home and is not shown again.
        assertTrue(onboarding.isFinishing());
        assertTrue(component.createPreferenceCache().getBoolean("ONBOARDING_SHOWN", false));
    }

    @Test
    public void paywallVariantOneShowsItsTextsAndPriceAndBuyingLeavesTheUserUnpaid() throws Exception {
        // Must be set before launch so that the fetched config selects variant one,
        // app.onboarding2.OnboardingFragment.
        server.remoteConfig.put("onboarding_paywall_android", "1");
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launch()[0]).setup().get();
        OnboardingFlowFragment flow = (OnboardingFlowFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        app.onboarding2.OnboardingFragment paywall = toPaywall(flow, app.onboarding2.OnboardingFragment.class, p -> p.binding.vContentContainer);
        assertNotNull(paywall);
        // OnboardingUiBinder shows the default texts, PriceTextUpdater the description and the products from billing.
        assertEquals(onboarding.getString(R.string.settings_login), paywall.binding.vTitle.getText().toString());
        assertEquals(onboarding.getString(R.string.onboarding_text_button), paywall.binding.vButton.getText().toString());
        // "$ 5" is the argument formatted into onboarding_text_description.
        assertEquals(onboarding.getString(R.string.onboarding_text_description, "$ 5"), paywall.binding.vText3.getText().toString());
        // NativePurchaseFlow: billing answers unpaid, the content comes back and the user stays unsubscribed.
        java.util.List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(onboarding).getLoggedEvents();
        paywall.binding.vButton.performClick();
        for (int i = 0; i < 100 && events.stream().noneMatch(e -> e.name.equals("purchase_cancel")); i++) {
            idle(1);
            events = FirebaseAnalytics.getInstance(onboarding).getLoggedEvents();
        }
        assertTrue(events.stream().anyMatch(e -> e.name.equals("purchase_cancel")));
        idle(5);
        assertEquals(View.VISIBLE, paywall.binding.vContentContainer.getVisibility());
        assertEquals(View.VISIBLE, paywall.binding.vClose.getVisibility());
        assertFalse(PrismaApplication.getAppComponent(onboarding).getSubscriptionService().isPremium());
        // Close opens the close offer: prisma.a3.year for prisma.a10.year; its buy answers unpaid too.
        paywall.binding.vClose.performClick();
        idle(20);
        // The close offer is a PaywallFragment, added to the paywall's own child manager under
        // this tag.
        app.onboarding.PaywallFragment offer = (app.onboarding.PaywallFragment) paywall.getChildFragmentManager().findFragmentByTag("SubscriptionOnboardingCancelDialog");
        // The asserted -66% and $ 1.67 match the two prices: 19.99 is about a third of 59.99, and
        // 19.99 / 12 ≈ 1.67 a month.
        assertEquals("-66%", offer.binding.discountText.getText().toString());
        assertEquals("$59.99  →  $19.99/year", offer.binding.priceText.getText().toString());
        assertEquals(onboarding.getString(R.string.cta_price_per_month, "$ 1.67"), offer.binding.ctaText.getText().toString());
        offer.binding.purchaseButton.performClick();
        idle(20);
        // The offer stays added after its unpaid answer.
        assertTrue(offer.isAdded());
        assertFalse(PrismaApplication.getAppComponent(onboarding).getSubscriptionService().isPremium());
        // Back closes the paywall for the sign-in step; back again leaves onboarding and stores the flag.
        onboarding.onBackPressed();
        idle(10);
        // The first back shows the sign-in step because the user is signed out. The second back,
        // below, leaves onboarding.
        assertTrue(flow.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.signin.OnboardingFragment));
        onboarding.onBackPressed();
        assertTrue(onboarding.isFinishing());
        assertTrue(PrismaApplication.getAppComponent(onboarding).createPreferenceCache().getBoolean("ONBOARDING_SHOWN", false));
    }

    @Test
    public void paywallVariantFloShowsItsPhotosAndPlansAndBuyingLeavesTheUserUnpaid() throws Exception {
        // flo_year_month selects app.galvavo.SubscriptionDialogFragment, and toPaywall waits for
        // its vgAnnual view to show.
        server.remoteConfig.put("onboarding_paywall_android", "flo_year_month");
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launch()[0]).setup().get();
        OnboardingFlowFragment flow = (OnboardingFlowFragment) onboarding.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        app.galvavo.SubscriptionDialogFragment paywall = toPaywall(flow, app.galvavo.SubscriptionDialogFragment.class, p -> p.binding.vgAnnual);
        assertNotNull(paywall);
        // The photo carousel and the plans from billing: prisma.a4.year with its trial, prisma.subscription.month.
        assertTrue(paywall.binding.rvPhotos.getChildCount() > 0);
        assertEquals(onboarding.getString(R.string.design_flo_yearly_x, "$29.99"), paywall.binding.tvAnnualPrice.getText().toString());
        assertEquals(onboarding.getString(R.string.design_flo_3_days_free), paywall.binding.tvAnnualTrial.getText().toString());
        assertEquals(onboarding.getString(R.string.design_flo_month_x, "$7.99"), paywall.binding.tvMonthlyPrice.getText().toString());
        // The switch offers prisma.a10.year without trial; continue buys it and billing answers unpaid.
        paywall.binding.switchPlan.performClick();
        // Checked right after the switch click, with no idling, so the trial text changes
        // synchronously.
        assertEquals(onboarding.getString(R.string.design_flo_no_trial), paywall.binding.tvAnnualTrial.getText().toString());
        paywall.binding.tvContinue.performClick();
        idle(20);
        // The dialog stays added after the unpaid answer.
        assertTrue(paywall.isAdded());
        assertFalse(PrismaApplication.getAppComponent(onboarding).getSubscriptionService().isPremium());
    }
}
