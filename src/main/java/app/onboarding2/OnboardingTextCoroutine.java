/*
 * Sets up the second onboarding screen from its owner's state. It picks one of two text sets by
 * whether the user is subscribed, stores the resulting OnboardingTextDto in owner.onboardingData
 * and logs a purchase view. It then copies four texts into owner.binding, attaches the login and
 * close listeners and asks owner.loadingController to load subscriptions. It reads and writes
 * fields of OnboardingFragment2 directly, so owner.binding must be set before it runs; otherwise
 * the first binding check throws UninitializedPropertyAccessException before any view is touched.
 */
package app.onboarding2;

import analytics2.PurchaseEvents;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.onboarding.binding.ItemHolder;
import com.seltatia.onboarding.ui.OnboardingTextDto;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Fills the second onboarding screen's texts and click handlers, then starts loading the prices. It
 * never returns COROUTINE_SUSPENDED, so one call runs the whole body.
 */
public final class OnboardingTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingFragment2 owner;

    public OnboardingTextCoroutine(final OnboardingFragment2 owner, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new OnboardingTextCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Builds a fresh coroutine and runs its body at once; whatever invokeSuspend returns,
        // invoke returns Unit.
        final OnboardingTextCoroutine onboardingTextCoroutine = (OnboardingTextCoroutine)this.create((CoroutineScope)o, (Continuation)o2);
        final Unit instance = Unit.INSTANCE;
        onboardingTextCoroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result; on the normal path it is Unit and
        // nothing happens.
        ResultKt.throwOnFailure(o);
        final int defaultIndex = OnboardingFragment2.DEFAULT_INDEX;
        final OnboardingFragment2 owner = this.owner;
        OnboardingTextDto dto;
        // The two branches differ only in the first number (50 when subscribed, -1 otherwise) and
        // in the three checked strings; the 6, the last two strings and the final string argument
        // are the same in both.
        if (owner.isSubscribed()) {
            String s = owner.getString(2131886584);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
            String s2 = owner.getString(2131886582);
            Intrinsics.checkNotNullExpressionValue(s2, "getString(...)");
            String s3 = owner.getString(2131886581);
            Intrinsics.checkNotNullExpressionValue(s3, "getString(...)");
            String string = owner.getString(2131886591);
            String string2 = owner.getString(2131886592);
            dto = new OnboardingTextDto(50, s, s2, s3, 6, string, string2, "prisma.a10.year");
        }
        else {
            String s4 = owner.getString(2131886948);
            Intrinsics.checkNotNullExpressionValue(s4, "getString(...)");
            String s5 = owner.getString(2131886947);
            Intrinsics.checkNotNullExpressionValue(s5, "getString(...)");
            String s6 = owner.getString(2131886685);
            Intrinsics.checkNotNullExpressionValue(s6, "getString(...)");
            String string3 = owner.getString(2131886591);
            String string4 = owner.getString(2131886592);
            dto = new OnboardingTextDto(-1, s4, s5, s6, 6, string3, string4, "prisma.a10.year");
        }
        // Stored on owner first because every later step reads the DTO back from
        // owner.onboardingData, not from the local.
        owner.onboardingData = dto;
        // Logged before any binding check, so the event is sent even when the binding is missing
        // and a later step throws.
        PurchaseEvents.logPurchaseViewWithDefaults(owner.source, "native_1_updated", owner.getOnboardingId(), 8);
        final ItemHolder binding = owner.binding;
        // Each step below rereads owner.binding and owner.onboardingData, fails with
        // UninitializedPropertyAccessException naming the property when it is null, then sets one
        // view.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final OnboardingTextDto onboardingData = owner.onboardingData;
        if (onboardingData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingData");
            throw null;
        }
        // Title, button and both disclaimers come from the same DTO, so all four texts belong to
        // the set chosen above.
        binding.vTitle.setText(onboardingData.getTitle());
        final ItemHolder binding2 = owner.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final OnboardingTextDto onboardingData2 = owner.onboardingData;
        if (onboardingData2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingData");
            throw null;
        }
        binding2.vButton.setText(onboardingData2.getButton());
        final ItemHolder binding3 = owner.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final OnboardingTextDto onboardingData3 = owner.onboardingData;
        if (onboardingData3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingData");
            throw null;
        }
        binding3.vDisclaimer.setText(onboardingData3.getDisclaimerText());
        final ItemHolder binding4 = owner.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final OnboardingTextDto onboardingData4 = owner.onboardingData;
        if (onboardingData4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onboardingData");
            throw null;
        }
        binding4.vDisclaimer2.setText(onboardingData4.getDisclaimerText2());
        final ItemHolder binding5 = owner.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Id 0 on the login view starts sign-in; id 1 on the close view logs the close tap and
        // finishes onboarding.
        binding5.vLogin.setOnClickListener(new OnboardingClickListener(owner, 0));
        final ItemHolder binding6 = owner.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.vClose.setOnClickListener(new OnboardingClickListener(owner, 1));
        // Called only after every text and listener is in place, so the content shown when the
        // prices arrive is complete.
        owner.loadingController.loadSubscriptions();
        return Unit.INSTANCE;
    }
}
