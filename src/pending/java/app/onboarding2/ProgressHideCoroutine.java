package app.onboarding2;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.AppUtils;
import app.onboarding.binding.ItemHolder;
import app.coroutines.CoroutineScopeHolder;
import lambdas.SuspendBlock;
import com.seltatia.widgets.progress.PrismaProgressView;
import continuation.ResumeHandle;
import results.ResultUtils;
import suspension.CoroutineSuspendState;
import runtime.NullChecks;
import functions.BinaryFunction;
import util.functional.UnitResult;

/**
 * Switches the screen from loading to content: the dialog becomes cancelable, the progress view is
 * hidden, and the content, close and login views are shown.
 */
public final class ProgressHideCoroutine extends SuspendBlock implements BinaryFunction {
    public final OnboardingFragment2 owner;

    public ProgressHideCoroutine(final OnboardingFragment2 owner, final ResumeHandle continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final ResumeHandle create(final Object o, final ResumeHandle continuation) {
        return new ProgressHideCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ProgressHideCoroutine progressHideCoroutine = (ProgressHideCoroutine)this.create((CoroutineScopeHolder)o, (ResumeHandle)o2);
        final UnitResult instance = UnitResult.INSTANCE;
        progressHideCoroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSuspendState coroutineSuspended = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.ensureSuccess(o);
        final OnboardingFragment2 owner = this.owner;
        final Dialog dialog = owner.dialog;
        // Without a dialog, only the views change.
        if (dialog != null) {
            // The dialog can be dismissed only once loading has finished.
            dialog.setCancelable(true);
        }
        final ItemHolder binding = owner.binding;
        // binding must be set before this runs; if it is null, the run ends with an
        // uninitialized-property error before any view changes.
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        final PrismaProgressView vProgress = binding.vProgress;
        NullChecks.checkExpression(vProgress, "vProgress");
        // The progress view is hidden before the content is shown, so the two are never visible
        // together.
        AppUtils.setGone(vProgress);
        final ItemHolder binding2 = owner.binding;
        if (binding2 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        final LinearLayout vContentContainer = binding2.vContentContainer;
        NullChecks.checkExpression(vContentContainer, "vContentContainer");
        AppUtils.showView(vContentContainer);
        final ItemHolder binding3 = owner.binding;
        if (binding3 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        final AppCompatImageView vClose = binding3.vClose;
        NullChecks.checkExpression(vClose, "vClose");
        AppUtils.showView(vClose);
        final ItemHolder binding4 = owner.binding;
        if (binding4 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        final TextView vLogin = binding4.vLogin;
        NullChecks.checkExpression(vLogin, "vLogin");
        AppUtils.showView(vLogin);
        return UnitResult.INSTANCE;
    }
}
