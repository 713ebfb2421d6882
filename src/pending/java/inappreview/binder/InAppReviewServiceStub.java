/*
 * Abstract receiving side of InAppReviewService; DEFAULT_FLAGS is fixed at zero.
 */
package inappreview.binder;

import ipc.BaseBinder;

public abstract class InAppReviewServiceStub extends BaseBinder implements InAppReviewService {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected InAppReviewServiceStub() {
        super(null, 0);
    }
}
