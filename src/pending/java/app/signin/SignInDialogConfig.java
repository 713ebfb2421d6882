/*
 * Describes one of two popups to PopupContent consumers. The constructor used sets type, and type
 * then decides the title, message, icon style, popup mode and action content. The getters return
 * what the constructor stored, except getAction, which casts content back to the class that type
 * implies.
 */
package app.signin;

import android.content.Context;

import banner.ExpiredBanner;
import app.home.HomeAction;
import app.home.HomeStateCallback;
import kotlin.jvm.internal.Intrinsics;
import app.popup.PopupContent;
import popup.PopupMode;
import app.util.Helpers;

public final class SignInDialogConfig implements PopupContent {
    public final Helpers content;
    public boolean checked;
    public final SignInBanner style;
    public final PopupMode mode;
    public final int type;
    public final String messageText;
    public final String titleText;
    public final boolean dismissible;

    public SignInDialogConfig(Context context, boolean dismissible, HomeStateCallback toMainMenu, HomeAction toVersionDialog, HomeAction toLogoutDialog) {
        // In type 0, dismissible comes from the caller and the popup starts visible. The mode is
        // BOTH and the content is an InflatedSignInView built from the three navigation callbacks.
        this.type = 0;
        Intrinsics.checkNotNullParameter(context, "context");
        this.dismissible = dismissible;
        this.checked = true;
        this.mode = PopupMode.BOTH;
        this.style = new SignInBanner(context, 0);
        String string2 = context.getString(2131886823);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        this.titleText = string2;
        String string3 = context.getString(2131886822);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        this.messageText = string3;
        this.content = new InflatedSignInView(context, toMainMenu, toVersionDialog, toLogoutDialog);
    }

    public SignInDialogConfig(Context context, String paymentSource, String skuId) {
        super();
        // Type 1 is always dismissible, with mode FULL, a zero-padding icon style and an
        // ExpiredBanner content tagged "gp_expired". checked keeps its default of false, so
        // isVisible returns false unless a caller sets it.
        this.type = 1;
        Intrinsics.checkNotNullParameter(context, "context");
        this.dismissible = true;
        this.mode = PopupMode.FULL;
        String string2 = context.getString(2131886370);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        this.titleText = string2;
        String string3 = context.getString(2131886369);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        this.messageText = string3;
        this.style = new SignInBanner(context, 1);
        this.content = new ExpiredBanner(0, context, paymentSource, skuId, "gp_expired");
    }

    @Override
    public final boolean isVisible() {
        return this.checked;
    }

    @Override
    public final boolean isDismissible() {
        return this.dismissible;
    }

    @Override
    public final CharSequence getMessage() {
        return this.messageText;
    }

    @Override
    public final String getTitle() {
        return this.titleText;
    }

    @Override
    public final SignInBanner getIcon() {
        return this.style;
    }

    @Override
    public final PopupMode getStyle() {
        return this.mode;
    }

    @Override
    public final Helpers getAction() {
        // type and content are both final and set in the same constructor, so the cast matches the
        // object built: 0 gives the InflatedSignInView and any other value gives the
        // ExpiredBanner.
        int n = this.type;
        Helpers helpers = this.content;
        switch (n) {
            case 0: {
                return (InflatedSignInView)helpers;
            }
        }
        return (ExpiredBanner)helpers;
    }
}
