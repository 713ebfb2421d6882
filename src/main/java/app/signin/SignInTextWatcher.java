/*
 * Reacts to edits in one of two sign-in fields, chosen by fieldId. After each change it clears the
 * selected state of that field's container and hides its error text. It then enables the field's
 * button only when the text is non-empty, and for the second field it also sets letter spacing.
 * Only afterTextChanged does any work, and every step reads the activity's binding again, throwing
 * if it was never set.
 */
package app.signin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.seltatia.auth.SignInActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SignInTextWatcher implements TextWatcher {
    /**
     * 0 uses hintText, titleText and primaryImage. Any other value uses overlayView, subtitleText,
     * secondaryImage and fourthLabel.
     */
    public final int fieldId;
    public final SignInActivity activity;

    public SignInTextWatcher(SignInActivity signInActivity, int n) {
        this.fieldId = n;
        this.activity = signInActivity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int n = this.fieldId;
        SignInActivity signInActivity = this.activity;
        switch (n) {
            case 0: {
                SignInBinding editorLayoutBinding = signInActivity.binding;
                if (editorLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) editorLayoutBinding.hintText).setSelected(false);
                SignInBinding editorLayoutBinding2 = signInActivity.binding;
                if (editorLayoutBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View emailError = editorLayoutBinding2.titleText;
                Intrinsics.checkNotNullExpressionValue(emailError, "tvEmailError");
                // INVISIBLE rather than GONE keeps the error's space reserved, so the layout does
                // not shift when the error is cleared.
                emailError.setVisibility(View.INVISIBLE);
                SignInBinding editorLayoutBinding3 = signInActivity.binding;
                if (editorLayoutBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A null editable counts as empty. The button stays disabled until one character
                // is typed, and deleting the last character disables it again.
                boolean hasText = !(editable == null || editable.length() == 0);
                editorLayoutBinding3.primaryImage.setEnabled(hasText);
                return;
            }
            default: {
                SignInBinding editorLayoutBinding = signInActivity.binding;
                if (editorLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) editorLayoutBinding.overlayView).setSelected(false);
                SignInBinding editorLayoutBinding2 = signInActivity.binding;
                if (editorLayoutBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View keyError = editorLayoutBinding2.subtitleText;
                Intrinsics.checkNotNullExpressionValue(keyError, "tvKeyError");
                keyError.setVisibility(View.INVISIBLE);
                SignInBinding editorLayoutBinding3 = signInActivity.binding;
                if (editorLayoutBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean hasText = !(editable == null || editable.length() == 0);
                editorLayoutBinding3.secondaryImage.setEnabled(hasText);
                SignInBinding editorLayoutBinding4 = signInActivity.binding;
                if (editorLayoutBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) editorLayoutBinding4.fourthLabel).setLetterSpacing(editable != null && editable.length() != 0 ? 0.5f : 0.0f);
                return;
            }
        }
    }
}
