/*
 * Holds three Object slots tagged by an integer kind, and each method casts the slots to the types
 * it expects. Kind 2 is an analytics event: putString fills its concurrent property map and
 * serialize renders the name, the properties and the destination list as text. Kind 10 comes from
 * bind, which wraps a card view and two of its child image views. Calling putString or serialize
 * on an instance whose third slot is not a ConcurrentHashMap throws ClassCastException.
 */
package analytics.events;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DependencyProvider {
    public int kind;
    public final Object owner;
    public final Object second;
    public final Object third;

    /**
     * Stores the three slots as given, with no null or type checks.
     */
    public DependencyProvider(final Object o, final Object o2, final Object o3, final int kind) {
        this.kind = kind;
        this.owner = o;
        this.second = o2;
        this.third = o3;
    }

    /**
     * Kind 2, an event. Owner is its name, second holds the destination names, and third is a
     * concurrent property map that putString fills and serialize reads.
     */
    public DependencyProvider(final String s, final List list) {
        this.kind = 2;
        // Only the list is null-checked; a null name is accepted and later appended as "null" by
        // serialize.
        Intrinsics.checkNotNullParameter(list, "analytics");
        this.owner = s;
        this.second = list;
        this.third = new ConcurrentHashMap();
    }

    /**
     * The second child is looked up only after the first is found, so the exception names the
     * first missing view in lookup order. The root view must be a CardView, or the cast throws.
     */
    public static DependencyProvider bind(final View view) {
        final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131296540);
        int n;
        if (appCompatImageView == null) {
            n = 2131296540;
        }
        else {
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131296548);
            if (imageView != null) {
                return new DependencyProvider((CardView)view, appCompatImageView, imageView, 10);
            }
            n = 2131296548;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    /**
     * A repeated name replaces the earlier value, so only the last value is kept.
     */
    public final void putString(final String name, final String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        ((ConcurrentHashMap)this.third).put(name, value);
    }

    /**
     * Example: name "open", property screen=home and destinations [a, b] give
     * "event:open\nscreen:home\nanalytic systems: a b \n". Each destination has a trailing space,
     * and an empty list leaves "analytic systems: \n".
     */
    public final String serialize() {
        final StringBuilder sb = new StringBuilder("event:");
        sb.append((String)this.owner);
        sb.append("\n");
        // ConcurrentHashMap gives no key order, and its iterator is weakly consistent. Concurrent
        // putString calls never throw here but are not guaranteed to appear.
        final Iterator<String> iterator = ((ConcurrentHashMap)this.third).keySet().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            sb.append(key);
            sb.append(":");
            sb.append(((ConcurrentHashMap)this.third).get(key));
            sb.append("\n");
        }
        sb.append("analytic systems: ");
        final Iterator iterator2 = ((List)this.second).iterator();
        while (iterator2.hasNext()) {
            sb.append((String)iterator2.next());
            sb.append(" ");
        }
        sb.append("\n");
        final String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
