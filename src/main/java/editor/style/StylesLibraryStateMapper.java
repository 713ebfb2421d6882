/*
 * Turns each editor state into an EditorViewState. invoke reads the pipeline's current style,
 * frame and background image, then picks an image alpha and a tool-specific sub-state from the
 * ordinal of the current tool, and bundles them with the processed texture and blurred background.
 * For the tool at ordinal 1 it builds the whole style strip, calling getImageLoader once per style
 * to make a StyleItem wired to handler objects that each hold this mapper. eventFlow is exposed
 * read-only as stateFlow, and collectInto hands the mapper and an editor state flow to
 * launchStyleState.
 */
package editor.style;

import com.seltatia.editor.domain.EditorFeature.State.ButtonState;
import app.coroutine.EditorState;
import app.editor.actions.ImageMode;
import app.editor.actions.ImageQuality;
import app.editor.actions.StyleIntensity;

import app.editor.actions2.AdjustmentsState;
import app.editor.actions2.BackgroundState;
import app.editor.actions2.EditorViewState;
import app.editor.actions2.EmptyState;
import app.editor.actions2.FrameState;
import app.editor.actions2.IntensityState;
import app.editor.actions2.StyleState;

import android.graphics.Bitmap;

import kotlin.NoWhenBranchMatchedException;

import app.gallery.support.CallbackDispatcher;

import app.coroutine.CoroutineUtilsKt;

import app.styles.sharing.StyleModelChecker;

import kotlin.jvm.internal.Intrinsics;
import app.subscription.SubscriptionManager;

import com.seltatia.background.PrismaImage;
import com.seltatia.beauty.pipeline.Pipeline;
import com.seltatia.editor.domain.EditorFeature;
import com.seltatia.editor.domain.StyleSelection;
import com.seltatia.editor.domain.frame.Frame;
import com.seltatia.editor.pipeline.GlTexture;
import com.seltatia.library.model.LibraryStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import launcher.CoroutineLauncher;

import kotlin.jvm.functions.Function1;

import styles.AddStyleItem;
import styles.PaywallViewModel;
import styles.StyleItem;

import images.DataStore;

import kotlin.Pair;

/**
 * Implements the raw Function1 so it can be passed as a mapping function; invoke accepts only an
 * EditorFeature.State and returns an EditorViewState.
 */
public final class StylesLibraryStateMapper implements Function1 {
    public final SharedFlow stateFlow;
    public final DataStore imageLoader;
    public final MutableSharedFlow eventFlow;
    public final PaywallViewModel viewModelFactory;
    public final SubscriptionManager subscriptionService;
    public final StyleModelChecker styleModelsGateway;
    public boolean active;

    public StylesLibraryStateMapper(
            PaywallViewModel stylesLibraryViewModelFactory,
            SubscriptionManager subscriptionService,
            StyleModelChecker styleModelsGateway,
            DataStore imageLoader) {
        // Each check throws at construction if an argument is null, so the fields below are never
        // null.
        Intrinsics.checkNotNullParameter(stylesLibraryViewModelFactory, "stylesLibraryViewModelFactory");
        Intrinsics.checkNotNullParameter(subscriptionService, "subscriptionService");
        Intrinsics.checkNotNullParameter(styleModelsGateway, "styleModelsGateway");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.viewModelFactory = stylesLibraryViewModelFactory;
        this.subscriptionService = subscriptionService;
        this.styleModelsGateway = styleModelsGateway;
        this.imageLoader = imageLoader;
        // With no replay and no extra buffer, emit suspends until every current subscriber takes
        // the value, and a value emitted with no subscribers is dropped.
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.stateFlow = FlowKt.asSharedFlow(this.eventFlow);
    }

    public static final void collectInto(
            StylesLibraryStateMapper mapper,
            app.editor.actions.EditorStateFlow editorState) {
        // Throws NullPointerException early if mapper is null.
        mapper.getClass();
        // Each call passes a freshly created default scope rather than one owned by the mapper.
        StyleStateEmitterKt.launchStyleState(mapper, editorState, CoroutineUtilsKt.createDefaultScope());
    }

