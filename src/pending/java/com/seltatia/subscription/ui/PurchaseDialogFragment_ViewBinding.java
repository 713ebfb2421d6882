/*
 * Connects PurchaseDialogFragment's view fields to views in its inflated layout and clears them
 * again. The fragment gets this object as the Unbinder from ButterKnife.bind in onCreateView and
 * calls unbind in onDestroyView.
 */
package com.seltatia.subscription.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seltatia.R;

public class PurchaseDialogFragment_ViewBinding<T extends PurchaseDialogFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each lookup finds a view by id and casts it to the field's type; the field name string goes
   * into the error if the view is missing or of another type.
   */
  public PurchaseDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cancelButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_high_res_cancel, "field 'cancelButton'", ImageButton.class);
    target.subscriptionsTerms = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subscription_terms, "field 'subscriptionsTerms'", TextView.class);
    target.subscriptionPolicy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subscription_policy, "field 'subscriptionPolicy'", TextView.class);
    target.btnPurchaseMonth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.purchase_button_month, "field 'btnPurchaseMonth'", Button.class);
    target.btnPurchaseYear = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.purchase_button_year, "field 'btnPurchaseYear'", Button.class);
    target.btnPurchase = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.purchase_button, "field 'btnPurchase'", Button.class);
    target.autoRenewalPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.auto_renewal, "field 'autoRenewalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy
    // while the fragment itself lives on.
    target.cancelButton = null;
    target.subscriptionsTerms = null;
    target.subscriptionPolicy = null;
    target.btnPurchaseMonth = null;
    target.btnPurchaseYear = null;
    target.btnPurchase = null;
    target.autoRenewalPrice= null;

    this.target = null;
  }
}
