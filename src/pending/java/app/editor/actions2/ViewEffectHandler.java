package app.editor.actions2;

import app.editor.actions.EditorRoute;
import app.editor.actions.ExportFinishedEffect;
import app.editor.actions.ExportNavigationEffect;
import app.editor.actions.ExportedFileEffect;
import app.editor.actions.ExportedImageEffect;
import app.editor.actions.RetryEffect;
import app.editor.actions.ShareEffect;
import app.editor.actions.ShowAdjustmentsTip;
import app.editor.actions.ShowBack;
import app.editor.actions.ShowDialogEffect;
import app.editor.actions.ShowErrorEffect;
import app.editor.actions.ShowExit;
import app.editor.actions.ShowFrameTip;
import app.editor.actions.ShowHdTip;
import app.editor.actions.ShowTooltipEffect;
import app.editor.state.EditorLaunchHolder;
import app.editor.state.EditorUiState;
import app.onboarding.binding.EditorBinding;
import kotlinx.coroutines.Dispatchers;
import app.coroutines.RecyclerScrollHelper;
import app.library2.AdjustmentsListView;
import app.adjust.AdjustmentSet;
import com.seltatia.editor.adjustment.AdjustmentType;
import app.coroutine.ToolState;
import app.viewconfig.DialogConfig;
import app.viewconfig.ViewConfig;
import app.signin.DialogHelper;
import J.StateConsumer;
import widgets.recycler.ItemListController;
import widgets.recycler.ItemsController;
import styles.StyleListController;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import launcher.CoroutineLauncher;
import tooltip.TooltipDelayedShow;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.editor.presentation.EditorView;
import com.seltatia.editor.presentation.tooltip.ToolTipView;

import java.io.File;
import java.util.ArrayList;

/**
 * Turns each editor route effect into one UI action on the editor view. Effects that match no
 * branch are ignored.
 */
public final class ViewEffectHandler implements StateConsumer {

    public final EditorView view;

    public ViewEffectHandler(EditorView editorView) {
        this.view = editorView;
    }