    /**
     * Builds one StyleItem for libraryStyle; position is the index the item will take in the strip
     * and only feeds its tag, while selected is passed through unchanged.
     */
    public final StyleItem getImageLoader(LibraryStyle libraryStyle, boolean selected, EditorFeature.State editorFeature$State, int position) {
        LibraryStyle libraryStyle2;
        Pipeline.Style style = editorFeature$State.getPipelineState().getStyle();
        if (style != null) {
            libraryStyle2 = style.getStyle();
        } else {
            libraryStyle2 = null;
        }
        // Compares by id rather than by reference, so another instance with the same id still
        // counts as the style currently applied in the pipeline.
        boolean equals = Intrinsics.areEqual(libraryStyle.getId(), libraryStyle2 != null ? libraryStyle2.getId() : null);
        // Item tag such as "editor_03", built from the list position
        String format = "editor_".concat(String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(position)}, 1)));
        // The empty third argument and the position tag are fixed here for every item.
        StyleSelection selection = new StyleSelection(libraryStyle, selected, "", format);
        Set set = editorFeature$State.getProcessedStyles();
        // Becomes true when any processed style shares this style's id; an empty set skips the
        // loop and leaves it false.
        boolean isSelected = false;
        if (!(set instanceof Collection) || !set.isEmpty()) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                if (Intrinsics.areEqual(((LibraryStyle) it.next()).getId(), libraryStyle.getId())) {
                    isSelected = true;
                    break;
                }
            }
        }
        // The two StyleSelectHandler objects share the same selection and differ only in their
        // mode argument, 0 or 1.
        StyleSelectHandler selectHandler = new StyleSelectHandler(this, selection, 0);
        // Gets the applied-style flag and the current pipeline style as well, so it knows which
        // style is active.
        StyleIntensityHandler intensityHandler = new StyleIntensityHandler(equals, this, selection, editorFeature$State, libraryStyle2);
        StyleSelectHandler selectHandler2 = new StyleSelectHandler(this, selection, 1);
        EditorActionHandler actionHandler = new EditorActionHandler(this, 0);
        // Quality is converted by constant name, so ImageQuality.valueOf throws
        // IllegalArgumentException if a Quality constant has no same-named ImageQuality.
        return new StyleItem(this.imageLoader, this.subscriptionService, this.styleModelsGateway, libraryStyle, selected, ImageQuality.valueOf(editorFeature$State.getQuality().name()), equals, isSelected, editorFeature$State.isNetworkAvailable(), editorFeature$State.isOnlineProcessPermissionGranted(), selectHandler, intensityHandler, selectHandler2, actionHandler);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-State argument throws ClassCastException, and null fails the check on the next
        // line.
        EditorFeature.State editorFeature$State = (EditorFeature.State) obj;
        Intrinsics.checkNotNullParameter(editorFeature$State, "state");
        Pipeline.State state = editorFeature$State.getPipelineState();
        Pipeline.Style style = state.getStyle();
        LibraryStyle libraryStyle;
        if (style != null) {
            libraryStyle = style.getStyle();
        } else {
            libraryStyle = null;
        }
        Pipeline.Frame frame = state.getFrame();
        Frame frame2;
        if (frame != null) {
            frame2 = frame.getFrame();
        } else {
            frame2 = null;
        }
        Pipeline.BackgroundReplace backgroundReplace = state.getBackgroundReplace();
        PrismaImage prismaImage;
        if (backgroundReplace != null) {
            prismaImage = backgroundReplace.getImage();
        } else {
            prismaImage = null;
        }
        // With no style applied, intensity reads as full strength, 1.0.
        float intensity = style != null ? style.getIntensity() : 1.0f;
        StyleIntensity styleIntensity;
        // The mask mode falls back to NONE both when there is no style and when the style's mask
        // mode is null.
        if (style == null || (styleIntensity = style.getMaskMode()) == null) {
            styleIntensity = StyleIntensity.NONE;
        }
        boolean isEnabled = editorFeature$State.isSegmentationAvailable();
        boolean hasEnabledStyle = true;
        // Both a current style and segmentation support are needed; missing either one disables
        // the mask button below.
        if (libraryStyle == null || !isEnabled) {
            hasEnabledStyle = false;
        }
        boolean maskDisabled = !hasEnabledStyle;
        EditorFeature.State.Tool imageMode = editorFeature$State.getTool();
        float imageAlpha;
        // Ordinals 0–5 only: 0 is opaque, 1 uses styleAlpha, 2 is fixed at 0.7, and 3–5 use
        // intensityAlpha. Any new Tool constant must be added here and in the next switch, or
        // it throws.
        switch (imageMode.ordinal()) {
            case 0:
                imageAlpha = 1.0f;
                break;
            case 1:
                imageAlpha = editorFeature$State.getStyleImageBindPercent();
                break;
            case 2:
                imageAlpha = 0.7f;
                break;
            case 3:
            case 4:
            case 5:
                imageAlpha = editorFeature$State.getBottomPanelImageBindPercent();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        EditorState toolState;
        // Same ordinal mapping as the alpha switch, so the two must stay in step.
        switch (imageMode.ordinal()) {
            case 0:
                toolState = EmptyState.INSTANCE;
                break;
            case 1: {
                Pipeline.Adjustments adjustments = state.getAdjustments();
                // Items go in this order: leading add item, optional daily style, library styles,
                // trailing add item.
                ArrayList stylesLibraryStyleItem = new ArrayList<>();
                EditorActionHandler actionHandler = new EditorActionHandler(this, 1);
                // Throws NullPointerException if the factory is null; nothing else is read from it
                // here.
                this.viewModelFactory.getClass();
                stylesLibraryStyleItem.add(new AddStyleItem(actionHandler, true));
                LibraryStyle libraryStyle2 = editorFeature$State.getDailyStyle();
                if (libraryStyle2 != null) {
                    // Position is the current list size before adding: the add item sits at 0, so
                    // the daily style gets 1 and the tag "editor_01".
                    stylesLibraryStyleItem.add(this.getImageLoader(libraryStyle2, true, editorFeature$State, stylesLibraryStyleItem.size()));
                }
                for (LibraryStyle libraryStyle22 : (List<LibraryStyle>) editorFeature$State.getStyles()) {
                    // Marks each library style whose id equals the daily style's; such a style
                    // shows twice with selected true, once at the top and once here. Without a
                    // daily style the first library style takes position 1, otherwise 2.
                    boolean a = Intrinsics.areEqual(libraryStyle22.getId(), libraryStyle2 != null ? libraryStyle2.getId() : null);
                    stylesLibraryStyleItem.add(this.getImageLoader(libraryStyle22, a, editorFeature$State, stylesLibraryStyleItem.size()));
                }
                actionHandler = new EditorActionHandler(this, 2);
                stylesLibraryStyleItem.add(new AddStyleItem(actionHandler, false));
                // Example: a style applied at HIGH quality gives ACTIVE, at any other quality
                // NORMAL, and no style gives DISABLED.
                ButtonState qualityControl = libraryStyle == null ? ButtonState.DISABLED : EditorFeature.State.Quality.HIGH == editorFeature$State.getQuality() ? ButtonState.ACTIVE : ButtonState.NORMAL;
                // When the mask is usable, NORMAL means mode NONE and ACTIVE any other mode.
                ButtonState maskControl = maskDisabled ? ButtonState.DISABLED : styleIntensity == StyleIntensity.NONE ? ButtonState.NORMAL : ButtonState.ACTIVE;
                // The mask mode is paired with the BackgroundMode of the same name; valueOf throws
                // if no constant has that name.
                Pair pair = new Pair(maskControl, EditorFeature.State.BackgroundMode.valueOf(styleIntensity.name()));
                ButtonState frameControl = frame2 != null ? ButtonState.ACTIVE : ButtonState.NORMAL;
                // Without segmentation the background button is DISABLED even when a replacement
                // image exists.
                ButtonState backgroundControl = !isEnabled ? ButtonState.DISABLED : prismaImage != null ? ButtonState.ACTIVE : ButtonState.NORMAL;
                // Active when any adjustment value is set
                ButtonState adjustmentsControl = adjustments != null && (adjustments.getExposure() != null || adjustments.getContrast() != null || adjustments.getSaturation() != null || adjustments.getSharpen() != null || adjustments.getTemperature() != null
                        || adjustments.getTint() != null || adjustments.getHighlights() != null || adjustments.getShadows() != null || adjustments.getVibrance() != null) ? ButtonState.ACTIVE : ButtonState.NORMAL;
                // Same flag that is read again below for the view state.
                boolean progressVisible = editorFeature$State.isProcessingRunning();
                toolState = new StyleState(stylesLibraryStyleItem, progressVisible, qualityControl, pair, frameControl, backgroundControl, adjustmentsControl);
                break;
            }
            case 2:
                // Adjustments may be null here and are passed on as they are.
                toolState = new AdjustmentsState(state.getAdjustments());
                break;
            case 3:
                toolState = new BackgroundState(prismaImage);
                break;
            case 4:
                toolState = new FrameState(frame2, libraryStyle);
                break;
            case 5:
                toolState = new IntensityState(intensity);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Read once more for the top-level view state, apart from the style strip.
        boolean isStyleProgressVisible = editorFeature$State.isProcessingRunning();
        GlTexture image = editorFeature$State.getProcessedTexture();
        Bitmap backgroundBitmap = editorFeature$State.getBackgroundBlurImage();
        // The texture and the blurred bitmap are taken straight from the state, whatever the tool.
        return new EditorViewState(image, imageAlpha, backgroundBitmap, isStyleProgressVisible, toolState);
    }
}
