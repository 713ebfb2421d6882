/*
 * Shows a subscription purchase dialog: tryShow uses a static flag so only one instance opens at a
 * time. The fragment then inflates its layout, gets its services injected and locks portrait
 * orientation. In onActivityCreated it asks BillingService for products, and the first two fill
 * the monthly and yearly buttons. Each button sends a SkuDetails through buy to
 * SubscriptionService and maps the result onto the onSuccess or onCancel callbacks. The status bar
 * is tinted after the view appears and animated back in dismissInternal before the real dismissal
 * runs. The flag and orientation are reset on cancel, on dismiss and on any purchase result.
 */
package android.support.v4.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.SkuDetails;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.AnalyticsTracker;
import com.seltatia.callbacks.Callback;
import com.seltatia.common.StringUtils;
import com.seltatia.config.ConfigService;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.subscription.SubscriptionComponent;
import com.seltatia.subscription.service.BillingService;
import com.seltatia.subscription.service.SubscriptionService;
import com.seltatia.utils.StatusBarUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Placed in android.support.v4.app so it can override DialogFragment's package-private
 * dismissInternal.
 */
public class PurchaseDialogFragment extends RxPurchaseDialogFragment {
    private static final String PURCHASE_DIALOG_FRAGMENT_TAG = "purchase";
    /**
     * Shared by every instance. It is true from tryShow until onCancel, onDismiss or a purchase
     * result clears it, and while it is true tryShow does nothing.
     */
    private static boolean dialogIsBeingShown;
    ImageButton cancelButton;
    TextView autoRenewalPrice;
    TextView subscriptionsTerms;
    TextView subscriptionPolicy;
    @Inject
    SubscriptionService subscriptionService;
    @Inject
    BillingService billingService;
    @Inject
    ConfigService configService;
    Button btnPurchaseMonth;
    Button btnPurchaseYear;
    Button btnPurchase;
    private Unbinder unbinder;
    private Callback onSuccess;
    /**
     * originStatusBarColor is read in onViewCreated and animated back to in dismissInternal; the
     * other two colours are resolved in onCreate.
     */
    private int targetStatusBarColor;
    private int transparentStartColor;
    private Callback onCancel;
    private int originStatusBarColor;
    /**
     * Created in onCreate and used to delay the status bar animations.
     */
    private Handler handler;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, so this assumes onCreateView has run.
        unbinder.unbind();
    }

    private static PurchaseDialogFragment create(
            Callback onSuccess,
            Callback onCancel
    ) {
        PurchaseDialogFragment result = new PurchaseDialogFragment();
        result.onSuccess = onSuccess;
        result.onCancel = onCancel;
        // STYLE_NO_TITLE removes the dialog title, and the theme comes from PurchaseDialogStyle.
        result.setStyle(STYLE_NO_TITLE, R.style.PurchaseDialogStyle);
        return result;
    }

    private void show(FragmentManager manager) {
        show(manager, PURCHASE_DIALOG_FRAGMENT_TAG);
    }

    public static void tryShow(
            Callback onSuccess,
            Callback onCancel,
            FragmentManager fragmentManager
    ) {
        // A second call while a dialog is up returns at once, and the callbacks passed in that
        // call are dropped.
        if (dialogIsBeingShown) return;
        dialogIsBeingShown = true;
        // Callers must pass a non-null onSuccess, because a SUCCESS result in buy calls it without
        // a check.
        PurchaseDialogFragment.create(onSuccess, onCancel).show(fragmentManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetStatusBarColor = ContextCompat.getColor(getActivity(), R.color.black_4);
        transparentStartColor = ContextCompat.getColor(getActivity(), R.color.black_4_B3);
        // Handler() binds to the looper of the calling thread, so the runnables posted later run
        // on the thread that ran onCreate.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogRootView;
        dialogRootView = inflater.inflate(R.layout.purchase_fragment_b1, container, false);
        cancelButton = (ImageButton) dialogRootView.findViewById(R.id.btn_high_res_cancel);
        subscriptionsTerms = (TextView) dialogRootView.findViewById(R.id.subscription_terms);
        subscriptionPolicy = (TextView) dialogRootView.findViewById(R.id.subscription_policy);
        btnPurchaseMonth = (Button) dialogRootView.findViewById(R.id.purchase_button_month);
        btnPurchaseYear = (Button) dialogRootView.findViewById(R.id.purchase_button_year);
        btnPurchase = (Button) dialogRootView.findViewById(R.id.purchase_button);
        autoRenewalPrice = (TextView) dialogRootView.findViewById(R.id.auto_renewal);
        unbinder = ButterKnife.bind(this, dialogRootView);
        // Fills the @Inject fields through the generated members injector. subscriptionService and
        // billingService must be set before onActivityCreated or buy use them.
        SubscriptionComponent.builder()
                .appComponent(PrismaApplication.Companion.component(requireContext()))
                .build()
                .inject(this);

        // Portrait stays locked while the dialog is shown, and onCancel and onDismiss set it back
        // to UNSPECIFIED.
        if (getActivity() != null) getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );


        TextViewCompat.setAutoSizeTextTypeWithDefaults(btnPurchase, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.INSTANCE.trackCancel();
                // Calls this fragment's own onCancel override, which clears the flag, restores
                // orientation and runs the onCancel callback. Only after that does dismiss start
                // the status bar animation back.
                onCancel(getDialog());
                dismiss();
            }
        });

        subscriptionPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.INSTANCE.trackPrivacyClick();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_uri)));
                startActivity(browserIntent);
            }
        });

        subscriptionsTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.INSTANCE.trackTermsClick();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_uri)));
                startActivity(browserIntent);
            }
        });

        return dialogRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tint is applied only when the status bar can be animated; dismissInternal makes the
        // same check before animating back.
        if (StatusBarUtils.canAnimateStatusBar(getActivity())) {
            originStatusBarColor = StatusBarUtils.getStatusBarColor(getActivity());
            // An origin of 0 (fully transparent) is replaced by transparentStartColor as the start
            // of the animation; any other origin is used as it is.
            final int startColor = originStatusBarColor == 0 ? transparentStartColor : originStatusBarColor;
            // Posted with a 600 ms delay, so the tint begins after the dialog has been on screen
            // for that long.
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            StatusBarUtils.animateStatusBarColor(
                                    getActivity(),
                                    startColor,
                                    targetStatusBarColor,
                                    0,
                                    null
                            );
                        }
                    },
                    600
            );
        }
    }

    /**
     * Prices are trimmed and written into the three labels only when both are non-empty. The three
     * buttons are wired to buy either way.
     */
    private void setupSubscriptions(final SkuDetails month, final SkuDetails year) {
        String monthlyPrice = month.getPrice();
        String annualPrice = year.getPrice();
        // Drop a zero fraction such as ".00" or ",00" from the displayed prices
        String test = monthlyPrice.replaceAll("[^0-9,.]", "");
        // For "$4.00", test is "4.00" and the character three from the end is '.', so replacing
        // ".00" gives "$4". For "$4.99" the same check finds '.', but no ".00" occurs, so the
        // price is kept.
        if (test.length() >= 3) {
            char x = test.charAt(test.length() - 3);
            if (x == ',' || x == '.') {
                // String.replace removes every occurrence of x followed by "00" in the price text.
                monthlyPrice = monthlyPrice.replace(x + "00", "");
            }
        }
        // Same trimming for the annual price.
        String test1 = annualPrice.replaceAll("[^0-9,.]", "");
        if (test1.length() >= 3) {
            char x = test1.charAt(test1.length() - 3);
            if (x == ',' || x == '.') {
                annualPrice = annualPrice.replace(x + "00", "");
            }
        }
        // If either price ends up empty, the buttons keep the text from the layout but still get
        // listeners below.
        if(!StringUtils.isEmpty(monthlyPrice)&&!StringUtils.isEmpty(annualPrice)) {
            btnPurchaseMonth.setText(
                    String.format("%s %s",
                            monthlyPrice,
                            getResources().getString(R.string.purchase_all_per_moth)
                    )
            );
            btnPurchaseYear.setText(
                    String.format("%s %s",
                            annualPrice,
                            getResources().getString(R.string.purchase_all_per_year_sale)
                    )
            );
            autoRenewalPrice.setText(
                    String.format("%s %s %s",
                            getResources().getString(R.string.purchase_part1_auto_renewal),
                            annualPrice,
                            getResources().getString(R.string.purchase_all_per_year)
                    )
            );
        }
        btnPurchaseMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.INSTANCE.trackMonthlyPurchase();
                // The product type passed to buy comes from BillingService.ProductTypes.typeOf
                // applied to the SKU's IIQDO value.
                buy(month, BillingService.ProductTypes.typeOf(month.IIQDO()), false);
            }
        });
        btnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.INSTANCE.trackYearlyPurchase();
                // Buys the same yearly product as btnPurchaseYear. It differs only in its
                // analytics event and in passing needPassBtnAnim as true.
                buy(year, BillingService.ProductTypes.typeOf(year.IIQDO()), true);
            }
        });
        btnPurchaseYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.INSTANCE.trackYearlyClick();
                buy(year, BillingService.ProductTypes.typeOf(year.IIQDO()), false);
            }
        });
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by the time onActivityCreated runs, so its window animation style can
        // be set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PurchaseDialogAnimation;

        // bindToLifecycle ties this query to the events from RxPurchaseDialogFragment. The latest
        // event here is CREATE_VIEW, so results stop arriving once the view is destroyed.
        billingService
                .queryProducts()
                .l011D(lOI1D.lOI1D.DooDD.I0oI1.l011D())
                .oIoII(lOI1D.lOI1D.OOOQO.lOI1D.I0oI1.oIoII())
                .oIoII(bindToLifecycle())
                .l011D(new SimpleObserver<List<SkuDetails>>() {
                    @Override
                    public void onNext(List<SkuDetails> subscriptions) {
                        // Index 0 is taken as the monthly product and index 1 as the yearly one,
                        // so the list must hold at least two entries in that order.
                        setupSubscriptions(subscriptions.get(0), subscriptions.get(1));
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors are only logged, and the buttons then keep their layout text and
                        // get no click listeners.
                        timber.log.Timber.e(error);
                    }
                });
    }

    @Override public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The flag is cleared before the callback runs, so the callback can call tryShow again.
        dialogIsBeingShown = false;
        if (getActivity() != null) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (onCancel != null) {
            onCancel.call();
        }
    }

    // Restores the original status bar colour before the dialog goes away
    @Override void dismissInternal(final boolean allowStateLoss) {
        // When animation is possible, the real dismissal waits for the animation back to
        // originStatusBarColor plus another 100 ms; otherwise it runs at once.
        if (StatusBarUtils.canAnimateStatusBar(getActivity())) {
            StatusBarUtils.animateStatusBarColor(
                    getActivity(),
                    targetStatusBarColor,
                    originStatusBarColor,
                    0,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // The qualified super call reaches DialogFragment's
                                            // dismissInternal from inside the anonymous Runnable
                                            // and keeps allowStateLoss from the first call.
                                            PurchaseDialogFragment.super.dismissInternal(allowStateLoss);
                                        }
                                    },
                                    100
                            );
                        }
                    }
            );
        }
        else super.dismissInternal(allowStateLoss);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also covers dismissals that never pass through onCancel, such as getDialog().dismiss()
        // after a successful purchase.
        dialogIsBeingShown = false;
        if (getActivity() != null) getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private void buy(
            SkuDetails product,
            BillingService.ProductType productType,
            boolean needPassBtnAnim) {
        subscriptionService
                .purchase(getActivity(), product, productType, needPassBtnAnim)
                .l011D(lOI1D.lOI1D.DooDD.I0oI1.l011D())
                .oIoII(lOI1D.lOI1D.OOOQO.lOI1D.I0oI1.oIoII())
                .l011D(new SimpleObserver<SubscriptionService.PurchaseResult>() {
                    @Override
                    public void onNext(SubscriptionService.PurchaseResult purchaseResult) {
                        // The flag is cleared for every result before the switch, even when the
                        // dialog stays open.
                        dialogIsBeingShown = false;
                        switch (purchaseResult) {
                            case SUCCESS:
                                // onSuccess runs before the dialog is dismissed.
                                onSuccess.call();
                                if (getDialog() != null)
                                    getDialog().dismiss();
                                break;
                            case USER_CANCELED:
                                // Only the onCancel callback runs here; the dialog is not
                                // dismissed, so another purchase can be tried.
                                if (onCancel != null)
                                    onCancel.call();
                                break;
                            // Any other result leaves the dialog open and runs no callback.
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors are logged only, neither callback runs and the flag is left
                        // unchanged.
                        timber.log.Timber.e(error);
                    }
                });
    }
}
