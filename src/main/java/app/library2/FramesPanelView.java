/*
 * Frame picker panel. The constructor creates a FrameGateway from the application, hooks the close
 * and apply callbacks, and launches ReloadLaunchJob with a completion handler. The frames list and
 * the selected frame feed buildFrameItems, which BackgroundsUpdateCoroutine calls after
 * updateFrameSelection switches to the main dispatcher to rebuild the bottom panel. styleArtwork
 * decides, through getBestFrameNumbers, which frame numbers are flagged as recommended.
 */
package app.library2;

import kotlinx.coroutines.Dispatchers;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.seltatia.PrismaApplication;
import com.seltatia.editor.domain.frame.Frame;

import java.util.ArrayList;
import java.util.Set;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.coroutine.CoroutineUtilsKt;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import app.onboarding.binding.EditorBottomBarBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ui.actions.BindingLambda;
import app.lambdas.ActionHandler;
import editor.items.FrameViewModel;
import dagger.internal.Preconditions;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import frames.FrameGateway;
import launcher.CoroutineLauncher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Lazy;

public final class FramesPanelView extends FrameLayout implements CoroutineScope {
    public static final int NO_INDEX = 0;
    /**
     * The selected frame, or null for none; items compare with it by frame number, not by
     * identity.
     */
    public Frame frame;
    public final kotlinx.coroutines.CoroutineScope scope = CoroutineUtilsKt.createDefaultScope();
    /**
     * Frames shown in the list; when it is empty, the rebuild shows a placeholder instead.
     */
    public final ArrayList frames = new ArrayList<>();
    /**
     * Copy of the last item list handed to the controller, kept in sync by
     * BackgroundsUpdateCoroutine.
     */
    public final ArrayList frameItems = new ArrayList<>();
    public final MutableSharedFlow wishEvents = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    public final SharedFlow wishEmitter = FlowKt.asSharedFlow(wishEvents);
    /**
     * Starts empty, which matches no style name, so no frame is recommended until
     * setSelectedStyleArtwork is called.
     */
    public String styleArtwork = "";
    public final Lazy binding;
    public FrameGateway frameGateway;

    public FramesPanelView(Context context) {
        super(context, null);
        binding = LazyKt.lazy(new BindingLambda(context, 7, this));
        Application application = (Application) PrismaApplication.getAppComponent(context).coreModule.get();
        Preconditions.checkNotNull(application);
        // The gateway is assigned before the reload job is launched below.
        frameGateway = new FrameGateway(application);
        ButterKnife.bind(this, this);
        getBinding().bottomPanel.setOnCloseClick(new BackgroundActionLambda2(this, 0));
        getBinding().bottomPanel.setOnApplyClick(new BackgroundActionLambda2(this, 1));
        // With onCancelling false, the handler runs once the job is fully complete; with
        // invokeImmediately true, it runs at once if the job has already finished.
        CoroutineLauncher.launch(this, null, new ReloadLaunchJob(this), 3).invokeOnCompletion(false, true, new ActionHandler(this, 3));
    }

    /**
     * Static accessor that lets BackgroundsUpdateCoroutine reach the private binding.
     */
    public static final EditorBottomBarBinding bindingOf(FramesPanelView panel) {
        return panel.getBinding();
    }

    /**
     * Example: with selected frame number 6 and styleArtwork "Dallas", frame 6 is marked both
     * selected and recommended, frame 1 only recommended, and the others neither. A new
     * SelectFrameLambda is made for each item, and the recommended set is computed again for every
     * frame.
     */
    public static final ArrayList buildFrameItems(FramesPanelView panel, ArrayList frames) {
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(frames, 10));
        for (Frame frame : (ArrayList<Frame>) frames) {
            Frame selected;
            items.add(new FrameViewModel(frame, (selected = panel.frame) != null && frame.getNumber() == selected.getNumber(),
                    panel.getBestFrameNumbers().contains(Integer.valueOf(frame.getNumber())), new SelectFrameLambda(panel)));
        }
        return items;
    }

    // Frame numbers recommended for the selected style artwork
    private final Set<Integer> getBestFrameNumbers() {
        // Exact, case-sensitive match on styleArtwork, and any other name gives an empty set with
        // no recommendation; so does null (no style applied).
        switch (String.valueOf(styleArtwork)) {
            case "Frangipani":
                return SetsKt.setOf(5);
            case "Thota Vaikuntam":
                return SetsKt.setOf(10);
            case "Mononoke":
                return SetsKt.setOf(7);
            case "Femme":
                return SetsKt.setOf(4);
            case "Glare":
                return SetsKt.setOf(3);
            case "Curly Hair":
                return SetsKt.setOf(8);
            case "Balloon":
                return SetsKt.setOf(9);
            case "Dallas":
                // "Dallas" is the only style with two recommended frames.
                return SetsKt.setOf(new Integer[]{1, 6});
            case "Dragon":
                return SetsKt.setOf(11);
            case "Gothic":
                return SetsKt.setOf(2);
            default:
                break;
        }
        return SetsKt.emptySet();
    }

    private final EditorBottomBarBinding getBinding() {
        return (EditorBottomBarBinding) binding.getValue();
    }

    public final Object updateFrameSelection(Integer frameNumber, Continuation continuation) {
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Runs BackgroundsUpdateCoroutine on the main dispatcher and returns its result: Unit when
        // frameNumber is non-null and the scroll ran, null otherwise.
        return CoroutineLauncher.withContext(continuation, kotlinx.coroutines.Dispatchers.getMain(), new BackgroundsUpdateCoroutine(this, frameNumber, null));
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    /**
     * Throws UninitializedPropertyAccessException when frameGateway is null.
     */
    public final FrameGateway getFrameGateway() {
        FrameGateway frameGateway = this.frameGateway;
        if (frameGateway == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frameGateway");
            throw null;
        }
        return frameGateway;
    }

    public final String getSelectedStyleArtwork() {
        return styleArtwork;
    }

    public final SharedFlow getWishEmitter() {
        return wishEmitter;
    }

    public final void setFrameGateway(FrameGateway frameGateway) {
        this.frameGateway = frameGateway;
    }

    /**
     * Affects only items built after this call; existing items keep their recommended flags until
     * the next rebuild.
     */
    public final void setSelectedStyleArtwork(String styleArtwork) {
        this.styleArtwork = styleArtwork;
    }
}
