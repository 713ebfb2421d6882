/*
 * Keeps the notification's icon, title and description, found by id under the inflated root. The
 * inflate method inflates detached, adds the view to the parent only when the flag is set, then
 * builds the binding on that view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatia.R;

/**
 * Views of the in-app notification (layout view_notification).
 */
public final class NotificationBinding {
    public final View root;
    public final ImageView icon;
    public final TextView title;
    public final TextView description;

    private NotificationBinding(View root) {
        this.root = root;
        this.icon = root.findViewById(R.id.notification_icon);
        this.title = root.findViewById(R.id.notification_title);
        this.description = root.findViewById(R.id.notification_description);
    }

    public View getRoot() {
        return root;
    }

    public static NotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the notification root and not the parent;
        // attaching is left to addView below.
        View view = inflater.inflate(R.layout.view_notification, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new NotificationBinding(view);
    }
}
