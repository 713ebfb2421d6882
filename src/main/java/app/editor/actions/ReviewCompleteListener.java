/*
 * Reacts to a finished review-info task. On success with a non-null ReviewInfo, it logs, launches
 * the review flow on the stored Activity and attaches a ReviewFailureListener to that launch. A
 * failed task or a null result ends without any action.
 */
package app.editor.actions;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import android.app.Activity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import timber.log.Timber;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final Activity reviewFlowCallback;

    public ReviewCompleteListener(ReviewManager reviewManager, Activity faqHost) {
        this.reviewManager = reviewManager;
        this.reviewFlowCallback = faqHost;
    }

    @Override
    public final void onComplete(Task task) {
        // The success check has to come before getResult, which throws for a failed task instead
        // of returning null.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            if (reviewInfo != null) {
                Timber.d("Request Google rate the app!");
                Task reviewFlow = this.reviewManager.launchReviewFlow(this.reviewFlowCallback, reviewInfo);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reviewFlow, "launchReviewFlow(...)");
                reviewFlow.addOnFailureListener(new ReviewFailureListener());
            }
        }
    }
}
