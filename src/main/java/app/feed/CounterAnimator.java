/*
 * Three-step animation of the like counter, each step run as an end action that schedules the next
 * step with the following kind. Kind 0 shows "+" followed by baseCount plus bonus and slides it up
 * into place with an overshoot. Kind 1 waits a second, then fades it out and slides it down. The
 * last step puts back the formatted total and fades it in. The counter, item and context pass
 * unchanged down the chain.
 */
package app.feed;

import android.content.Context;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

public final class CounterAnimator implements Runnable
{
    /**
     * Step in the chain: 0, then 1, then any other value for the final step.
     */
    public final int kind;
    public final TextView counter;
    public final WhatsNewItem item;
    public final Context context;

    public CounterAnimator(final TextView counter, final WhatsNewItem item, final Context context, final int kind) {
        this.kind = kind;
        this.counter = counter;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void run() {
        final Context context = this.context;
        final WhatsNewItem item = this.item;
        final TextView counter = this.counter;
        switch (this.kind) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(counter, "$counter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$ctx");
                // For example, baseCount 5 and bonus 1 show "+6".
                counter.setText("+" + (item.baseCount + item.bonus));
                // Starting one view height below its place lets the move to 0 slide the text up.
                counter.setTranslationY((float)counter.getHeight());
                counter.setTextColor(context.getColor(2131099711));
                counter.animate().alpha(1.0f).setDuration(200L).start();
                // Both calls drive the view's ViewPropertyAnimator. Only the translation carries
                // the end action that starts step 1.
                counter.animate().translationY(0.0f).setInterpolator(new OvershootInterpolator(1.2f)).setDuration(200L).withEndAction(new CounterAnimator(counter, item, context, 1)).start();
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(counter, "$counter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$ctx");
                // The 1000 ms start delay keeps the +count on screen for a second before it leaves
                // over 100 ms.
                counter.animate().alpha(0.0f).setDuration(100L).setStartDelay(1000L).start();
                counter.animate().translationY((float)counter.getHeight()).setDuration(100L).setStartDelay(1000L).withEndAction(new CounterAnimator(counter, item, context, 2)).start();
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(counter, "$counter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$ctx");
                // Restores the total from formatLikes and resets the translation, so the final
                // fade-in happens in place.
                counter.setText(item.formatLikes(context));
                counter.setTextColor(context.getColor(2131099711));
                counter.setTranslationY(0.0f);
                counter.animate().alpha(1.0f).setDuration(200L).setStartDelay(0L).start();
                return;
            }
        }
    }
}
