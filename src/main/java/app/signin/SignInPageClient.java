/*
 * Watches page loads in the sign-in WebView. When the page whose url equals targetUrl finishes, it
 * hides the progress view. After every finished page it runs a script that returns the body text
 * and passes it to a JsResultCallback, whose matcher depends on whether the url is the auth
 * endpoint.
 */
package app.signin;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltatia.auth.AppleSignInActivity;
import com.seltatia.widgets.progress.PrismaProgressView;
import kotlin.jvm.internal.Intrinsics;
import analytics.events.DependencyProvider;

public final class SignInPageClient extends WebViewClient {
    public final AppleSignInActivity activity;
    public final String targetUrl;

    public SignInPageClient(String string, AppleSignInActivity appleSignInActivity) {
        this.targetUrl = string;
        this.activity = appleSignInActivity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // This is an exact string match: a url that differs only by a trailing slash or a query
        // string does not count, and the progress view is left as it was.
        boolean isTargetPage = Intrinsics.areEqual(url, this.targetUrl);
        AppleSignInActivity appleSignInActivity = this.activity;
        if (isTargetPage) {
            DependencyProvider dependencyProvider = appleSignInActivity.binding;
            if (dependencyProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View prismaProgressView = (PrismaProgressView) dependencyProvider.second;
            Intrinsics.checkNotNullExpressionValue(prismaProgressView, "pvSignIn");
            prismaProgressView.setVisibility(View.GONE);
        }
        // The auth endpoint uses ACCEPT_ALL and every other page uses STATUS. Both read the
        // whole body text.
        if (Intrinsics.areEqual(url, "https://webapi.signin.example/auth/apple")) {
            StatusResponseMatcher matcher = StatusResponseMatcher.ACCEPT_ALL;
            DependencyProvider dependencyProvider = appleSignInActivity.binding;
            if (dependencyProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((WebView) dependencyProvider.third).evaluateJavascript("(function() { return document.body.textContent; })();", new JsResultCallback(appleSignInActivity, matcher));
        } else {
            StatusResponseMatcher matcher = StatusResponseMatcher.STATUS;
            DependencyProvider dependencyProvider = appleSignInActivity.binding;
            if (dependencyProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((WebView) dependencyProvider.third).evaluateJavascript("(function() { return document.body.textContent; })();", new JsResultCallback(appleSignInActivity, matcher));
        }
        // The base call comes last, after the progress change and the script request.
        super.onPageFinished(view, url);
    }
}
