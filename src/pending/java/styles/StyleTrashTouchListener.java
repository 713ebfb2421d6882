/*
 * A touch listener that tests each touch against the trash view and swaps the trash drawables by
 * whether the touch is inside it. On a release inside, it removes the item at the provided
 * position from the styles adapter and dispatches StyleRemovedEvent. It reaches the trash view and
 * the editor view through fields of the owner's interpolateScroll object, and it sets the owner's
 * swipeState to 1 on a drop.
 */
package styles;

import app.editor.actions.StyleRemovedEvent;
import app.editor.actions2.ItemSelectionFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.datepicker.c_2;
import com.seltatia.editor.presentation.EditorView;

import itemtouch.PositionProvider;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import widgets.recycler.ItemAdapter;
import widgets.recycler.ItemListController;

public final class StyleTrashTouchListener implements View.OnTouchListener {
    public final ScrollSpeedCallback owner;
    public final PositionProvider positionProvider;

    public StyleTrashTouchListener(ScrollSpeedCallback owner, PositionProvider positionProvider) {
        this.owner = owner;
        this.positionProvider = positionProvider;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ScrollSpeedCallback callback = this.owner;
        c_2 trash = callback.interpolateScroll;
        View trashView = (ImageView) trash.b;
        // The bounds are strict and compare raw touch coordinates with the view's x and y.
        // Outside, the idle drawables are restored and the touch is left unconsumed.
        if (motionEvent.getRawY() <= trashView.getY() || motionEvent.getRawY() >= trashView.getY() + ((float) trashView.getHeight()) || motionEvent.getRawX() <= trashView.getX() || motionEvent.getRawX() >= trashView.getX() + ((float) trashView.getWidth())) {
            ((ImageView) trash.b).setImageDrawable((Drawable) trash.g);
            ((ImageView) trash.b).setBackground((Drawable) trash.e);
            return false;
        }
        ((ImageView) trash.b).setImageDrawable((Drawable) trash.f);
        ((ImageView) trash.b).setBackground((Drawable) trash.d);
        // Action 1 is MotionEvent.ACTION_UP, so only a release over the trash removes anything; a
        // move over it only changes its drawables.
        if (motionEvent.getAction() != 1) {
            return false;
        }
        int adapterPosition = this.positionProvider.getPosition();
        callback.swipeState = 1;
        EditorView editorView = ((ItemSelectionFilter) trash.c).view;
        ItemListController stylesDecorator = editorView.stylesDecorator;
        if (stylesDecorator != null) {
            ItemAdapter adapter = stylesDecorator.adapter;
            // An out-of-range position skips the list removal, but the event is still dispatched
            // with that position.
            if (adapterPosition >= 0) {
                ArrayList items = adapter.items;
                if (adapterPosition < items.size()) {
                    items.remove(adapterPosition);
                    adapter.observer.notifyItemRemoved(adapterPosition);
                }
            }
            editorView.dispatch(new StyleRemovedEvent(adapterPosition));
            return true;
        }
        // This is reached only when the editor's stylesDecorator was never set.
        Intrinsics.throwUninitializedPropertyAccessException("stylesDecorator");
        throw null;
    }
}
