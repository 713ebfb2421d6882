/*
 * Binds six views from a GetLinkDialog layout into the dialog's fields when constructed, and
 * clears them again on unbind. The constructor looks up each id inside the given root view. Unbind
 * drops its own target reference before nulling the fields, which lets a second call be detected.
 */
package com.seltatia.feed;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class GetLinkDialog_ViewBinding implements Unbinder {
    private GetLinkDialog target;

    /**
     * Every lookup is required, so if any id is absent from the view, construction fails with an
     * error naming that field.
     */
    public GetLinkDialog_ViewBinding(GetLinkDialog target, View view) {
        this.target = target;
        target.emailEditText = Utils.findRequiredViewAsType(view, R.id.get_link_email, "field 'emailEditText'", EditText.class);
        target.getLinkButton = Utils.findRequiredView(view, R.id.get_link_button, "field 'getLinkButton'");
        target.gotLinkButton = Utils.findRequiredView(view, R.id.got_link_button, "field 'gotLinkButton'");
        target.getLinkView = Utils.findRequiredView(view, R.id.get_link_view, "field 'getLinkView'");
        target.getLinkSuccessView = Utils.findRequiredView(view, R.id.get_link_success_view, "field 'getLinkSuccessView'");
        target.invalidEmailView = Utils.findRequiredView(view, R.id.get_link_invalid_email, "field 'invalidEmailView'");
    }

    @Override
    public void unbind() {
        GetLinkDialog target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.emailEditText = null;
        target.getLinkButton = null;
        target.gotLinkButton = null;
        target.getLinkView = null;
        target.getLinkSuccessView = null;
        target.invalidEmailView = null;
    }
}
