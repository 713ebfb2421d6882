/*
 * Background picker panel. The constructor builds a Retrofit client from the app component's API
 * URL, Moshi converter and shared OkHttp client, and combines it with file storage in a
 * BackgroundGatewayImpl. It then runs BackgroundActionLambda action 4, hooks the close and apply
 * callbacks, and launches a collector for background notifications. refreshItems rebuilds the
 * whole item list on each call from selectedImage, the pendingImages set and the gateway's
 * downloaded backgrounds, then appends an item for the loading or error state. The static click
 * handlers update the selection, refresh the list and send an event through dispatch.
 */
package app.library2;

import kotlinx.coroutines.Dispatchers;
import app.editor.actions.AbstractBackgroundEvent;
import app.editor.actions.ApplyBackgroundImage;
import app.editor.actions.ResetBackground;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.seltatia.PrismaApplication;
import com.seltatia.background.AddBackgroundViewModel;
import com.seltatia.background.BackgroundApi;
import com.seltatia.background.BackgroundForReplacementViewModel;
import com.seltatia.background.NoBackgroundViewModel;
import com.seltatia.background.BackgroundGateway;
import com.seltatia.background.BackgroundGatewayImpl;
import com.seltatia.background.DownloadedFileImage;
import com.seltatia.background.LoadingBackground;
import com.seltatia.background.PrismaImage;
import com.seltatia.widgets.editorpanel.EditorBottomPanelView;
import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import app.adapters.ClickableAdapter;
import app.adapters.TypedItemAdapter;
import app.analytics.ObjectHolder;
import okhttp3.OkHttpClient;
import app.coroutine.CoroutineUtilsKt;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import app.network.ResourceUrlProvider;
import app.onboarding.binding.EditorBottomPanelBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ui.actions.BindingLambda;
import analytics.destinations.DestinationNames;
import analytics.events.AppComponent;
import image.save.ImageFileStorage;
import dagger.internal.Preconditions;
import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import launcher.CoroutineLauncher;
import widgets.recycler.ItemViewModel;
import widgets.recycler.NonLinearListController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Lazy;

public final class BackgroundPanelView extends FrameLayout implements CoroutineScope {
    /**
     * The chosen image, or null when the none option is active; refreshItems marks items as
     * selected by equality with it.
     */
    public PrismaImage selectedImage;
    public final kotlinx.coroutines.CoroutineScope scope = CoroutineUtilsKt.createDefaultScope();
    /**
     * Starts as LOADING, so the first refresh appends the loading item; refreshItems reads this
     * field to choose the trailing item.
     */
    public BackgroundGateway.BackgroundsState state = BackgroundGateway.BackgroundsState.LOADING;
    /**
     * Insertion-ordered set: pending images appear in the order they were added, and images equal
     * by equals collapse into one item.
     */
    public final LinkedHashSet pendingImages = new LinkedHashSet<>();
    public final MutableSharedFlow wishEvents = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    public final SharedFlow wishEmitter = FlowKt.asSharedFlow(wishEvents);
    public final Lazy binding;
    public BackgroundGateway backgroundGateway;

