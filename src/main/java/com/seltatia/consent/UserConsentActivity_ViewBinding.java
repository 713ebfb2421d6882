/*
 * Builds the consent screen's view bindings: the constructor looks up each required view under a
 * root view, stores it in a field of the target UserConsentActivity, and gives four of those views
 * debounced click listeners that call the activity's handlers. The four clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears the activity's view fields
 * and those listeners, and can succeed only once per binding.
 */
package com.seltatia.consent;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class UserConsentActivity_ViewBinding implements Unbinder {
  private UserConsentActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three fields
   * below.
   */
  private View agreeClickView;

  private View processingClickView;

  private View contactClickView;

  private View continueClickView;

  public UserConsentActivity_ViewBinding(UserConsentActivity target, View source) {
    this.target = target;

    target.descTextView = Utils.findRequiredViewAsType(source, R.id.user_consent_description, "field 'descTextView'", TextView.class);
    // Reused for each view that is both a field and a click target; it is cast separately for the
    // field and kept raw for the listener.
    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout without this
    // checkbox fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.user_consent_agree_checkbox, "field 'agreeCheckBox' and method 'onAgreeClick'");
    target.agreeCheckBox = Utils.castView(view, R.id.user_consent_agree_checkbox, "field 'agreeCheckBox'", CheckBox.class);
    // Stored before the listener is attached so unbind can later reach the exact view that holds
    // it.
    agreeClickView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so one double
    // tap calls onAgreeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreeClick();
      }
    });
    target.agreeTextView = Utils.findRequiredViewAsType(source, R.id.user_consent_agree_text, "field 'agreeTextView'", TextView.class);
    // Bound as a plain View with no type check, unlike the text and checkbox fields.
    target.processingView = Utils.findRequiredView(source, R.id.user_consent_processing_view, "field 'processingView'");
    view = Utils.findRequiredView(source, R.id.user_consent_processing_checkbox, "field 'processingCheckBox' and method 'onProcessClick'");
    target.processingCheckBox = Utils.castView(view, R.id.user_consent_processing_checkbox, "field 'processingCheckBox'", CheckBox.class);
    processingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProcessClick();
      }
    });
    target.processingTextView = Utils.findRequiredViewAsType(source, R.id.user_consent_processing_text, "field 'processingTextView'", TextView.class);
    target.contactView = Utils.findRequiredView(source, R.id.user_consent_contact_view, "field 'contactView'");
    view = Utils.findRequiredView(source, R.id.user_consent_contact_checkbox, "field 'contactCheckBox' and method 'onContactClick'");
    target.contactCheckBox = Utils.castView(view, R.id.user_consent_contact_checkbox, "field 'contactCheckBox'", CheckBox.class);
    contactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactClick();
      }
    });
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.user_consent_contact_text, "field 'contactTextView'", TextView.class);
    // The continue button follows the same find, cast, store and listen sequence as the three
    // checkboxes.
    view = Utils.findRequiredView(source, R.id.user_consent_continue_button, "field 'continueButton' and method 'onContinueClick'");
    target.continueButton = Utils.castView(view, R.id.user_consent_continue_button, "field 'continueButton'", Button.class);
    continueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second unbind then finds null and
    // throws.
    UserConsentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree.
    target.descTextView = null;
    target.agreeCheckBox = null;
    target.agreeTextView = null;
    target.processingView = null;
    target.processingCheckBox = null;
    target.processingTextView = null;
    target.contactView = null;
    target.contactCheckBox = null;
    target.contactTextView = null;
    target.continueButton = null;

    // Listeners are removed before the stored views are dropped, so these views no longer hold
    // listeners that refer to the activity.
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
    processingClickView.setOnClickListener(null);
    processingClickView = null;
    contactClickView.setOnClickListener(null);
    contactClickView = null;
    continueClickView.setOnClickListener(null);
    continueClickView = null;
  }
}
