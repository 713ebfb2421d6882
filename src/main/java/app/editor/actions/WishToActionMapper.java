/*
 * Turns an editor wish into the EditorFeature action that the feature consumes, acting as a Kotlin
 * one-argument function. invoke casts the argument, rejects null, then walks a fixed chain of
 * instanceof tests: first the group bases, each resolved by a nested chain over its subclasses,
 * then the single wish types. Data fields are copied from the wish into the new action's
 * constructor without conversion. Groups that switch tools build their ToolChange or ToolClose
 * through a name lookup from ImageMode into State.Tool. Any type left unmatched, at the outer or
 * an inner level, throws NoWhenBranchMatchedException.
 */
package app.editor.actions;

import app.adjust.Adjustment;
import app.styles.sharing.SharedStatus;
import com.seltatia.background.PrismaImage;
import com.seltatia.editor.domain.EditorFeature;
import com.seltatia.editor.domain.StyleSelection;
import com.seltatia.editor.domain.frame.Frame;
import com.seltatia.editor.pipeline.GlTexture;

/**
 * Maps each wish to exactly one EditorFeature.Action by concrete type. Grouped wishes test the shared
 * base first and then the subclass.
 */
public final class WishToActionMapper implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object obj) {
        // The cast comes before the null check: null passes a Java cast and is then rejected by
        // checkNotNullParameter, while an object of another type fails here with
        // ClassCastException before any branch runs.
        EditorStateFlow wish = (EditorStateFlow) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wish, "wish");
        EditorFeature.Action editorAction2;
        // Branches are tested from top to bottom and the first match wins, so a type that is an
        // instance of two tested types goes to the earlier branch; moving a branch can change the
        // result for such a type.
        if (wish instanceof ActionResultBase) {
            ActionResultBase actionResultBase = (ActionResultBase) wish;
            if (actionResultBase instanceof SaveFailedResult) {
                editorAction2 = new EditorFeature.Action.Navigation.Finish();
            } else if (actionResultBase instanceof SaveSuccessResult) {
                editorAction2 = new EditorFeature.Action.ToolToggle();
            } else if (actionResultBase instanceof SaveProgressResult) {
                // The flag passes through unchanged as the library tooltip flag.
                boolean progressEnabled = ((SaveProgressResult) actionResultBase).progressEnabled;
                editorAction2 = new EditorFeature.Action.Navigation.LibraryOpen(progressEnabled);
            } else if (actionResultBase instanceof StyleChangedResult) {
                // Both style results forward their selection unchanged; they differ only in the
                // navigation target, LockedStyle or NoOnlinePermissionForStyling.
                StyleSelection selection = ((StyleChangedResult) actionResultBase).selection;
                editorAction2 = new EditorFeature.Action.Navigation.LockedStyle(selection);
            } else if (actionResultBase instanceof StyleSelectionResult) {
                StyleSelection selection2 = ((StyleSelectionResult) actionResultBase).selection;
                editorAction2 = new EditorFeature.Action.Navigation.NoOnlinePermissionForStyling(selection2);
            } else {
                // Reached by an ActionResultBase subtype that has no branch above, so adding a
                // result type without a branch here makes every such wish throw.
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof EditorStateAction) {
            EditorStateAction abstractAdjustEvent = (EditorStateAction) wish;
            // Pairing is by type as written, not by similar names. For example, OpenAdjustments
            // yields Quality.Toggle and StyleRemovedEvent yields Style.Delete.
            if (abstractAdjustEvent instanceof IntensityChangeAction) {
                StyleSelection selection3 = ((IntensityChangeAction) abstractAdjustEvent).selection;
                editorAction2 = new EditorFeature.Action.Style.Tap(selection3);
            } else if (abstractAdjustEvent instanceof ClearEvent) {
                editorAction2 = new EditorFeature.Action.Style.StylesUpdate();
            } else if (abstractAdjustEvent instanceof OpenAdjustments) {
                editorAction2 = new EditorFeature.Action.Processing.Quality.Toggle();
            } else if (abstractAdjustEvent instanceof ResizeEvent) {
                ResizeEvent resizeEvent = (ResizeEvent) abstractAdjustEvent;
                int width = resizeEvent.width;
                int height = resizeEvent.height;
                // Width and height pass through in that order without scaling; for example, a
                // ResizeEvent of 1080 by 1920 gives Style.Move(1080, 1920).
                editorAction2 = new EditorFeature.Action.Style.Move(width, height);
            } else if (abstractAdjustEvent instanceof OpenCameraEvent) {
                editorAction2 = new EditorFeature.Action.Style.LibraryOpened();
            } else if (abstractAdjustEvent instanceof ClosePanelEvent) {
                editorAction2 = new EditorFeature.Action.Style.LibraryClosed();
            } else if (abstractAdjustEvent instanceof StyleRemovedEvent) {
                // The event's styleId is the only value that Delete receives.
                int opacity = ((StyleRemovedEvent) abstractAdjustEvent).styleId;
                editorAction2 = new EditorFeature.Action.Style.Delete(opacity);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof SearchQuery) {
            String query = ((SearchQuery) wish).query;
            // SearchQuery does not check its query for null, so whatever it holds, null included,
            // reaches OpeningSource.
            editorAction2 = new EditorFeature.Action.Tracking.OpeningSource(query);
        } else if (wish instanceof AbstractToolAction) {
            AbstractToolAction abstractToolAction = (AbstractToolAction) wish;
            // In this group Undo yields Adjustments.Reset and Redo (a tap on the image) ToolToggle.
            if (abstractToolAction instanceof ApplyEffect) {
                Adjustment effect = ((ApplyEffect) abstractToolAction).effect;
                editorAction2 = new EditorFeature.Action.Processing.Adjustments.Apply(effect);
            } else if (abstractToolAction instanceof Undo) {
                editorAction2 = new EditorFeature.Action.Processing.Adjustments.Reset();
            } else if (abstractToolAction instanceof Redo) {
                editorAction2 = new EditorFeature.Action.ToolToggle();
            } else if (abstractToolAction instanceof ToggleFlag) {
                // ToggleFlag carries no data; it cycles the mask mode.
                editorAction2 = new EditorFeature.Action.Processing.MaskToggle();
            } else if (abstractToolAction instanceof Reset) {
                // Each group fixes its own mode: tools use ADJUSTMENTS, ResultBase uses INTENSITY,
                // edit actions use FRAME and background events use BACKGROUND_REPLACE. Clear or
                // reset wishes become ToolChange(tool), and toggles become ToolClose(tool, flag).
                ImageMode imageMode = ImageMode.ADJUSTMENTS;
                // valueOf looks the tool up by the ImageMode constant's name, so State.Tool must
                // declare a constant named ADJUSTMENTS; renaming either side breaks this at run
                // time, not at compile time. The same lookup is used below for INTENSITY, FRAME
                // and BACKGROUND_REPLACE.
                editorAction2 = new EditorFeature.Action.ToolChange(EditorFeature.State.Tool.valueOf(imageMode.name()));
            } else if (abstractToolAction instanceof ToggleTool) {
                ImageMode imageMode2 = ImageMode.ADJUSTMENTS;
                boolean enabled = ((ToggleTool) abstractToolAction).enabled;
                // The wish's flag becomes the second argument; for example, ToggleTool(true) gives
                // ToolClose(ADJUSTMENTS, true), and ToggleTool(false) gives the same tool with
                // false.
                editorAction2 = new EditorFeature.Action.ToolClose(EditorFeature.State.Tool.valueOf(imageMode2.name()), enabled);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof ResultBase) {
            ResultBase resultBase = (ResultBase) wish;
            if (resultBase instanceof AlphaResult) {
                float alpha = ((AlphaResult) resultBase).alpha;
                // The alpha passes through without clamping; for example, an AlphaResult of 0.5f
                // gives Intensity(0.5f), and a value above 1 is forwarded unchanged.
                editorAction2 = new EditorFeature.Action.Processing.Intensity(alpha);
            } else if (resultBase instanceof CancelResult) {
                ImageMode imageMode3 = ImageMode.INTENSITY;
                editorAction2 = new EditorFeature.Action.ToolChange(EditorFeature.State.Tool.valueOf(imageMode3.name()));
            } else if (resultBase instanceof FlagResult) {
                ImageMode imageMode4 = ImageMode.INTENSITY;
                boolean state = ((FlagResult) resultBase).flag;
                // FlagResult follows the ToggleTool pattern with INTENSITY; for example, a false
                // flag gives ToolClose(INTENSITY, false).
                editorAction2 = new EditorFeature.Action.ToolClose(EditorFeature.State.Tool.valueOf(imageMode4.name()), state);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof EditActionBase) {
            EditActionBase editActionBase = (EditActionBase) wish;
            if (editActionBase instanceof ApplyFrame) {
                Frame frame = ((ApplyFrame) editActionBase).frame;
                editorAction2 = new EditorFeature.Action.Processing.Frame(frame);
            } else if (editActionBase instanceof ClearEditAction) {
                ImageMode imageMode5 = ImageMode.FRAME;
                editorAction2 = new EditorFeature.Action.ToolChange(EditorFeature.State.Tool.valueOf(imageMode5.name()));
            } else if (editActionBase instanceof ToggleFrame) {
                ImageMode imageMode6 = ImageMode.FRAME;
                boolean flag = ((ToggleFrame) editActionBase).enabled;
                editorAction2 = new EditorFeature.Action.ToolClose(EditorFeature.State.Tool.valueOf(imageMode6.name()), flag);
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof AbstractBackgroundEvent) {
            AbstractBackgroundEvent abstractBackgroundEvent = (AbstractBackgroundEvent) wish;
            if (abstractBackgroundEvent instanceof ApplyBackgroundImage) {
                PrismaImage image = ((ApplyBackgroundImage) abstractBackgroundEvent).image;
                editorAction2 = new EditorFeature.Action.Processing.Background(image);
            } else if (abstractBackgroundEvent instanceof ClearBackground) {
                ImageMode imageMode7 = ImageMode.BACKGROUND_REPLACE;
                editorAction2 = new EditorFeature.Action.ToolChange(EditorFeature.State.Tool.valueOf(imageMode7.name()));
            } else if (abstractBackgroundEvent instanceof ToggleBackground) {
                ImageMode imageMode8 = ImageMode.BACKGROUND_REPLACE;
                boolean enabled2 = ((ToggleBackground) abstractBackgroundEvent).enabled;
                editorAction2 = new EditorFeature.Action.ToolClose(EditorFeature.State.Tool.valueOf(imageMode8.name()), enabled2);
            } else if (abstractBackgroundEvent instanceof ResetBackground) {
                ResetBackground resetBackground = (ResetBackground) abstractBackgroundEvent;
                // The value is fixed and the ResetBackground instance is never read, so every
                // reset picks a photo with the same request code.
                EditorFeature.Action progressAction = new EditorFeature.Action.Navigation.PickPhoto(452);
                editorAction2 = progressAction;
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof NavigationResultBase) {
            NavigationResultBase navigationResultBase = (NavigationResultBase) wish;
            // Of the three navigation results, only ShowStyleResult carries data, its
            // SharedStatus, into Share.StatusChanged; RouteResult and NavigationResult map to
            // Export and AskSavePhoto, which carry no data.
            if (navigationResultBase instanceof RouteResult) {
                editorAction2 = new EditorFeature.Action.Share.Export();
            } else if (navigationResultBase instanceof ShowStyleResult) {
                SharedStatus styleSet = ((ShowStyleResult) navigationResultBase).styleSet;
                editorAction2 = new EditorFeature.Action.Share.StatusChanged(styleSet);
            } else if (navigationResultBase instanceof NavigationResult) {
                editorAction2 = new EditorFeature.Action.Share.AskSavePhoto();
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        } else if (wish instanceof SaveAction) {
            // SaveAction is matched directly rather than through a group, and the new action takes
            // the wish's storage write permission flag.
            SaveAction saveAction = (SaveAction) wish;
            boolean hasStorageWritePermission = saveAction.hasStorageWritePermission;
            boolean isTriggeredByUserTap = saveAction.isTriggeredByUserTap;
            editorAction2 = new EditorFeature.Action.SaveAction(hasStorageWritePermission);
        } else if (wish instanceof SettingsRequest) {
            editorAction2 = new EditorFeature.Action.ProcessingRequest();
        } else if (wish instanceof ApplyStyle) {
            StyleSelection selection4 = ((ApplyStyle) wish).selection;
            editorAction2 = new EditorFeature.Action.Style.Select(selection4);
        } else if (wish instanceof ShowStyles) {
            editorAction2 = new EditorFeature.Action.Navigation.Back();
        } else if (wish instanceof ResetAction) {
            // ResetAction yields ShowPending, not a tool reset; the Reset wish in the tool group
            // is the one that yields ToolChange(ADJUSTMENTS).
            editorAction2 = new EditorFeature.Action.ShowPending();
        } else if (wish instanceof TextureResult) {
            GlTexture glTexture = ((TextureResult) wish).texture;
            editorAction2 = new EditorFeature.Action.Processing.Texture(glTexture);
        } else if (wish instanceof Failed) {
            editorAction2 = new EditorFeature.Action.Style.StylesUpdate();
        } else if (wish instanceof ToggleHd) {
            // ToggleHd and ToggleMaskMode return at once instead of going through editorAction2.
            // They give the same action kinds as OpenAdjustments and ToggleFlag, so two different
            // wishes lead to Quality.Toggle and two lead to MaskToggle.
            return new com.seltatia.editor.domain.EditorFeature.Action.Processing.Quality.Toggle();
        } else if (wish instanceof ToggleMaskMode) {
            return new com.seltatia.editor.domain.EditorFeature.Action.Processing.MaskToggle();
        } else {
            // A wish that matches none of the listed types, groups included, ends here.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // Every path that neither throws nor returns assigns editorAction2 once.
        return editorAction2;
    }
}
