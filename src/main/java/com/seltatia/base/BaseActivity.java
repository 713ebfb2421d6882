package com.seltatia.base;

import com.seltatia.appupdate.UpdateBaseActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * The screens' base activity; its work (connectivity, in-app update, bootstrap, lifecycle-bound
 * Rx) is in UpdateBaseActivity.
 */
public abstract class BaseActivity extends UpdateBaseActivity {

    /** Ends the subscription when the screen is destroyed. */
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }
}
