/*
 * Fills the username setup screen's five view fields from its source view. A required view that is
 * missing or of the wrong type makes the lookup throw, and unbind nulls every field again.
 */
package com.seltatia.login.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.seltatia.R;

public class SetupProfileActivity_ViewBinding implements Unbinder {
  private SetupProfileActivity target;

  public SetupProfileActivity_ViewBinding(SetupProfileActivity target, View source) {
    this.target = target;

    // usernameInput must be an EditText, or the lookup throws.
    target.usernameInput = Utils.findRequiredViewAsType(source, R.id.profile_username_input, "field 'usernameInput'", EditText.class);
    // The button and the progress indicator are held as plain Views, so only their presence is
    // checked.
    target.setUsernameButton = Utils.findRequiredView(source, R.id.set_username_button, "field 'setUsernameButton'");
    target.progressIndicator = Utils.findRequiredView(source, R.id.profile_progress_bar, "field 'progressIndicator'");
    // The toolbar id comes from com.renrevo.R, not com.seltatia.R like the others.
    target.toolbar = Utils.findRequiredViewAsType(source, com.renrevo.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userNameInputLayout = Utils.findRequiredViewAsType(source, R.id.profile_username_input_layout, "field 'userNameInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    SetupProfileActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameInput = null;
    target.setUsernameButton = null;
    target.progressIndicator = null;
    target.toolbar = null;
    target.userNameInputLayout = null;
  }
}
