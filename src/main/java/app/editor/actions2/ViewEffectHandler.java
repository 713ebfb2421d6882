/*
 * Maps editor news to effects on the editor view through one if-else chain, so each news value
 * triggers at most one branch. Some branches act on views directly: sharing an exported file,
 * rebuilding the adjustment list, scrolling the style list, showing a notification or finishing
 * the view. Other branches launch coroutines: the routed share, the two hints, the preprocess
 * error and the delayed tooltips. Only the tooltip launches name the default dispatcher; the rest
 * are launched on the view with no dispatcher given.
 */
package app.editor.actions2;

import com.seltatia.editor.domain.EditorNews;
import com.seltatia.editor.presentation.delegate.EditorViewPermissionsDelegate;
import S3.ActivityEditorBinding;
import kotlinx.coroutines.Dispatchers;
import app.library2.AdjustmentsListView;
import app.adjust.AdjustmentSet;
import com.seltatia.editor.adjustment.AdjustmentType;
import app.coroutine.EditorState;
import com.seltatia.widgets.notification.NotificationView;
import J.StateConsumer;
import widgets.recycler.ItemListController;
import widgets.recycler.NonLinearListController;
import styles.StyleListController;
import kotlin.jvm.internal.Intrinsics;
import launcher.CoroutineLauncher;
import tooltip.TooltipDelayedShowKt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.editor.presentation.EditorView;
import com.seltatia.editor.presentation.tooltip.ToolTipView;

import java.io.File;
import java.util.ArrayList;

/**
 * Turns each editor news into one UI action on the editor view. News that match no
 * branch are ignored.
 */
public final class ViewEffectHandler implements StateConsumer {

    /**
     * Target of every effect, and also the receiver on which the share, hint and error coroutines
     * are launched.
     */
    public final EditorView view;

    public ViewEffectHandler(EditorView editorView) {
        this.view = editorView;
    }

