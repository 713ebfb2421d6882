/*
 * Click listener for a What's New card that does one of two jobs, chosen by kind, which is fixed
 * by the constructor used. Kind 0 is the like button: it tilts and enlarges the button, animates
 * its color, fades out the counter and passes control to CounterAnimator, then raises the item's
 * bonus and calls its onLike callback. The other kind is on the media error card: it shows the
 * progress view, hides the error card and prepares the item's MediaPlayer again from the media
 * url. Any Throwable thrown while handling a click propagates unchanged.
 */
package app.feed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatia.widgets.progress.PrismaProgressView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import app.onboarding.binding.OnboardingBinding;
import ui.listeners.SwitchAnimatorListener;

public final class ClickHandler implements View.OnClickListener
{
    /**
     * 0 means the like animation and 1 means the media retry. Only the constructors set it, and
     * only their parameter order decides which.
     */
    public final int kind;
    public final OnboardingBinding binding;
    public final WhatsNewItem item;
    public final Context context;

    /**
     * Parameter order (binding, item, context) gives kind 1, the retry handler that WhatsNewItem
     * attaches to the error card.
     */
    public ClickHandler(final OnboardingBinding binding, final WhatsNewItem item, final Context context) {
        this.kind = 1;
        this.binding = binding;
        this.item = item;
        this.context = context;
    }

    /**
     * Parameter order (item, context, binding) gives kind 0, the like handler.
     */
    public ClickHandler(final WhatsNewItem item, final Context context, final OnboardingBinding binding) {
        this.kind = 0;
        this.item = item;
        this.context = context;
        this.binding = binding;
    }

    @Override
    public final void onClick(final View view) {
        try {
            switch (this.kind) {
                // This default branch handles kind 1, the video retry.
                default: {
                    final OnboardingBinding binding = this.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_with");
                    final WhatsNewItem item = this.item;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "this$0");
                    final Context context = this.context;
                    final PrismaProgressView progressView = (PrismaProgressView)binding.pageIndicator;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressView, "vMediaProgress");
                    com.seltatia.ext.ViewExtensions.makeVisible(progressView);
                    final LinearLayout linearLayout = (LinearLayout)binding.progressCard;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "vMediaError");
                    com.seltatia.ext.ViewExtensions.makeGone(linearLayout);
                    final TextureView textureView = (TextureView)binding.videoView;
                    // The video stays laid out but transparent until VideoPreparedListener sets
                    // alpha back to 1.
                    textureView.setAlpha(0.0f);
                    com.seltatia.ext.ViewExtensions.makeVisible(textureView);
                    final MediaPlayer player = item.mediaPlayer;
                    if (player != null) {
                        // reset puts the player back in the idle state, which setDataSource
                        // requires. Each of the three steps reads item.mediaPlayer again, so with
                        // no player all three are skipped and only the views change.
                        player.reset();
                    }
                    final MediaPlayer player2 = item.mediaPlayer;
                    if (player2 != null) {
                        player2.setDataSource(context, Uri.parse(item.media.url));
                    }
                    final MediaPlayer player3 = item.mediaPlayer;
                    if (player3 != null) {
                        // Preparation finishes in the background and is reported to the player's
                        // listeners.
                        player3.prepareAsync();
                    }
                    break;
                }
                case 0: {
                    final WhatsNewItem item = this.item;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "this$0");
                    final Context context = this.context;
                    final OnboardingBinding binding = this.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_with");
                    // Only context is checked at this point, because the color lookups below need
                    // it.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                    final TextView textView = (TextView)binding.nextIcon;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "vLike");
                    final TextView textView2 = binding.subtitleText;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "tvLikeCounter");
                    final AnimatorSet set = new AnimatorSet();
                    // Three animators run together: rotation from 0 to -35 degrees, and both
                    // scales from 1 to 1.2.
                    final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, View.ROTATION, new float[] { 0.0f, -35.0f });
                    final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(textView, View.SCALE_X, new float[] { 1.0f, 1.2f });
                    final ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(textView, View.SCALE_Y, new float[] { 1.0f, 1.2f });
                    // A separate 300 ms color animation between two color resources, applied to
                    // the like view by SwitchAnimatorListener. It lasts about as long as the 150
                    // ms tilt plus its 150 ms reverse.
                    final ValueAnimator ofArgb = ValueAnimator.ofArgb(context.getColor(2131099798), context.getColor(2131099711));
                    ofArgb.addUpdateListener(new SwitchAnimatorListener(textView, 2));
                    set.playTogether(ofFloat, ofFloat2, ofFloat3);
                    ofArgb.setDuration(300L);
                    ofArgb.start();
                    set.setDuration(150L);
                    // The tilt runs back once it has ended, so the button settles where it started.
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The listener is removed before reversing. Otherwise the end of the
                            // reversed run would trigger another reverse, and the button would
                            // never stop.
                            set.removeListener(this);
                            set.reverse();
                        }
                    });
                    set.start();
                    // The counter is made fully opaque and then fades to 0 over 150 ms. At the
                    // end, CounterAnimator kind 0 shows the +count.
                    textView2.setAlpha(1.0f);
                    textView2.animate().alpha(0.0f).setDuration(150L).setStartDelay(0L).withEndAction(new CounterAnimator(textView2, item, context, 0)).start();
                    // bonus is raised before the fade ends, so both the +count and the later total
                    // already include this tap. For example, baseLikes 41 with bonus 0 shows 42
                    // once the animation chain finishes.
                    ++item.bonus;
                    item.onLike.invoke();
                    break;
                }
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions such as the one from setDataSource pass through onClick unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable, checked or not, is
        // thrown as is. The declared RuntimeException is never actually returned.
        throw (T)thrown;
    }
}
