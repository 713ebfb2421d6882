/*
 * Remote interface with one method that sends a review-flow request with a bundle and callback,
 * which may throw RemoteException.
 */
package inappreview.binder;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InAppReviewService extends IInterface {
    void requestReviewFlow(String str, Bundle bundle, com.google.android.play.core.review.c_2 callback) throws RemoteException;
}