    @Override
    public final void accept(Object obj) {
        // Anything that is not an EditorNews fails here with a ClassCastException.
        EditorNews editorRoute = (EditorNews) obj;
        EditorView editorView = this.view;
        Intrinsics.checkNotNullParameter(editorView, "$view");
        if (editorRoute instanceof EditorNews.Exported) {
            File file = ((EditorNews.Exported) editorRoute).getExportedImage();
            Intrinsics.checkNotNullParameter(file, "file");
            // The share delegate marks the share as pending before the chooser opens, so the
            // result is reported when the user comes back.
            editorView.getShareDelegate().share(file);
        } else if (editorRoute instanceof EditorNews.ExportedWithRoute) {
            EditorNews.ExportedWithRoute exportedImageEffect2 = (EditorNews.ExportedWithRoute) editorRoute;
            // The routed share is handed to shareResultCoroutine in a coroutine launched on the
            // view, so accept does not wait for it to complete.
            CoroutineLauncher.launch(editorView, null, (scope, continuation) -> ShareResultCoroutineKt.shareResultCoroutine(editorView, exportedImageEffect2, continuation), 3);
        } else if (editorRoute instanceof EditorNews.SaveDenied) {
            EditorViewAction action = new EditorViewAction(editorView, 0);
            EditorViewPermissionsDelegate launchHolder = editorView.getPermissionsDelegate();
            // The callback is installed before the request, so the permission result has a handler
            // to call back into.
            launchHolder.setPermissionCallback(action);
            launchHolder.requestWritePermission();
        } else if (editorRoute instanceof EditorNews.Reset) {
            AdjustmentsListView adjustmentsListView = editorView.getVOverlapToolAdjustments();
            if (adjustmentsListView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vOverlapToolAdjustments");
                throw null;
            }
            AdjustmentSet adjustments = adjustmentsListView.adjustmentRegistry;
            // The registry is reset first so that the items built below read the default values.
            // Clearing the adapter before adding keeps the old rows from staying next to the new
            // ones.
            adjustments.reset();
            // These nine types, in this order, decide which rows exist after a reset and in what
            // order they appear. A type left out here has no row.
            ArrayList list = adjustments.getAdjustments(AdjustmentType.EXPOSURE, AdjustmentType.CONTRAST, AdjustmentType.SATURATION,
                    AdjustmentType.VIBRANCE, AdjustmentType.SHARPNESS, AdjustmentType.HIGHLIGHT, AdjustmentType.SHADOWS,
                    AdjustmentType.TEMPERATURE, AdjustmentType.TINT);
            NonLinearListController itemsController = adjustmentsListView.adjustmentsAdapter;
            itemsController.clear();
            itemsController.addItems(adjustmentsListView.buildItems(list));
        } else if (editorRoute instanceof EditorNews.ProcessingFinished) {
            // When there is no current state, or the active tool is not the style tool,
            // ProcessingFinished causes no scroll.
            EditorViewState viewState = editorView.getCurrentState();
            if (viewState != null) {
                EditorState tool = viewState.tool;
                if (tool instanceof StyleState) {
                    StyleListController styleListController = editorView.getStylesDecorator();
                    if (styleListController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stylesDecorator");
                        throw null;
                    }
                    // Example: 60 styles with the last visible row at 30 gives 30 > 20, so the
                    // list jumps; 40 styles with row 30 gives 10, so it scrolls smoothly. When no
                    // row is visible the position is -1, so the gap is the size plus one.
                    int visiblePosition = ((LinearLayoutManager) styleListController.layoutManager.getValue()).findLastVisibleItemPosition();
                    // Far from the end: jump directly, otherwise scroll smoothly
                    if (((StyleState) tool).styles.size() - visiblePosition > 20) {
                        ItemListController listController = editorView.getStylesDecorator();
                        if (listController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stylesDecorator");
                            throw null;
                        }
                        RecyclerView recyclerView = listController.recyclerView;
                        if (recyclerView != null) {
                            // The target is the adapter's last item, counted from the adapter
                            // rather than from the styles list. A controller without a
                            // RecyclerView is skipped.
                            recyclerView.scrollToPosition(listController.adapter.getItemCount() - 1);
                        }
                    } else {
                        ItemListController listController = editorView.getStylesDecorator();
                        if (listController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stylesDecorator");
                            throw null;
                        }
                        RecyclerView recyclerView = listController.recyclerView;
                        if (recyclerView != null) {
                            // For short distances a smooth scroll animates through the remaining
                            // rows.
                            recyclerView.smoothScrollToPosition(listController.adapter.getItemCount() - 1);
                        }
                    }
                }
            }
        } else if (editorRoute instanceof EditorNews.Confirmation) {
            EditorNews.Confirmation showTooltipEffect = (EditorNews.Confirmation) editorRoute;
            // All tooltips are hidden before one is scheduled, so earlier tooltips do not remain
            // next to the new one.
            editorView.hideToolTips();
            if (showTooltipEffect instanceof EditorNews.Confirmation.Dismiss) {
                ActivityEditorBinding binding = editorView.getBinding();
                if (binding != null) {
                    ToolTipView toolTipView = binding.vFrameToolTip;
                    // getClass() throws NullPointerException if the tooltip view is null, before
                    // any coroutine is launched.
                    toolTipView.getClass();
                    // The delayed show runs in the tooltip view's own scope on the default
                    // dispatcher. Returning here skips the unset-binding throw below.
                    CoroutineLauncher.launch(toolTipView, Dispatchers.getDefault(), (scope, continuation) -> TooltipDelayedShowKt.tooltipDelayedShow(toolTipView, continuation), 2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (showTooltipEffect instanceof EditorNews.Confirmation.Accept) {
                ActivityEditorBinding binding2 = editorView.getBinding();
                if (binding2 != null) {
                    ToolTipView toolTipView2 = binding2.vHDToolTip;
                    toolTipView2.getClass();
                    // Accept targets the HD tooltip, with the same delayed launch as the frame
                    // tooltip.
                    CoroutineLauncher.launch(toolTipView2, Dispatchers.getDefault(), (scope, continuation) -> TooltipDelayedShowKt.tooltipDelayedShow(toolTipView2, continuation), 2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (showTooltipEffect instanceof EditorNews.Confirmation.Decline) {
                ActivityEditorBinding binding3 = editorView.getBinding();
                if (binding3 != null) {
                    ToolTipView toolTipView3 = binding3.vAdjustmentsToolTip;
                    toolTipView3.getClass();
                    // Decline targets the adjustments tooltip; any other Confirmation subtype only
                    // hides tooltips.
                    CoroutineLauncher.launch(toolTipView3, Dispatchers.getDefault(), (scope, continuation) -> TooltipDelayedShowKt.tooltipDelayedShow(toolTipView3, continuation), 2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (editorRoute instanceof EditorNews.Pending) {
            // The notice is built from two string resources. Nothing else changes here.
            NotificationView.Companion.show(editorView, new NotificationView.ViewConfig(2131231072, 2131886579, 2131886578, 1300L));
        } else if (editorRoute instanceof EditorNews.Shared) {
            // Shared, Stopped and ProcessingStarted each launch a coroutine on the view, so accept
            // does not wait for them.
            CoroutineLauncher.launch(editorView, null, new ShowSaveHintCoroutine(editorView, null), 3);
        } else if (editorRoute instanceof EditorNews.Stopped) {
            // Stopped leads to the error toast and the follow-up coroutine.
            CoroutineLauncher.launch(editorView, null, new PhotoPreprocessErrorCoroutine(editorView, null), 3);
        } else if (editorRoute instanceof EditorNews.ProcessingStarted) {
            CoroutineLauncher.launch(editorView, null, new ShowProcessingHintCoroutine(editorView, null), 3);
        } else if (editorRoute instanceof EditorNews.Error) {
            // Closing the editor is the whole response to an error.
            editorView.finish();
        }
    }
}
