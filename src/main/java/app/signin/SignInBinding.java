/*
 * Inflates the sign-in layout detached from any parent and looks up each of its views once,
 * throwing at once if the layout lacks one, so callers can use the fields without null checks.
 * inflate is the only way to get an instance. Several fields carry names that do not match their
 * views, so map each field by the id it is found with below.
 */
package app.signin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltatia.R;

/**
 * Views of the sign-in screen (R.layout.activity_sign_in). The key error is reached under two
 * names: subtitleText is tvKeyError.
 */
public final class SignInBinding {
    public final LinearLayout root;
    public final Toolbar actionText;
    public final View vSendEmail;
    public final LinearLayout hintText;
    /**
     * Despite its name, this is the email input, found under sign_in_email.
     */
    public final EditText rootFrame;
    public final View primaryImage;
    public final TextView titleText;
    public final TextView firstLabel;
    public final View progressView;
    public final View dividerView;
    public final View vSendKey;
    public final TextView captionText;
    public final LinearLayout overlayView;
    /**
     * The key input, found under sign_in_key.
     */
    public final EditText fourthLabel;
    public final View secondaryImage;
    public final TextView subtitleText;
    public final TextView tvKeyError;
    public final TextView thirdLabel;
    public final TextView secondLabel;
    public final View rightColumn;

    /**
     * Each find throws before the constructor returns, so a partly filled binding never reaches a
     * caller.
     */
    private SignInBinding(LinearLayout root) {
        this.root = root;
        this.actionText = find(root, R.id.sign_in_toolbar);
        this.vSendEmail = find(root, R.id.sign_in_send_email);
        this.hintText = find(root, R.id.sign_in_email_box);
        this.rootFrame = find(root, R.id.sign_in_email);
        this.primaryImage = find(root, R.id.sign_in_email_send);
        this.titleText = find(root, R.id.sign_in_email_error);
        this.firstLabel = find(root, R.id.sign_in_email_button);
        this.progressView = find(root, R.id.sign_in_google);
        this.dividerView = find(root, R.id.sign_in_apple);
        this.vSendKey = find(root, R.id.sign_in_send_key);
        this.captionText = find(root, R.id.sign_in_check_email);
        this.overlayView = find(root, R.id.sign_in_key_box);
        this.fourthLabel = find(root, R.id.sign_in_key);
        this.secondaryImage = find(root, R.id.sign_in_key_send);
        this.subtitleText = find(root, R.id.sign_in_key_error);
        // This is the same view object, not a second lookup, so text set through either field
        // shows in one view.
        this.tvKeyError = subtitleText;
        this.thirdLabel = find(root, R.id.sign_in_key_button);
        this.secondLabel = find(root, R.id.sign_in_close);
        this.rightColumn = find(root, R.id.sign_in_get_emails);
    }

    public static SignInBinding inflate(LayoutInflater inflater) {
        // The null parent and false for attach mean the root gets no parent layout params, and the
        // caller must add root to a window itself, for example through setContentView.
        return new SignInBinding((LinearLayout) inflater.inflate(R.layout.activity_sign_in, null, false));
    }

    private static <T extends View> T find(View root, int id) {
        // The generic result is unchecked here, so a view of the wrong class for its field fails
        // with ClassCastException at the assignment in the constructor, not in this method.
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the id into its resource name for the message, and it throws a
            // NotFoundException of its own if the id is not a resource.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
