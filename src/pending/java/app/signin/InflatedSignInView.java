/*
 * Inflates a sign-in layout into a given parent and wires its clicks to callbacks supplied at
 * construction. bindLayout adds the inflated view to the parent and looks up three required
 * children. If one is missing it throws and names the first missing child; if all are found it
 * installs the listeners.
 */
package app.signin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.HomeAction;
import app.home.HomeStateCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import listeners.ComponentClickListener;
import app.support.ComponentHolder;
import app.util.Helpers;
import androidx.viewbinding.ViewBindings;

public final class InflatedSignInView
extends Helpers {
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function1 onSelect;
    public final Context context;

    /**
     * toVersionDialog becomes onFirstAction, toLogoutDialog becomes onSecondAction and toMainMenu
     * becomes onSelect.
     */
    public InflatedSignInView(Context context, HomeStateCallback toMainMenu, HomeAction toVersionDialog, HomeAction toLogoutDialog) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.onSelect = toMainMenu;
        this.onFirstAction = toVersionDialog;
        this.onSecondAction = toLogoutDialog;
    }

    @Override
    public final void bindLayout(FrameLayout parent, Function0 onCreatedCallback) {
        // attachToRoot is false, so the parent supplies layout params while the explicit addView
        // below does the adding.
        View view = LayoutInflater.from(this.context).inflate(2131493089, parent, false);
        parent.addView(view);
        // id always holds the lookup in progress, so after a failed lookup the exception names
        // that child's resource.
        int id = 2131297141;
        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297141);
        if (layout != null) {
            id = 2131297150;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297150);
            if (textView != null) {
                id = 2131297156;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297156);
                if (linearLayout != null) {
                    ComponentHolder componentHolder = new ComponentHolder((LinearLayout) view, layout, textView, linearLayout, 20);
                    // Through PresenterClickListener, a click on the third child runs
                    // onFirstAction and a click on the holder's tertiary view runs onSecondAction.
                    // The secondary view starts out selected.
                    linearLayout.setOnClickListener(new PresenterClickListener(this, 0));
                    ((TextView) componentHolder.tertiary).setOnClickListener(new PresenterClickListener(this, 1));
                    ((LinearLayout) componentHolder.secondary).setSelected(true);
                    ((LinearLayout) componentHolder.secondary).setOnClickListener(new ComponentClickListener(componentHolder, 1, this));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
