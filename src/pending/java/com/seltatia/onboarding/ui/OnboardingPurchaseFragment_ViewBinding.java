/*
 * Binds the purchase screen's views to fields of an OnboardingPurchaseFragment and clears them
 * again. The constructor looks up each view by id under the given root and stores it on the
 * target. unbind() nulls the same fields and works only once per binding.
 */
package com.seltatia.onboarding.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public final class OnboardingPurchaseFragment_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind() can reach the fragment; null means the bindings are already
   * cleared.
   */
  private OnboardingPurchaseFragment target;

  public OnboardingPurchaseFragment_ViewBinding(OnboardingPurchaseFragment target, View view) {
    this.target = target;

    target.subscriptionsTerms = Utils.findRequiredViewAsType(view, R.id.subscription_terms, "field 'subscriptionsTerms'", TextView.class);
    target.subscriptionPolicy = Utils.findRequiredViewAsType(view, R.id.subscription_policy, "field 'subscriptionPolicy'", TextView.class);
    target.btnPurchaseMonth = Utils.findRequiredViewAsType(view, R.id.purchase_button_month, "field 'btnPurchaseMonth'", Button.class);
    target.btnPurchaseYear = Utils.findRequiredViewAsType(view, R.id.purchase_button_year, "field 'btnPurchaseYear'", Button.class);
    target.btnPurchase = Utils.findRequiredViewAsType(view, R.id.purchase_button, "field 'btnPurchase'", Button.class);
    // vClose is bound as a plain View with no type check, unlike the other fields.
    target.vClose = Utils.findRequiredView(view, R.id.vClose, "field 'vClose'");
    target.autoRenewalPrice = Utils.findRequiredViewAsType(view, R.id.auto_renewal, "field 'autoRenewalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingPurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind() fail at the null check above instead of
    // silently nulling the fields again.
    this.target = null;

    target.subscriptionsTerms = null;
    target.subscriptionPolicy = null;
    target.btnPurchaseMonth = null;
    target.btnPurchaseYear = null;
    target.btnPurchase = null;
    target.vClose = null;
    target.autoRenewalPrice = null;
  }
}
