package app.editor.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What runs once the overlap tool has slid away (com.facebook.d_2.i) on the way back to the styles
 * strip or to the hidden tools. Neither captures a view or state; EditorView.switchTool brings the
 * strip back beside the call, so nothing is left to do at the end.
 */
public final class ToolTransitions {
    public static final Function0<Unit> toStyles = () -> Unit.INSTANCE;
    public static final Function0<Unit> toEmpty = () -> Unit.INSTANCE;

    private ToolTransitions() {
    }
}
