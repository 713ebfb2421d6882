/*
 * Field-less tip route, distinguished from the other tip routes only by its type.
 */
package app.editor.actions;

public final class ShowAdjustmentsTip extends ShowTip {
}
