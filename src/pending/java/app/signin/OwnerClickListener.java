/*
 * Handles clicks for DoubleSubsSignInDialog by an action index fixed at construction. Action 0
 * runs the optional onConfirm, and any other value sends feedback and then runs the optional
 * onDismiss. Both paths call back before dismissing, so the callback runs while the dialog is
 * still attached.
 */
package app.signin;

import android.content.Context;
import android.view.View;

import feedback.FeedbackSender;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OwnerClickListener implements View.OnClickListener {
    public final DoubleSubsSignInDialog owner;
    public final int action;

    public OwnerClickListener(DoubleSubsSignInDialog doubleSubsSignInDialog, int n) {
        this.action = n;
        this.owner = doubleSubsSignInDialog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        DoubleSubsSignInDialog doubleSubsSignInDialog = this.owner;
        switch (n) {
            case 0: {
                Intrinsics.checkNotNullParameter(doubleSubsSignInDialog, "this$0");
                Function0 onConfirm = doubleSubsSignInDialog.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                doubleSubsSignInDialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(doubleSubsSignInDialog, "this$0");
                FeedbackSender feedbackSender = doubleSubsSignInDialog.feedbackSender;
                // feedbackSender must be set before the click. Otherwise this throws
                // UninitializedPropertyAccessException and the dialog stays open.
                if (feedbackSender == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackSender");
                    throw null;
                }
                Context context = doubleSubsSignInDialog.requireContext();
                String string2 = doubleSubsSignInDialog.getString(2131886806);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = doubleSubsSignInDialog.getString(2131886805);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // Both strings are read from resources through the dialog, which must be attached
                // for that. They are then passed to send along with the context.
                feedbackSender.send(context, string2, string3);
                Function0 onDismiss = doubleSubsSignInDialog.onDismiss;
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
                doubleSubsSignInDialog.dismiss();
                return;
            }
        }
    }
}
