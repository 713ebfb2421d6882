package app.editor.actions;

import app.adjust.Adjustment;
import app.styles.sharing.SharedStatus;
import com.seltatia.background.PrismaImage;
import com.seltatia.editor.domain.StyleSelection;
import com.seltatia.editor.domain.frame.Frame;
import com.seltatia.editor.pipeline.GlTexture;

/**
 * Maps each wish to exactly one EditorAction2 by concrete type. Grouped wishes test the shared
 * base first and then the subclass.
 */
public final class WishToActionMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        EditorStateFlow wish = (EditorStateFlow) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wish, "wish");
        EditorAction2 editorAction2;
        // Each group ends in a throw for any subtype it does not list. A new subclass of one of
        // these bases therefore needs its own branch here, or mapping it fails at runtime.
        if (wish instanceof ActionResultBase) {
            ActionResultBase actionResultBase = (ActionResultBase) wish;
            if (actionResultBase instanceof SaveFailedResult) {
                editorAction2 = new DismissAction();
            } else if (actionResultBase instanceof SaveSuccessResult) {
                editorAction2 = new ShowMessageAction();
            } else if (actionResultBase instanceof SaveProgressResult) {
                // The flag passes through unchanged, so SaveProgressResult and EnabledEvent stay
                // in step.
                boolean progressEnabled = ((SaveProgressResult) actionResultBase).progressEnabled;
                editorAction2 = new EnabledEvent(progressEnabled);
            } else if (actionResultBase instanceof StyleChangedResult) {
                StyleSelection selection = ((StyleChangedResult) actionResultBase).selection;
                editorAction2 = new SelectionDetailEvent(selection);
            } else if (actionResultBase instanceof StyleSelectionResult) {
                StyleSelection selection2 = ((StyleSelectionResult) actionResultBase).selection;
                editorAction2 = new SelectionEvent(selection2);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof EditorStateAction) {
            EditorStateAction abstractAdjustEvent = (EditorStateAction) wish;
            // Pairing is by type as written, not by similar names. For example, OpenAdjustments
            // yields ResetAction2 and StyleRemovedEvent yields ChangeOpacity.
            if (abstractAdjustEvent instanceof IntensityChangeAction) {
                StyleSelection selection3 = ((IntensityChangeAction) abstractAdjustEvent).selection;
                editorAction2 = new ChangeStyle(selection3);
            } else if (abstractAdjustEvent instanceof ClearEvent) {
                editorAction2 = new ClearAction();
            } else if (abstractAdjustEvent instanceof OpenAdjustments) {
                editorAction2 = new ResetAction2();
            } else if (abstractAdjustEvent instanceof ResizeEvent) {
                // Width and height are copied as they are, with no bounds or sign check.
                ResizeEvent resizeEvent = (ResizeEvent) abstractAdjustEvent;
                int width = resizeEvent.width;
                int height = resizeEvent.height;
                editorAction2 = new ChangeSize(width, height);
            } else if (abstractAdjustEvent instanceof OpenCameraEvent) {
                editorAction2 = new OpenCamera();
            } else if (abstractAdjustEvent instanceof ClosePanelEvent) {
                editorAction2 = new ClosePanel();
            } else if (abstractAdjustEvent instanceof StyleRemovedEvent) {
                int opacity = ((StyleRemovedEvent) abstractAdjustEvent).styleId;
                editorAction2 = new ChangeOpacity(opacity);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof SearchQuery) {
            String query = ((SearchQuery) wish).query;
            editorAction2 = new OpenEditor(query);
        } else if (wish instanceof AbstractToolAction) {
            AbstractToolAction abstractToolAction = (AbstractToolAction) wish;
            // In this group Undo yields ResetFilterAction and Redo yields ClearFilterAction.
            if (abstractToolAction instanceof ApplyEffect) {
                Adjustment effect = ((ApplyEffect) abstractToolAction).effect;
                editorAction2 = new ApplyFilterAction(effect);
            } else if (abstractToolAction instanceof Undo) {
                editorAction2 = new ResetFilterAction();
            } else if (abstractToolAction instanceof Redo) {
                editorAction2 = new ClearFilterAction();
            } else if (abstractToolAction instanceof ToggleFlag) {
                // ToggleFlag carries no data, so this always emits ToggleAction(false).
                editorAction2 = new ToggleAction(false);
            } else if (abstractToolAction instanceof Reset) {
                // Each group fixes its own mode: tools use ADJUSTMENTS, ResultBase uses INTENSITY,
                // edit actions use FRAME and background events use BACKGROUND_REPLACE. Clear or
                // reset wishes become ApplyTool(mode), and toggles become ApplyTool2(mode, flag).
                ImageMode imageMode = ImageMode.ADJUSTMENTS;
                editorAction2 = new ApplyTool(imageMode);
            } else if (abstractToolAction instanceof ToggleTool) {
                ImageMode imageMode2 = ImageMode.ADJUSTMENTS;
                boolean enabled = ((ToggleTool) abstractToolAction).enabled;
                editorAction2 = new ApplyTool2(imageMode2, enabled);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof ResultBase) {
            ResultBase resultBase = (ResultBase) wish;
            if (resultBase instanceof AlphaResult) {
                float alpha = ((AlphaResult) resultBase).alpha;
                editorAction2 = new ApplyAlphaAction(alpha);
            } else if (resultBase instanceof CancelResult) {
                ImageMode imageMode3 = ImageMode.INTENSITY;
                editorAction2 = new ApplyTool(imageMode3);
            } else if (resultBase instanceof FlagResult) {
                ImageMode imageMode4 = ImageMode.INTENSITY;
                boolean state = ((FlagResult) resultBase).flag;
                editorAction2 = new ApplyTool2(imageMode4, state);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof EditActionBase) {
            EditActionBase editActionBase = (EditActionBase) wish;
            if (editActionBase instanceof ApplyFrame) {
                Frame frame = ((ApplyFrame) editActionBase).frame;
                editorAction2 = new ApplyFrameAction(frame);
            } else if (editActionBase instanceof ClearEditAction) {
                ImageMode imageMode5 = ImageMode.FRAME;
                editorAction2 = new ApplyTool(imageMode5);
            } else if (editActionBase instanceof ToggleFrame) {
                ImageMode imageMode6 = ImageMode.FRAME;
                boolean flag = ((ToggleFrame) editActionBase).enabled;
                editorAction2 = new ApplyTool2(imageMode6, flag);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof AbstractBackgroundEvent) {
            AbstractBackgroundEvent abstractBackgroundEvent = (AbstractBackgroundEvent) wish;
            if (abstractBackgroundEvent instanceof ApplyBackgroundImage) {
                PrismaImage image = ((ApplyBackgroundImage) abstractBackgroundEvent).image;
                editorAction2 = new ApplyImageAction(image);
            } else if (abstractBackgroundEvent instanceof ClearBackground) {
                ImageMode imageMode7 = ImageMode.BACKGROUND_REPLACE;
                editorAction2 = new ApplyTool(imageMode7);
            } else if (abstractBackgroundEvent instanceof ToggleBackground) {
                ImageMode imageMode8 = ImageMode.BACKGROUND_REPLACE;
                boolean enabled2 = ((ToggleBackground) abstractBackgroundEvent).enabled;
                editorAction2 = new ApplyTool2(imageMode8, enabled2);
            } else if (abstractBackgroundEvent instanceof ResetBackground) {
                ResetBackground resetBackground = (ResetBackground) abstractBackgroundEvent;
                // The value is fixed and the ResetBackground instance is never read, so every
                // reset produces the same ProgressAction.
                ProgressAction progressAction = new ProgressAction(452);
                editorAction2 = progressAction;
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof NavigationResultBase) {
            NavigationResultBase navigationResultBase = (NavigationResultBase) wish;
            if (navigationResultBase instanceof RouteResult) {
                editorAction2 = new RouteAction();
            } else if (navigationResultBase instanceof ShowStyleResult) {
                SharedStatus styleSet = ((ShowStyleResult) navigationResultBase).styleSet;
                editorAction2 = new StatusEvent(styleSet);
            } else if (navigationResultBase instanceof NavigationResult) {
                editorAction2 = new NavigationAction();
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof SaveAction) {
            SaveAction saveAction = (SaveAction) wish;
            boolean hasStorageWritePermission = saveAction.hasStorageWritePermission;
            boolean isTriggeredByUserTap = saveAction.isTriggeredByUserTap;
            // Both flags keep their order, because swapping them would still compile.
            editorAction2 = new SaveEvent(hasStorageWritePermission, isTriggeredByUserTap);
        } else if (wish instanceof SettingsRequest) {
            editorAction2 = new Share();
        } else if (wish instanceof ApplyStyle) {
            StyleSelection selection4 = ((ApplyStyle) wish).selection;
            editorAction2 = new ApplyStyleSelection(selection4);
        } else if (wish instanceof ShowStyles) {
            editorAction2 = new Back();
        } else if (wish instanceof ResetAction) {
            editorAction2 = new Dismiss();
        } else if (wish instanceof TextureResult) {
            GlTexture glTexture = ((TextureResult) wish).texture;
            editorAction2 = new TextureAction(glTexture);
        } else if (wish instanceof Failed) {
            editorAction2 = new OpenGallery();
        } else if (wish instanceof ToggleHd) {
            return new com.seltatia.editor.domain.EditorFeature.Action.Processing.Quality.Toggle();
        } else if (wish instanceof ToggleMaskMode) {
            return new com.seltatia.editor.domain.EditorFeature.Action.Processing.MaskToggle();
        } else {
            // An unknown top-level wish type throws, so this method never returns null.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // Every path that neither throws nor returns a feature action assigns editorAction2 once.
        return editorAction2;
    }
}