    public BackgroundPanelView(Context context) {
        super(context, null);
        binding = LazyKt.lazy(new BindingLambda(context, 6, this));
        AppComponent appComponent = PrismaApplication.getAppComponent(context);
        OkHttpClient okHttpClient = (OkHttpClient) appComponent.apiServiceProvider.get();
        Moshi moshi = (Moshi) appComponent.moshiProvider.get();
        ResourceUrlProvider urlProvider = appComponent.buildConfig();
        String baseUrl = urlProvider.getApiUrl();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi));
        retrofitBuilder.client(okHttpClient);
        // Retrofit generates the BackgroundApi implementation; Preconditions.checkNotNull throws
        // NullPointerException if it is null.
        BackgroundApi api = (BackgroundApi) retrofitBuilder.build().create(BackgroundApi.class);
        Preconditions.checkNotNull(api);
        Application application = (Application) appComponent.coreModule.get();
        Preconditions.checkNotNull(application);
        ImageFileStorage storage = new ImageFileStorage(application);
        // The gateway must be assigned before anything calls refreshItems, which reads it through
        // getBackgroundGateway().
        backgroundGateway = new BackgroundGatewayImpl(api, storage);
        ButterKnife.bind(this, this);
        // Action 4 runs once here; the same action is attached to the error-state item in
        // refreshItems.
        new BackgroundActionLambda(this, 4).invoke();
        getBinding().bottomPanel.setOnCloseClick(new BackgroundActionLambda(this, 0));
        getBinding().bottomPanel.setOnApplyClick(new BackgroundActionLambda(this, 1));
        CoroutineLauncher.launch(this, null, new BackgroundNotificationsCollector(this), 3);
    }

    /**
     * The add item always sits at position 1, right after the none item at 0. This handler sends
     * an analytics event and dispatches ResetBackground, and it leaves selectedImage unchanged.
     */
    public static final void onAddBackgroundClick(BackgroundPanelView panel) {
        panel.getBinding().bottomPanel.scrollToPosition(1);
        new ObjectHolder("background_add_tap", null, DestinationNames.firebaseFacebookAmplitudeList, 10).sendAnalyticsEvent();
        panel.dispatch(new ResetBackground());
    }

    /**
     * The image becomes the selection before refreshItems(false), so the rebuilt list already
     * marks it selected; only then is ApplyBackgroundImage dispatched.
     */
    public static final void onBackgroundSelected(BackgroundPanelView panel, PrismaImage image, int position) {
        panel.getBinding().bottomPanel.scrollToPosition(position);
        panel.selectedImage = image;
        panel.refreshItems(false);
        panel.dispatch(new ApplyBackgroundImage(image));
    }

    /**
     * Clearing selectedImage makes the none item selected on refresh, and a null image is applied
     * as the background.
     */
    public static final void onNoneSelected(BackgroundPanelView panel) {
        panel.getBinding().bottomPanel.scrollToPosition(0);
        panel.selectedImage = null;
        panel.refreshItems(false);
        panel.dispatch(new ApplyBackgroundImage(null));
    }

    private final EditorBottomPanelBinding getBinding() {
        return (EditorBottomPanelBinding) binding.getValue();
    }

    /**
     * Wraps the event in ViewModelFlowEmitJob and runs it through CoroutineLauncher.runBlocking
     * instead of launching it in the view's scope.
     */
    public final void dispatch(AbstractBackgroundEvent event) {
        CoroutineLauncher.runBlocking(new ViewModelFlowEmitJob(this, event));
    }

    /**
     * forceScroll makes the panel scroll even after the bottom panel reports that it has already
     * been scrolled.
     */
    public final void refreshItems(boolean forceScroll) {
        List<LoadingBackground> backgrounds = getBackgroundGateway().backgrounds();
        int i = 0;
        // The list order is fixed: none item, add item, pending images, downloaded backgrounds,
        // then at most one state item. Example: 2 pending, 3 downloaded and state LOADING give
        // 1+1+2+3+1 = 8 items.
        Collection noneItems = (Collection) CollectionsKt.listOf(new NoBackgroundViewModel(selectedImage == null, new BackgroundActionLambda(this, 2)));
        List headItems = CollectionsKt.plus(noneItems, (Iterable) CollectionsKt.listOf(new AddBackgroundViewModel(new BackgroundActionLambda(this, 3))));
        Iterable pending;
        // collectionSizeOrDefault only sets the initial ArrayList capacity; it uses 10 when the
        // iterable is not a Collection.
        ArrayList pendingItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pending = pendingImages, 10));
        for (PrismaImage image : (Iterable<PrismaImage>) pending) {
            pendingItems.add(new BackgroundForReplacementViewModel(image, Intrinsics.areEqual(selectedImage, image), new ImageCallbackLambda(this, 0)));
        }
        List withPending = CollectionsKt.plus(headItems, pendingItems);
        Iterable<LoadingBackground> iterable = (Iterable) backgrounds;
        ArrayList downloadedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (LoadingBackground background : iterable) {
            File file = background.getFile();
            // A new DownloadedFileImage is built on every refresh, so it can match selectedImage
            // only through DownloadedFileImage.equals, never by identity.
            DownloadedFileImage image = new DownloadedFileImage(background.getId(), file);
            downloadedItems.add(new BackgroundForReplacementViewModel(image, Intrinsics.areEqual(selectedImage, image), new ImageCallbackLambda(this, 1)));
        }
        List withDownloaded = CollectionsKt.plus(withPending, downloadedItems);
        BackgroundGateway.BackgroundsState currentState = this.state;
        List stateItems;
        // LOADING appends one TypedItemAdapter, ERROR appends a clickable item that reruns action
        // 4, and LOADED appends nothing. A null state would throw NullPointerException at this
        // switch.
        switch (currentState) {
            case LOADING:
                stateItems = CollectionsKt.listOf(new TypedItemAdapter(1));
                break;
            case ERROR:
                stateItems = CollectionsKt.listOf(new ClickableAdapter(new BackgroundActionLambda(this, 4)));
                break;
            case LOADED:
                stateItems = EmptyList.INSTANCE;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        List items = CollectionsKt.plus(withDownloaded, (Iterable) stateItems);
        EditorBottomPanelView bottomPanel = getBinding().bottomPanel;
        NonLinearListController itemsController = bottomPanel.itemsController;
        // The controller is cleared and refilled with the complete list on every refresh.
        itemsController.clear();
        itemsController.addItems(items);
        // Scroll to the item after the selected background, or to the first item when none is selected
        if (!getBinding().bottomPanel.getScrolled() || forceScroll) {
            // Finds the index of the first selected BackgroundForReplacementViewModel; the none
            // item is a different type and never matches. Example with 8 items: a selection at
            // index 4 scrolls to 5, a selection at the last index 7 stays at 7, and no selection
            // gives -1, which the increment turns into 0.
            Iterator iterator = items.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    i = -1;
                    break;
                }
                ItemViewModel item = (ItemViewModel) iterator.next();
                if (item instanceof BackgroundForReplacementViewModel
                        && ((BackgroundForReplacementViewModel) item).isSelected()) {
                    break;
                }
                i++;
            }
            if (i < items.size() - 1) {
                i++;
            }
            if (i >= 0) {
                getBinding().bottomPanel.scrollToPosition(i);
            }
            return;
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when the field is null.
     */
    public final BackgroundGateway getBackgroundGateway() {
        BackgroundGateway backgroundGateway = this.backgroundGateway;
        if (backgroundGateway == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundGateway");
            throw null;
        }
        return backgroundGateway;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public final SharedFlow getWishEmitter() {
        return wishEmitter;
    }

    /**
     * Swapping the gateway affects only later refreshItems calls.
     */
    public final void setBackgroundGateway(BackgroundGateway backgroundGateway) {
        this.backgroundGateway = backgroundGateway;
    }
}
