package app.editor.actions;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import faq.FaqHost;
import timber.log.Timber;

/**
 * Handles the finished ReviewInfo request. The review flow starts only when the task check passes
 * and the result is a non-null ReviewInfo. Otherwise nothing happens.
 */
public final class ReviewCompleteListener implements v2.e_2 {
    public final ReviewManager reviewManager;
    public final FaqHost reviewFlowCallback;

    public ReviewCompleteListener(ReviewManager reviewManager, FaqHost faqHost) {
        this.reviewManager = reviewManager;
        this.reviewFlowCallback = faqHost;
    }

    @Override
    public final void onComplete(v2.j_2 task) {
        if (task.l()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.i();
            if (reviewInfo != null) {
                Timber.d("Request Google rate the app!");
                v2.u_2 reviewFlow = this.reviewManager.launchReviewFlow(this.reviewFlowCallback, reviewInfo);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reviewFlow, "launchReviewFlow(...)");
                // ReviewFailureListener is attached to the launched flow.
                reviewFlow.c(new ReviewFailureListener());
            }
        }
    }
}
