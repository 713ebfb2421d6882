/*
 * Connects a LegalActivity to its inflated layout. The constructor finds the toolbar and three
 * tappable views in source, stores the toolbar in the activity, and sends each tap to a matching
 * activity method. The three view references are kept in fields only so unbind can detach their
 * listeners later. Binding is one-shot: construct once, then unbind once.
 */
package com.seltatia.consent;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;

public final class LegalActivity_ViewBinding implements Unbinder {
  private LegalActivity target;

  private View termsOfUseView;

  private View privacyPolicyView;

  private View withdrawConsentView;

  public LegalActivity_ViewBinding(LegalActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.terms_of_use, "method 'onTermsClick'");
    termsOfUseView = view;
    // Debounced listener: a second tap that comes right after an accepted one is dropped, so a
    // quick double tap calls onTermsClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onPrivacyPolicyUrl'");
    privacyPolicyView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_consent, "method 'onWithdrawConsent'");
    withdrawConsentView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawConsent();
      }
    });
  }

  @Override
  public void unbind() {
    LegalActivity target = this.target;
    // target doubles as the bound flag, so a second unbind call fails here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    withdrawConsentView.setOnClickListener(null);
    withdrawConsentView = null;
  }
}
