/*
 * Takes the text that a WebView script returned and runs it through the filter. If the filter
 * accepts it, two coroutines are launched on the activity: one swaps the web page for a progress
 * view, and the other hands the text to AppleSignInHandler.
 */
package app.signin;

import android.webkit.ValueCallback;

import com.seltatia.auth.AppleSignInActivity;
import launcher.CoroutineLauncher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JsResultCallback implements ValueCallback {
    public final AppleSignInActivity activity;
    public final Function1 filter;

    public JsResultCallback(AppleSignInActivity appleSignInActivity, StatusResponseMatcher statusResponseMatcher) {
        this.filter = statusResponseMatcher;
        this.activity = appleSignInActivity;
    }

    @Override
    public final void onReceiveValue(Object object) {
        String string2 = (String)object;
        int n = AppleSignInActivity.DEFAULT_CODE;
        Function1 filter = this.filter;
        Intrinsics.checkNotNullParameter(filter, "$filter");
        AppleSignInActivity appleSignInActivity = this.activity;
        Intrinsics.checkNotNullParameter(appleSignInActivity, "this$0");
        // A null result throws here, before the filter runs.
        Intrinsics.checkNotNull(string2);
        if ((Boolean)filter.invoke(string2)) {
            // The progress coroutine is launched before the handler. When the filter rejects the
            // text, neither coroutine starts and the page stays visible.
            CoroutineLauncher.launch(appleSignInActivity, null, new ShowSignInProgressCoroutine(appleSignInActivity, null), 3);
            CoroutineLauncher.launch(appleSignInActivity, null, (scope, continuation) -> new AppleSignInHandler(string2, appleSignInActivity).handle(continuation), 3);
        }
    }
}
