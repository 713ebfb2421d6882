/*
 * Collects flow values for an EditorViewModel, with the switchIndex fixed at construction choosing
 * how each value is handled. Index 0 treats each value as a StyleSelection and runs a
 * SelectionEmitter for it through CoroutineLauncher.withContext on the main dispatcher. Any other
 * index treats the value as a SharedStatus and emits a StatusEvent into the owner's state. In both
 * cases, an inner call that suspends passes COROUTINE_SUSPENDED back to the caller; otherwise Unit
 * is returned.
 */
package app.editor.actions;

import com.seltatia.editor.domain.StyleSelection;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import launcher.CoroutineLauncher;
import app.styles.sharing.SharedStatus;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StyleFlowCollector implements FlowCollector {
    public final int switchIndex;
    public final EditorViewModel owner;

    public StyleFlowCollector(EditorViewModel editorViewModel, int switchIndex) {
        this.switchIndex = switchIndex;
        this.owner = editorViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Object unit = Unit.INSTANCE;
        EditorViewModel editorViewModel = this.owner;
        // Only 0 selects the style path; 1, 2 or any other value, negatives included, take the
        // default path. A value of the wrong type for the chosen path fails at the cast.
        switch (this.switchIndex) {
            case 0:
                StyleSelection selection = (StyleSelection) obj;
                SelectionEmitter selectionEmitter = new SelectionEmitter(editorViewModel, selection, null);
                kotlinx.coroutines.CoroutineDispatcher defaultIo = kotlinx.coroutines.Dispatchers.getDefault();
                Object withContext = CoroutineLauncher.withContext(continuation, kotlinx.coroutines.Dispatchers.getMain(), selectionEmitter);
                if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return withContext;
                }
                return unit;
            default:
                SharedStatus status = (SharedStatus) obj;
                EditorViewModel editorViewModel2 = this.owner;
                // Each status is wrapped in a new StatusEvent before it is emitted.
                Object emit = editorViewModel2.state.emit(new StatusEvent(status), continuation);
                if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return emit;
                }
                return unit;
        }
    }
}
