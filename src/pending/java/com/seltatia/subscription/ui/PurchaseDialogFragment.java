/*
 * Shows a subscription offer as a dialog. showIfNotShowing builds the fragment with two caller
 * callbacks and shows it, unless the static dialogShown flag says one is already up. onCreateView
 * binds the views, injects the managers, locks the activity to portrait and loads product details
 * off the main thread. bindProducts then fills in the price labels and wires the three purchase
 * buttons to startPurchase. Purchase results, cancel and dismiss each clear the shared flag, and
 * cancel and dismiss also restore the activity's orientation.
 */
package com.seltatia.subscription.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.preferences.Preferences;
import com.seltatia.subscription.PurchaseManager;
import com.seltatia.subscription.SubscriptionManager;
import com.seltatia.subscription.events.LinkClickEvent;
import com.seltatia.subscription.events.PurchaseDialogEvent;
import com.seltatia.utils.StringUtils;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PurchaseDialogFragment extends DialogFragment {

    /**
     * Filled by the Dagger component in onCreateView, so they are null until that has run; the
     * listeners that use them are only attached afterwards.
     */
    @Inject PurchaseManager purchaseManager;
    @Inject SubscriptionManager subscriptionManager;
    @Inject Preferences preferences;

    // Keeps a second purchase dialog from being shown while one is open
    private static boolean dialogShown;

    /**
     * Caller callbacks kept in plain fields: onPurchased is called on a successful purchase
     * without a null check, while onCanceled is checked for null before each use.
     */
    private Action0 onPurchased;
    private Action0 onCanceled;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which sets the bound view fields
     * back to null.
     */
    private Unbinder unbinder;


    /**
     * Bound from the inflated layout, so they are valid only between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.btn_high_res_cancel) ImageButton cancelButton;
    @BindView(R.id.subscription_terms) TextView subscriptionsTerms;
    @BindView(R.id.subscription_policy) TextView subscriptionPolicy;
    @BindView(R.id.purchase_button_month) Button btnPurchaseMonth;
    @BindView(R.id.purchase_button_year) Button btnPurchaseYear;
    @BindView(R.id.purchase_button) Button btnPurchase;
    @BindView(R.id.auto_renewal) TextView autoRenewalPrice;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set in onCreateView so they don't outlive the view.
        unbinder.unbind();
    }

    /**
     * Kept private so dialogs are only created through showIfNotShowing, which manages the shared
     * flag. STYLE_NO_TITLE removes the dialog's title area, and the custom style sets its look.
     */
    private static PurchaseDialogFragment newInstance(final Action0 onPurchased, final Action0 onCanceled) {
        PurchaseDialogFragment purchaseDialog = new PurchaseDialogFragment();
        purchaseDialog.onPurchased = onPurchased;
        purchaseDialog.onCanceled = onCanceled;
        purchaseDialog.setStyle(STYLE_NO_TITLE, R.style.PurchaseDialogStyle);

        return purchaseDialog;
    }

    private void showDialog(FragmentManager fragmentManager) {
            // Adds the dialog to the given manager under the tag "purchase".
            show(fragmentManager, "purchase");
}


    public static void showIfNotShowing(final Action0 onPurchased, final Action0 onCanceled, FragmentManager fragmentManager) {
        // The flag is set before showing, so a repeated call returns at once until onCancel,
        // onDismiss or a purchase result clears it. Because the flag is static, it covers every
        // instance, not just this one.
        if (dialogShown) {
            return;
        }
        dialogShown = true;
        newInstance(onPurchased, onCanceled).showDialog(fragmentManager);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.purchase_fragment_b1, container, false);
        // Views are bound first so the listeners below have fields to attach to.
        unbinder = ButterKnife.bind(this, contentView);

        // Injection has to come before the product load below, which reads purchaseManager.
        DaggerPurchaseComponent.builder().appComponent(PrismaApplication.getAppComponent(getContext()))
                .build()
                .inject(this);

        // Portrait is forced while the dialog is up and set back to unspecified in onCancel and
        // onDismiss.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Lets the single purchase button shrink its text uniformly so a long label still fits.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(btnPurchase, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // Loads on an IO thread and delivers on the main thread, because bindProducts changes
        // views. Errors are only logged, so the price labels keep their layout text and the
        // purchase buttons get no listeners.
        purchaseManager.loadProductDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .a(new Action1<List<com.android.billingclient.api.i>>() {
                    @Override
                    public void call(List<com.android.billingclient.api.i> details) {
                        // Expects at least two entries: the first is treated as the monthly
                        // product and the second as the yearly one.
                        bindProducts(details.get(0), details.get(1));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        timber.log.Timber.e(throwable);
                    }
                });

        // Sends the CANCEL event and cancels the dialog, which in turn runs onCancel and then
        // onDismiss.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new PurchaseDialogEvent(PurchaseDialogEvent.UserAction.CANCEL).send();
                getDialog().cancel();
            }
        });

        subscriptionPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LinkClickEvent(LinkClickEvent.Link.POLICY).send();
                // Opens the policy address from string resources in whatever app handles
                // ACTION_VIEW for it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_uri)));
                startActivity(browserIntent);
            }
        });

        subscriptionsTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LinkClickEvent(LinkClickEvent.Link.TERMS).send();
                // Same as the policy link, but for the terms address.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_uri)));
                startActivity(browserIntent);
            }
        });

        return contentView;
    }

    /**
     * Runs on the main thread with the two loaded products and sets both the labels and the click
     * handling.
     */
    private void bindProducts(final com.android.billingclient.api.i monthlyProduct, final com.android.billingclient.api.i yearlyProduct) {

        String monthlyProductPriceString = monthlyProduct.b();
        String yearlyProductPriceString = yearlyProduct.b();

        // Drop zero decimals so prices are shown as whole amounts
        monthlyProductPriceString = monthlyProductPriceString.replaceFirst(",00", "");
        yearlyProductPriceString = yearlyProductPriceString.replaceFirst(",00", "");

        // The dot is escaped because replaceFirst takes a regex, where a bare dot would match any
        // character. Only the first match is removed, so "9.00" becomes "9" and "4,00" becomes
        // "4", whichever separator the locale uses.
        monthlyProductPriceString = monthlyProductPriceString.replaceFirst("\\.00", "");
        yearlyProductPriceString = yearlyProductPriceString.replaceFirst("\\.00", "");

        // Labels are only replaced when both trimmed strings are non-empty; otherwise the layout's
        // text stays, but the click listeners below are still attached.
        if (!StringUtils.isEmpty(monthlyProductPriceString) && !StringUtils.isEmpty(yearlyProductPriceString)) {
            btnPurchaseMonth.setText(String.format("%s %s", monthlyProductPriceString, getResources().getString(R.string.purchase_all_per_moth)));
            btnPurchaseYear.setText(String.format("%s %s", yearlyProductPriceString, getResources().getString(R.string.purchase_all_per_year_sale)));
            // The auto-renewal line is built from the first part text, the yearly price and the
            // per-year text, joined by single spaces.
            autoRenewalPrice.setText(String.format("%s %s %s", getResources().getString(R.string.purchase_part1_auto_renewal), yearlyProductPriceString, getResources().getString(R.string.purchase_all_per_year)));
        }

        btnPurchaseMonth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new PurchaseDialogEvent(PurchaseDialogEvent.UserAction.MONTH).send();
                startPurchase(monthlyProduct.a(), PurchaseManager.PurchaseTypes.of(monthlyProduct.d()));
            }
        });

        // The main button and the yearly button start the same yearly purchase and differ only in
        // the event they send (TRIAL versus YEAR).
        btnPurchase.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new PurchaseDialogEvent(PurchaseDialogEvent.UserAction.TRIAL).send();
                startPurchase(yearlyProduct.a(), PurchaseManager.PurchaseTypes.of(yearlyProduct.d()));
            }
        });

        btnPurchaseYear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new PurchaseDialogEvent(PurchaseDialogEvent.UserAction.YEAR).send();
                startPurchase(yearlyProduct.a(), PurchaseManager.PurchaseTypes.of(yearlyProduct.d()));
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog's window exists by this point, so its enter and exit animations can be set on
        // the window attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PurchaseDialogAnimation;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the dialog is cancelled, such as through the cancel button; Android then
        // also calls onDismiss.
        super.onCancel(dialog);
        new PurchaseDialogEvent(PurchaseDialogEvent.UserAction.CANCEL).send();
        dialogShown = false;
        // The activity can already be gone when the dialog is torn down, hence the null check
        // before resetting orientation.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        if (onCanceled != null) {
            onCanceled.call();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every close, cancelled or not, including the dismiss after a successful
        // purchase, so the RETURN event and orientation reset happen each time.
        super.onDismiss(dialog);
        dialogShown = false;
        new PurchaseDialogEvent(PurchaseDialogEvent.UserAction.RETURN).send();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Runs the purchase flow for the given product on an IO thread and handles the result on the
     * main thread.
     */
    private void startPurchase(String product, PurchaseManager.PurchaseType purchaseType) {
        subscriptionManager.purchase(getActivity(), product, purchaseType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .c(new Action1<SubscriptionManager.PurchaseResult>() {
                    @Override
                    public void call(SubscriptionManager.PurchaseResult purchaseResult) {
                        // Cleared for every result, before the switch.
                        dialogShown = false;
                        switch (purchaseResult) {
                            // On SUCCESS the caller is told first, then the dialog is dismissed if
                            // it still exists, which runs onDismiss.
                            case SUCCESS:
                                onPurchased.call();

                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }

                                break;
                            // On USER_CANCELED the dialog stays open and only the caller's cancel
                            // callback runs; other results do nothing beyond clearing the flag.
                            case USER_CANCELED:
                                if (onCanceled != null) {
                                    onCanceled.call();
                                }
                                break;
                        }
                    }
                });
    }
}
