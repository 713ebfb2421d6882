/*
 * Wraps a single RecyclerView in a final field, and the constructor only stores it.
 */
package app.onboarding.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
