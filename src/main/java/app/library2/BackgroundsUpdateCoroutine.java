/*
 * A suspend lambda that rebuilds the frames panel list. The list starts with a none item, selected
 * when the panel has no frame, followed by one FrameViewModel per frame, or by a single
 * placeholder when there are no frames. The lambda stores the list in panel.frameItems, reloads
 * the bottom panel controller, and scrolls past the selected frame when a frame number was given.
 * FramesPanelView.updateFrameSelection runs it on the main dispatcher, where Android views must be
 * touched.
 */
package app.library2;

import com.seltatia.widgets.editorpanel.EditorBottomPanelView;

import app.adapters.TypedItemAdapter;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import editor.items.FrameViewModel;
import com.seltatia.background.NoBackgroundViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import widgets.recycler.ItemViewModel;
import widgets.recycler.NonLinearListController;

import java.util.ArrayList;
import java.util.Iterator;

public final class BackgroundsUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FramesPanelView panel;
    public final Integer frameNumber;

    public BackgroundsUpdateCoroutine(FramesPanelView panel, Integer frameNumber, Continuation continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, continuation);
        this.panel = panel;
        this.frameNumber = frameNumber;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BackgroundsUpdateCoroutine(panel, frameNumber, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BackgroundsUpdateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any UI work is done.
        ResultKt.throwOnFailure(result);
        ArrayList items = new ArrayList<>();
        int i = 0;
        FramesPanelView panel;
        // The none item is always at index 0.
        items.add(new NoBackgroundViewModel((panel = this.panel).frame == null, new BackgroundActionLambda2(panel, 2)));
        ArrayList frames = panel.frames;
        if (!frames.isEmpty()) {
            items.addAll(FramesPanelView.buildFrameItems(panel, frames));
        } else {
            // With no frames loaded, a TypedItemAdapter placeholder takes the place of the frame
            // items.
            items.add(new TypedItemAdapter(1));
        }
        // frameItems is refilled in place so that it mirrors the list handed to the controller.
        ArrayList frameItems = panel.frameItems;
        frameItems.clear();
        frameItems.addAll(items);
        EditorBottomPanelView bottomPanel = FramesPanelView.bindingOf(panel).bottomPanel;
        NonLinearListController itemsController = bottomPanel.itemsController;
        itemsController.clear();
        itemsController.addItems(items);
        // The value of frameNumber is not compared with the frames; it only decides whether to
        // scroll. The selection comes from FrameViewModel.selected. The method returns Unit when
        // the scroll branch runs and null otherwise.
        if (frameNumber != null) {
            // Scroll to the item after the selected frame, or to the first item when none is selected
            Iterator iterator = items.iterator();
            // Example: items [none, f1, f2, f3] with f2 selected stop at i = 2 and scroll to 3.
            // With no frame selected, i becomes -1 and then 0.
            while (true) {
                if (!iterator.hasNext()) {
                    i = -1;
                    break;
                }
                ItemViewModel item = (ItemViewModel) iterator.next();
                if (item instanceof FrameViewModel && ((FrameViewModel) item).selected) {
                    break;
                }
                i++;
            }
            if (i < items.size() - 1) {
                i++;
            }
            if (i >= 0) {
                FramesPanelView.bindingOf(panel).bottomPanel.scrollToPosition(i);
            }
            return Unit.INSTANCE;
        }
        return null;
    }
}