    @Override
    public final void accept(Object obj) {
        // Anything that is not an EditorRoute fails here with a ClassCastException.
        EditorRoute editorRoute = (EditorRoute) obj;
        EditorView editorView = this.view;
        Intrinsics.checkNotNullParameter(editorView, "$view");
        if (editorRoute instanceof ExportedFileEffect) {
            File file = ((ExportedFileEffect) editorRoute).file;
            Intrinsics.checkNotNullParameter(file, "file");
            EditorUiState uiState = editorView.uiState;
            // The state is marked dirty before sharing starts, so it stays set even if the share
            // below fails.
            uiState.dirty = true;
            EditorView view2 = uiState.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/jpeg");
                // Flag 1 is the platform's read-URI grant, which lets the chosen app open the
                // content URI.
                intent.setFlags(1);
                intent.putExtra("android.intent.extra.STREAM",
                        FileProvider.b(view2, file, view2.getApplicationContext().getPackageName() + ".provider"));
                view2.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                Timber.e(e);
            }
        } else if (editorRoute instanceof ExportedImageEffect) {
            ExportedImageEffect exportedImageEffect2 = (ExportedImageEffect) editorRoute;
            CoroutineLauncher.launch(editorView, null, new ShareResultCoroutine(editorView, exportedImageEffect2, null), 3);
        } else if (editorRoute instanceof ShowDialogEffect) {
            // The action is stored before the permission request starts, so it is already in place
            // when the result comes back.
            EditorViewAction action = new EditorViewAction(editorView, 0);
            EditorLaunchHolder launchHolder = editorView.launchHolder;
            launchHolder.pendingAction = action;
            ActivityResultLauncher launch = launchHolder.requestStorageWritePermissionLauncher;
            if (launch == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requestStorageWritePermissionLauncher");
                throw null;
            }
            launch.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        } else if (editorRoute instanceof ExportNavigationEffect) {
            AdjustmentsListView adjustmentsListView = editorView.vOverlapToolAdjustments;
            if (adjustmentsListView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vOverlapToolAdjustments");
                throw null;
            }
            AdjustmentSet adjustments = adjustmentsListView.adjustments;
            // The set is reset first, so the list shows exactly these nine types in this order.
            // Leftover selections are not kept.
            adjustments.reset();
            ArrayList list = adjustments.select(AdjustmentType.EXPOSURE, AdjustmentType.CONTRAST, AdjustmentType.SATURATION,
                    AdjustmentType.VIBRANCE, AdjustmentType.SHARPNESS, AdjustmentType.HIGHLIGHT, AdjustmentType.SHADOWS,
                    AdjustmentType.TEMPERATURE, AdjustmentType.TINT);
            ItemsController itemsController = adjustmentsListView.itemsController;
            // The list is cleared before the items are added, so repeated effects never duplicate
            // entries.
            itemsController.clear();
            itemsController.addAll(adjustmentsListView.toItems(list));
        } else if (editorRoute instanceof RetryEffect) {
            EditorViewState viewState = editorView.viewState;
            // Nothing happens when no view state is held or the current tool is not a style list.
            if (viewState != null) {
                ToolState tool = viewState.tool;
                if (tool instanceof StyleState) {
                    StyleListController styleListController = editorView.stylesDecorator;
                    if (styleListController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stylesDecorator");
                        throw null;
                    }
                    // Example: with 50 styles and position 10, 40 remain and the list jumps. At
                    // position 35 only 15 remain and it scrolls smoothly. Both paths target the
                    // last adapter position.
                    int visiblePosition = ((LinearLayoutManager) styleListController.layoutManager.getValue()).W0();
                    // Far from the end: jump directly, otherwise scroll smoothly
                    if (((StyleState) tool).styles.size() - visiblePosition > 20) {
                        ItemListController listController = editorView.stylesDecorator;
                        if (listController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stylesDecorator");
                            throw null;
                        }
                        RecyclerView recyclerView = listController.recyclerView;
                        // If no RecyclerView is attached, the scroll is skipped silently.
                        if (recyclerView != null) {
                            recyclerView.c0(listController.adapter.a() - 1);
                        }
                    } else {
                        ItemListController listController = editorView.stylesDecorator;
                        if (listController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stylesDecorator");
                            throw null;
                        }
                        RecyclerView recyclerView = listController.recyclerView;
                        if (recyclerView != null) {
                            RecyclerScrollHelper.smoothScrollTo(recyclerView, listController.adapter.a() - 1);
                        }
                    }
                }
            }
        } else if (editorRoute instanceof ShowTooltipEffect) {
            ShowTooltipEffect showTooltipEffect = (ShowTooltipEffect) editorRoute;
            // Tooltips that are already showing are cleared first, so at most one of these three
            // is started.
            editorView.clearTooltips();
            if (showTooltipEffect instanceof ShowFrameTip) {
                EditorBinding binding = editorView.binding;
                if (binding != null) {
                    ToolTipView toolTipView = binding.frameTooltip;
                    toolTipView.getClass();
                    // The tooltip is shown through a coroutine on the default dispatcher, and the
                    // return ends handling here. A missing binding throws instead.
                    CoroutineLauncher.launch(toolTipView, Dispatchers.getDefault(), new TooltipDelayedShow(toolTipView, null), 2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (showTooltipEffect instanceof ShowHdTip) {
                EditorBinding binding2 = editorView.binding;
                if (binding2 != null) {
                    ToolTipView toolTipView2 = binding2.hdTooltip;
                    toolTipView2.getClass();
                    CoroutineLauncher.launch(toolTipView2, Dispatchers.getDefault(), new TooltipDelayedShow(toolTipView2, null), 2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (showTooltipEffect instanceof ShowAdjustmentsTip) {
                EditorBinding binding3 = editorView.binding;
                if (binding3 != null) {
                    ToolTipView toolTipView3 = binding3.adjustmentsTooltip;
                    toolTipView3.getClass();
                    CoroutineLauncher.launch(toolTipView3, Dispatchers.getDefault(), new TooltipDelayedShow(toolTipView3, null), 2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (editorRoute instanceof ShowExit) {
            int type = ViewConfig.TYPE;
            // The dialog is built from two string resources. Nothing else changes on exit.
            DialogHelper.show(editorView, new DialogConfig(2131886579, 2131886578));
        } else if (editorRoute instanceof ShowBack) {
            // The remaining effects each hand their work to a coroutine launched in the view's
            // scope.
            CoroutineLauncher.launch(editorView, null, new ShowSaveHintCoroutine(editorView, null), 3);
        } else if (editorRoute instanceof ShareEffect) {
            CoroutineLauncher.launch(editorView, null, new PhotoPreprocessErrorCoroutine(editorView, null), 3);
        } else if (editorRoute instanceof ShowErrorEffect) {
            CoroutineLauncher.launch(editorView, null, new ShowProcessingHintCoroutine(editorView, null), 3);
        } else if (editorRoute instanceof ExportFinishedEffect) {
            // Closing the editor is the whole response to a finished export.
            editorView.finishEditor();
        }
    }
}
