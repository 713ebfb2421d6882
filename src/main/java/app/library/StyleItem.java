/*
 * Recycler row model for one library style that shows its name and image, add, remove and lock
 * buttons, and dims the row when the style cannot be processed now. bindViewHolder keeps the
 * holder and loads the image through the image loader. It wires the cell and buttons, then derives
 * state from whether the style's id is among the repository's favorites. updateButtons turns that
 * state, the premium lock and connectivity into visibility and alpha. The add and remove buttons
 * change the favorites directly and flip state, while a cell tap goes through toggleStyle to the
 * onToggle callback.
 */
package app.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.seltatia.R;
import com.seltatia.library.model.LibraryStyle;
import com.seltatia.styles.storage.StylesGateway;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.subscription.SubscriptionManager;
import app.parcel.OnlineProcessingSettings;
import analytics.destinations.DestinationNames;
import network.ConnectivityDetector;
import app.analytics.ObjectHolder;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import images.DataStore;
import app.media.AppUtils;
import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;
import com.seltatia.library.model.StyleAction;
import app.styles.sharing.StyleModelChecker;
import app.library.sync.LibraryRepository;

import java.util.Collection;

public final class StyleItem extends ItemViewModel {
    /**
     * When true, the premium lock is lifted both for the add and lock buttons and for the flag
     * passed to onToggle.
     */
    public final boolean isOnlineMode;
    public final DataStore imageLoader;
    public final LibraryRepository stylesGateway;
    public final StyleModelChecker styleModelsGateway;
    public final SubscriptionManager subscriptionService;
    public final OnlineProcessingSettings configService;
    /**
     * Receives this item, whether the style is locked for the user, and the source string.
     */
    public final Function3 onToggle;
    public final Function1 enableOnlineProcessingListener;
    public final Function0 onNoNetwork;
    public final String source;
    public final String styleLocation;
    /**
     * Set on the first bind, and updateButtons does nothing until then.
     */
    public StyleViewHolder viewHolder;
    /**
     * Set on each bind from the favorites and flipped by the add and remove buttons; updateButtons
     * reads its ordinal.
     */
    public StyleAction state;
    public final LibraryStyle style;

    /**
     * source and onToggle are not checked here, and toggleStyle checks source only when it runs.
     */
    public StyleItem(LibraryStyle libraryStyle, boolean z, DataStore dataStore, LibraryRepository libraryRepository, StyleModelChecker styleModelChecker, SubscriptionManager subscriptionManager, OnlineProcessingSettings offlineProcessingSettings, Function3 function3, Function1 coroutineContext, Function0 animationEndCallback, String str, String str2) {
        Intrinsics.checkNotNullParameter(dataStore, "imageLoader");
        Intrinsics.checkNotNullParameter(libraryRepository, "stylesGateway");
        Intrinsics.checkNotNullParameter(styleModelChecker, "styleModelsGateway");
        Intrinsics.checkNotNullParameter(subscriptionManager, "subscriptionService");
        Intrinsics.checkNotNullParameter(offlineProcessingSettings, "configService");
        Intrinsics.checkNotNullParameter(coroutineContext, "enableOnlineProcessingListener");
        Intrinsics.checkNotNullParameter(animationEndCallback, "onNoNetwork");
        Intrinsics.checkNotNullParameter(str2, "styleLocation");
        this.style = libraryStyle;
        this.isOnlineMode = z;
        this.imageLoader = dataStore;
        this.stylesGateway = libraryRepository;
        this.styleModelsGateway = styleModelChecker;
        this.subscriptionService = subscriptionManager;
        this.configService = offlineProcessingSettings;
        this.onToggle = function3;
        this.enableOnlineProcessingListener = coroutineContext;
        this.onNoNetwork = animationEndCallback;
        this.source = str;
        this.styleLocation = str2;
    }

    // Reports the tap and hands the add/remove action to the owner.
    public final void toggleStyle(boolean z) {
        LibraryStyle libraryStyle = this.style;
        String str = this.source;
        Intrinsics.checkNotNullParameter(libraryStyle, "style");
        Intrinsics.checkNotNullParameter(str, "source");
        // Example: adding a paid style gives action "add" and style_sub "premium", and the event
        // is sent before onToggle runs.
        ObjectHolder objectHolder = new ObjectHolder("library_style_tap", MapsKt.mapOf(new Pair("style_name", libraryStyle.getArtwork()), new Pair("action", z ? "add" : "remove"), new Pair("style_sub", libraryStyle.getPaid() ? "premium" : "free"), new Pair("source", str)), DestinationNames.firebaseAmplitudeList, 8);
        objectHolder.sendAnalyticsEvent();
        // Example: a paid style, no premium subscription and online mode off give true; the same
        // style with online mode on gives false.
        Boolean premiumLocked = Boolean.valueOf(isPremiumLocked() && !this.isOnlineMode);
        this.onToggle.invoke(this, premiumLocked, str);
    }

    /**
     * Locked only when the style is paid and the user has no premium subscription, so free styles
     * are never locked.
     */
    public final boolean isPremiumLocked() {
        return this.style.getPaid() && !this.subscriptionService.isPremium();
    }

