/*
 * One click listener type serves three screens, picked by clickType. Type 0 opens a collection
 * screen from the library, type 1 starts a purchase from the paywall, and every other value starts
 * a purchase from the paywall shown after saving. target holds the screen, and firstArg and
 * secondArg hold the values the chosen branch needs, so the constructor's arguments must match the
 * types that branch casts them to, or onClick throws ClassCastException. Purchases run in
 * coroutines started through CoroutineLauncher with the chosen product and a PurchaseSource of
 * ANNUAL or MONTHLY.
 */
package app.library.ui;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import analytics.destinations.DestinationNames;
import analytics.events.LibraryActivityBinding;

import app.analytics.ObjectHolder;
import app.onboarding.binding.FragmentPaywallBinding;
import app.paywall.PaywallAfterSavingBinding;
import app.paywall.PaywallAfterSavingFragment;
import app.paywall.PurchaseResultHandler;
import app.paywall3.PaywallFragment;
import app.paywall3.PurchaseFlowCoroutineKt;
import app.paywall3.SignInAlertAction;
import app.purchase.ProductInfo;
import app.signin.AuthGateway;
import app.signin.AuthSessionStore;
import app.signin.DoubleSubsSignInDialog;
import kotlin.jvm.internal.Intrinsics;
import app.subscription.PurchaseSource;

import kotlin.collections.MapsKt;

import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.library.activity.LibraryCollectionActivity;
import com.seltatia.widgets.PrismaEditText;

import launcher.CoroutineLauncher;

import kotlin.Pair;

public final class LibraryActionClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object firstArg;
    public final Object secondArg;
    public final Object target;

    /**
     * The order is target, firstArg, secondArg, then clickType. For type 0 the two values are the
     * collection id and name; for the other types they are the annual product and then the monthly
     * product.
     */
    public LibraryActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.clickType = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.clickType) {
            case 0:
                LibraryActivity this$0 = (LibraryActivity) obj;
                String prismaClassicCollectionId = (String) this.firstArg;
                String prismaClassicCollectionName = (String) this.secondArg;
                int i = LibraryActivity.REQUEST_CODE;
                // Null checks on the captured values; a null id or name throws before anything on
                // screen changes.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(prismaClassicCollectionId, "$prismaClassicCollectionId");
                Intrinsics.checkNotNullParameter(prismaClassicCollectionName, "$prismaClassicCollectionName");
                LibraryActivityBinding libraryActivityBinding = this$0.binding;
                if (libraryActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A focused search field is cleared first, so the search is gone before the
                // collection screen opens.
                if (((PrismaEditText) libraryActivityBinding.searchEditText).isFocused()) {
                    this$0.clearSearch();
                }
                int i2 = LibraryCollectionActivity.NO_OFFSET;
                Intent intent = new Intent(this$0, (Class<?>) LibraryCollectionActivity.class);
                intent.putExtra("collection_id_key", prismaClassicCollectionId);
                intent.putExtra("collection_name_key", prismaClassicCollectionName);
                // Started for a result with request code 450, so the library activity gets the
                // outcome in its activity-result callback under that code.
                this$0.startActivityForResult(intent, 450);
                return;
            case 1:
                PaywallFragment this$02 = (PaywallFragment) obj;
                ProductInfo specialAnnualSku = (ProductInfo) this.firstArg;
                ProductInfo monthlySku = (ProductInfo) this.secondArg;
                boolean z = PaywallFragment.isPaywallShowing;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(specialAnnualSku, "$specialAnnualSku");
                Intrinsics.checkNotNullParameter(monthlySku, "$monthlySku");
                FragmentPaywallBinding fragmentPaywallBinding = this$02.binding;
                if (fragmentPaywallBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The yearly plan view's selection state decides everything below. Selected means
                // the annual product and ANNUAL; otherwise the monthly product replaces
                // specialAnnualSku and the source is MONTHLY.
                boolean isSelected = fragmentPaywallBinding.vPlanYearly.isSelected();
                if (!isSelected) {
                    specialAnnualSku = monthlySku;
                }
                PurchaseSource purchaseSource = isSelected ? PurchaseSource.ANNUAL : PurchaseSource.MONTHLY;
                String sku = specialAnnualSku.getProductId();
                String source = this$02.getSource();
                String screenId = this$02.getNativeSource();
                Intrinsics.checkNotNullParameter(sku, "sku");
                Intrinsics.checkNotNullParameter(source, "source");
                // Logged under the event name purchase_annual_tap for both plans. The id entry
                // carries the product id that tells them apart, and the fragment's source and
                // native source go in as source and screen_id.
                new ObjectHolder("purchase_annual_tap",
                        MapsKt.mapOf(new Pair("id", sku), new Pair("source", source), new Pair("screen_id", screenId)),
                        DestinationNames.firebaseFacebookAmplitudeList, 8).sendAnalyticsEvent();
                AuthGateway authGateway = this$02.authGateway;
                if (authGateway == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("authGateway");
                    throw null;
                }
                // A user who is not logged in but already counts as premium gets the sign-in
                // dialog with two SignInAlertAction objects, kinds 0 and 1, and no purchase starts
                // from this click.
                if (!((AuthSessionStore) authGateway).isLoggedIn() && this$02.getSubscriptionService().isPremium()) {
                    FragmentManager childFragmentManager = this$02.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    DoubleSubsSignInDialog.show(childFragmentManager, new SignInAlertAction(this$02, 0), new SignInAlertAction(this$02, 1));
                    return;
                }
                // specialAnnualSku is reassigned above, so Java does not let the lambda capture
                // it; this final copy carries the chosen product into the purchase flow.
                final ProductInfo chosenSku = specialAnnualSku;
                CoroutineLauncher.launch(this$02, null, (scope, continuation) -> PurchaseFlowCoroutineKt.purchaseFlow(this$02, chosenSku, purchaseSource, continuation), 3);
                return;
            // Any clickType other than 0 and 1 lands here, so target must be a
            // PaywallAfterSavingFragment.
            default:
                PaywallAfterSavingFragment this$03 = (PaywallAfterSavingFragment) obj;
                ProductInfo newAnnuallySkuDetails = (ProductInfo) this.firstArg;
                ProductInfo monthlySkuDetails = (ProductInfo) this.secondArg;
                int i4 = PaywallAfterSavingFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(newAnnuallySkuDetails, "$newAnnuallySkuDetails");
                Intrinsics.checkNotNullParameter(monthlySkuDetails, "$monthlySkuDetails");
                PaywallAfterSavingBinding timerViews = this$03.binding;
                if (timerViews == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The annual card's selection picks the product: selected runs
                // PurchaseResultHandler with the annual product and ANNUAL, otherwise with the
                // monthly product and MONTHLY.
                if (((ConstraintLayout) timerViews.annualCard).isSelected()) {
                    PurchaseSource purchaseSource2 = PurchaseSource.ANNUAL;
                    CoroutineLauncher.launch(this$03, null, (scope, continuation) -> new PurchaseResultHandler(newAnnuallySkuDetails, this$03, purchaseSource2).handle(continuation), 3);
                    return;
                } else {
                    PurchaseSource purchaseSource3 = PurchaseSource.MONTHLY;
                    CoroutineLauncher.launch(this$03, null, (scope, continuation) -> new PurchaseResultHandler(monthlySkuDetails, this$03, purchaseSource3).handle(continuation), 3);
                    return;
                }
        }
    }
}
