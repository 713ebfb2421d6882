/*
 * Fills in the settings offer card once the product list is known. When the list is non-empty and
 * the gating checks pass, it shows the card, sets the title, subtitle and button from the survey
 * answer, and writes the expiry date. The body has no suspension point and invoke runs it
 * directly, so all view work happens in one synchronous pass on the calling thread. It needs the
 * activity's gateway and binding to be initialized, and gives the button a TrialOfferClickListener
 * that reads the same gateway when tapped.
 */
package app.settings2;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prinezo.PrineZoGateway;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.onboarding.binding.SettingsBinding;
import app.purchase.ProductInfo;
import app.text.LineSpan;
import com.seltatia.popup.cancel.PrineZoAnswer;
import com.seltatia.settings.ui.SettingsActivity;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import dimens.PointMath;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.subscription.SubscriptionUtils;
import kotlin.Unit;

import java.util.Calendar;
import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/** Decides whether/how to show the post-cancel trial/discount offer based on the survey answer. */
public final class TrialOfferCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SettingsActivity activity;
    /**
     * Product list searched by product id. An empty list makes invokeSuspend return without
     * touching any view.
     */
    public final List skus;

    public TrialOfferCoroutine(SettingsActivity settingsActivity, List list, Continuation continuation) {
        super(2, continuation);
        this.activity = settingsActivity;
        this.skus = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrialOfferCoroutine(this.activity, this.skus, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this scope and runs its body directly; because nothing in
        // the body suspends, the result is always Unit.
        TrialOfferCoroutine coroutine = (TrialOfferCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SettingsActivity settingsActivity = this.activity;
        List skuList = this.skus;
        if (!skuList.isEmpty()) {
            PrineZoGateway prineZoGateway = settingsActivity.notificationGateway;
            if (prineZoGateway == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prineZoGateway");
                throw null;
            }
            StateFlow state = prineZoGateway.getState();
            SettingsActivity context = settingsActivity;
            // Three conditions must all hold to show the offer: a pending payment, a smallest
            // screen width of at least 600dp, and a pending answer in the gateway state. Example:
            // a screen whose smallest width is 411dp fails the width check, so the card is left as
            // it was even with an answer pending.
            boolean offerEligible = settingsActivity.getSubscriptionService().hasPaymentPending() && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
            if (!(((com.seltatia.popup.cancel.PrineZoGateway.State) state.getValue()).isAnswerPending() && offerEligible)) {
                offerEligible = false;
            }
            if (offerEligible) {
                SettingsBinding settingsBinding = settingsActivity.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout vgOffer = settingsBinding.vgOffer;
                app.media.AppUtils.showView(vgOffer);
                PrineZoAnswer trialPrineZoAnswer = ((com.seltatia.popup.cancel.PrineZoGateway.State) state.getValue()).getTrialPrineZoAnswer();
                // The answer must be non-null at this point. A null throws NullPointerException
                // after the card has already been made visible.
                Intrinsics.checkNotNull(trialPrineZoAnswer);
                switch (trialPrineZoAnswer) {
                    case NOT_NOW:
                    case HIGH_PRICE: {
                        ProductInfo a10 = SubscriptionUtils.findProduct("prisma.a10.year", skuList);
                        ProductInfo a9 = SubscriptionUtils.findProduct("prisma.a9.year", skuList);
                        String a10Price = SubscriptionUtils.formatPrice(a10.getFormattedPrice());
                        String a9Price = SubscriptionUtils.formatPrice(a9.getFormattedPrice());
                        // Discount percent from the micro amounts, using float division before
                        // rounding. Example: a10 at 10,000,000 and a9 at 7,000,000 give 3,000,000
                        // / 10,000,000 * 100 = 30, shown as 30% in the subtitle.
                        int roundedToInt = MathKt.roundToInt((float) (a10.getPriceAmountMicros() - a9.getPriceAmountMicros()) / a10.getPriceAmountMicros() * 100);
                        SettingsBinding settingsBinding2 = settingsActivity.binding;
                        if (settingsBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView = settingsBinding2.offerTitle;
                        String string = settingsActivity.getString(2131886933, a10Price, a9Price);
                        SpannableString spannableString = new SpannableString(string);
                        // The formatted title must contain the a10 price string and an arrow
                        // character. A missing one gives index -1, which setSpan rejects. The a10
                        // price gets a LineSpan in the given color with a 2dp value converted to
                        // pixels.
                        int indexOf = StringsKt.indexOf(spannableString, a10Price, 0, false);
                        spannableString.setSpan(new LineSpan(settingsActivity.getColor(2131100542), (int) PointMath.dpToPx(context, 2), 0), indexOf, a10Price.length() + indexOf, 33);
                        int indexOf2 = StringsKt.indexOf(spannableString, "→", 0, false);
                        Drawable drawable = ContextCompat.getDrawable(settingsActivity, 2131231101);
                        if (drawable != null) {
                            // ImageSpan draws the drawable within its bounds, so these are set to
                            // its intrinsic size first. If the drawable is missing, the arrow
                            // stays as plain text.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            spannableString.setSpan(new ImageSpan(drawable, 0), indexOf2, indexOf2 + 1, 33);
                        }
                        textView.setText(spannableString);
                        SettingsBinding settingsBinding3 = settingsActivity.binding;
                        if (settingsBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        settingsBinding3.offerSubtitle.setText(settingsActivity.getString(2131886932, roundedToInt + "%"));
                        SettingsBinding settingsBinding4 = settingsActivity.binding;
                        if (settingsBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The button offers a9 with mode 1, so a tap logs a discount event.
                        settingsBinding4.offerButton.setOnClickListener(new TrialOfferClickListener(a9, settingsActivity, 1));
                        break;
                    }
                    case NO_VALUE: {
                        SettingsBinding settingsBinding5 = settingsActivity.binding;
                        if (settingsBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        settingsBinding5.offerTitle.setText(settingsActivity.getString(2131886940));
                        SettingsBinding settingsBinding6 = settingsActivity.binding;
                        if (settingsBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        settingsBinding6.offerSubtitle.setText(settingsActivity.getString(2131886935));
                        // NO_VALUE offers a7 through mode 0, which logs a trial tap; the title and
                        // subtitle come from fixed strings with no price in them.
                        ProductInfo a7 = SubscriptionUtils.findProduct("prisma.a7.year", skuList);
                        SettingsBinding settingsBinding7 = settingsActivity.binding;
                        if (settingsBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        settingsBinding7.offerButton.setOnClickListener(new TrialOfferClickListener(a7, settingsActivity, 0));
                        break;
                    }
                    // Any other answer leaves the title, subtitle and button as they were, though
                    // the card is still shown and the expiry line still updated.
                    default: {
                        break;
                    }
                }
                Calendar expirationCalendar = settingsActivity.getSubscriptionService().getExpirationCalendar();
                // The expiry text is set only when a calendar exists; otherwise the earlier text
                // stays.
                if (expirationCalendar != null) {
                    SettingsBinding settingsBinding8 = settingsActivity.binding;
                    if (settingsBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsBinding8.expiryText.setText(settingsActivity.getString(2131886785, SettingsActivity.formatDate(expirationCalendar)));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