    @Override
    public final void bindViewHolder(ItemHolder itemHolder) {
        // The holder is kept so that the button listeners can call updateButtons later.
        this.viewHolder = (StyleViewHolder) itemHolder;
        TextView textView = this.viewHolder.styleName;
        if (textView == null) {
            Intrinsics.throwUninitializedProperty("styleName");
            throw null;
        }
        LibraryStyle libraryStyle = this.style;
        textView.setText(libraryStyle.getArtwork());
        ImageView imageView = this.viewHolder.styleImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedProperty("styleImage");
            throw null;
        }
        String imageUrl = libraryStyle.getImageUrl();
        // centerCrop fills the image view, and DiskCacheStrategy.ALL caches both the downloaded
        // data and the transformed image.
        RequestOptions requestOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestBuilder imageRequest = this.imageLoader.requestManager.load(imageUrl).apply(requestOptions);
        imageRequest.into(imageView);
        // A tap on the cell goes to the screen's handler (ChangeStateListener): select, buy or add the style.
        this.viewHolder.itemView.setOnClickListener(view -> toggleStyle(this.state == StyleAction.ADD));
        // The add and remove buttons change the favourites in place.
        this.viewHolder.addStyleButton.setOnClickListener(view -> {
            this.stylesGateway.addStyle(libraryStyle);
            this.state = StyleAction.REMOVE;
            // Only this row's buttons are redrawn, and the item is not rebound.
            updateButtons();
        });
        this.viewHolder.removeStyleButton.setOnClickListener(view -> {
            this.stylesGateway.removeFavorite(libraryStyle);
            this.state = StyleAction.ADD;
            updateButtons();
        });
        // The style counts as added when its id is among the favorites.
        Iterable<LibraryStyle> favorite = (Iterable) ((StylesGateway.State) this.stylesGateway.getState().getValue()).getFavorite();
        boolean isFavorite = false;
        // An empty collection skips the scan, while an Iterable that is not a Collection is always
        // scanned.
        if (!(favorite instanceof Collection) || !((Collection) favorite).isEmpty()) {
            for (LibraryStyle favoriteStyle : favorite) {
                // Ids are compared with areEqual, so two null ids count as a match.
                if (Intrinsics.areEqual(favoriteStyle.getId(), libraryStyle.getId())) {
                    isFavorite = true;
                    break;
                }
            }
        }
        if (isFavorite) {
            this.state = StyleAction.REMOVE;
        } else {
            this.state = StyleAction.ADD;
        }
        // state must be set before this call, since updateButtons reads its ordinal.
        updateButtons();
    }

    public final void updateButtons() {
        // Before the first bind there are no views to update.
        if (this.viewHolder == null) {
            return;
        }
        // Ordinal 0 shows add, hidden when locked and online mode is off, and hides remove.
        // Ordinal 1 shows remove and hides add. Any other ordinal leaves both buttons as they
        // were.
        int ordinal = this.state.ordinal();
        boolean z = this.isOnlineMode;
        if (ordinal != 0) {
            if (ordinal == 1) {
                ImageView imageView = this.viewHolder.removeStyleButton;
                if (imageView == null) {
                    Intrinsics.throwUninitializedProperty("removeStyleButton");
                    throw null;
                }
                imageView.setVisibility(View.VISIBLE);
                ImageView imageView2 = this.viewHolder.addStyleButton;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedProperty("addStyleButton");
                    throw null;
                }
                imageView2.setVisibility(View.GONE);
            }
        } else {
            ImageView imageView3 = this.viewHolder.addStyleButton;
            if (imageView3 == null) {
                Intrinsics.throwUninitializedProperty("addStyleButton");
                throw null;
            }
            AppUtils.setVisible(imageView3, !isPremiumLocked() || z);
            ImageView imageView4 = this.viewHolder.removeStyleButton;
            if (imageView4 == null) {
                Intrinsics.throwUninitializedProperty("removeStyleButton");
                throw null;
            }
            imageView4.setVisibility(View.GONE);
        }
        ImageView imageView5 = this.viewHolder.lockStyleButton;
        if (imageView5 == null) {
            Intrinsics.throwUninitializedProperty("lockStyleButton");
            throw null;
        }
        // The lock shows in exactly the case that hides the add button: a paid style, no premium
        // subscription and online mode off.
        AppUtils.setVisible(imageView5, isPremiumLocked() && !z);
        // 0 is View.VISIBLE. A visible lock hides both add and remove whatever state says, which
        // covers ordinal 1, where remove was just shown.
        if (this.viewHolder.lockStyleButton.getVisibility() == 0) {
            this.viewHolder.addStyleButton.setVisibility(View.GONE);
            this.viewHolder.removeStyleButton.setVisibility(View.GONE);
        }
        // Dim the item when the style cannot be processed in the current mode.
        float f = (new ConnectivityDetector(this.viewHolder.itemView.getContext()).isConnected() ? this.configService.isOnlineProcessing() : this.styleModelsGateway.hasDownloadedModel(this.style)) ? 1.0f : 0.5f;
        StyleViewHolder styleViewHolder = this.viewHolder;
        // The same alpha goes to the image, the name and all three buttons, so the whole row dims
        // together.
        AppUtils.setAlphaIfVisible(styleViewHolder.styleImage, f);
        StyleViewHolder styleViewHolder2 = this.viewHolder;
        AppUtils.setAlphaIfVisible(styleViewHolder2.addStyleButton, f);
        StyleViewHolder styleViewHolder3 = this.viewHolder;
        AppUtils.setAlphaIfVisible(styleViewHolder3.removeStyleButton, f);
        StyleViewHolder styleViewHolder4 = this.viewHolder;
        AppUtils.setAlphaIfVisible(styleViewHolder4.lockStyleButton, f);
        StyleViewHolder styleViewHolder5 = this.viewHolder;
        AppUtils.setAlphaIfVisible(styleViewHolder5.styleName, f);
    }

    @Override
    public final void unbindViewHolder(ItemHolder itemHolder) {
    }

    @Override
    public final int layoutId() {
        // This layout must contain every id that StyleViewHolder looks up.
        return R.layout.hover_layout;
    }

    @Override
    public final ItemHolder createViewHolder() {
        return new StyleViewHolder();
    }
}
