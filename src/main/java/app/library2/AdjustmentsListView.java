/*
 * Builds the list of adjustment seek-bar items shown in the binding's RecyclerView. The
 * constructor asks an AdjustmentSet for nine adjustment types, and buildItems turns them into view
 * models placed between spacer items. The NonLinearListController is then cleared and filled. The
 * spacer and filter factories are plain fields whose getters throw when the field is null, so
 * neither setter may pass null before buildItems runs. The view owns a coroutine scope and a
 * drop-oldest shared flow exposed as wishEmitter.
 */
package app.library2;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.seltatia.PrismaApplication;

import java.util.ArrayList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.adjust.Adjustment;
import app.adjust.AdjustmentSet;
import com.seltatia.editor.adjustment.AdjustmentType;
import app.coroutine.CoroutineUtilsKt;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import app.gallery.support.CallbackDispatcher;
import app.height.SpaceModelFactory;
import app.onboarding.binding.RecyclerBinding;
import app.seekbar.FilterViewModelFactory;
import kotlin.jvm.internal.Intrinsics;
import app.ui.actions.BindingLambda;
import widgets.recycler.NonLinearListController;

import kotlin.coroutines.CoroutineContext;

import kotlin.Lazy;

public final class AdjustmentsListView extends FrameLayout implements CoroutineScope {
    public static final int NO_POSITION = 0;
    public final kotlinx.coroutines.CoroutineScope scope = CoroutineUtilsKt.createDefaultScope();
    /**
     * Source of the Adjustment objects passed to buildItems; it is queried once, in the
     * constructor.
     */
    public final AdjustmentSet adjustmentRegistry = new AdjustmentSet();
    public final MutableSharedFlow wishEvents = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    public final SharedFlow wishEmitter = FlowKt.asSharedFlow(wishEvents);
    public final Lazy binding;
    public SpaceModelFactory spaceModelFactory;
    public FilterViewModelFactory filterViewModelFactory;
    /**
     * Controller bound to the binding's RecyclerView; it receives the full list that buildItems
     * returns.
     */
    public final NonLinearListController adjustmentsAdapter;

    public AdjustmentsListView(Context context) {
        super(context, null);
        binding = LazyKt.lazy(new BindingLambda(context, 5, this));
        PrismaApplication.getAppComponent(context);
        // Both factories are assigned here, before buildItems runs at the end of the constructor,
        // so the null checks in their getters do not fire during construction.
        spaceModelFactory = new SpaceModelFactory();
        filterViewModelFactory = new FilterViewModelFactory();
        ButterKnife.bind(this, this);
        getResources().getDimensionPixelSize(2131166046);
        getResources().getDimensionPixelSize(2131166050);
        getResources().getDimensionPixelSize(2131166032);
        RecyclerView recyclerView = getBinding().recyclerView;
        adjustmentsAdapter = new NonLinearListController(context, recyclerView, false, 28);
        // buildItems walks the returned list in sequence, so the seek bars appear in the order of
        // this list.
        ArrayList adjustments = adjustmentRegistry.getAdjustments(AdjustmentType.EXPOSURE, AdjustmentType.CONTRAST, AdjustmentType.SATURATION, AdjustmentType.VIBRANCE, AdjustmentType.SHARPNESS,
                AdjustmentType.HIGHLIGHT, AdjustmentType.SHADOWS, AdjustmentType.TEMPERATURE, AdjustmentType.TINT);
        // Clearing before addItems makes the controller hold exactly the built list: for nine
        // adjustments that is one top spacer, nine seek-bar items and one bottom spacer, 11 items
        // in all.
        adjustmentsAdapter.clear();
        adjustmentsAdapter.addItems(buildItems(adjustments));
    }

    private final RecyclerBinding getBinding() {
        return (RecyclerBinding) binding.getValue();
    }

    // Wraps one seek bar item per adjustment between a top and a bottom spacer
    public final ArrayList buildItems(ArrayList adjustments) {
        ArrayList items = new ArrayList<>();
        // Each spacer gets a pixel height read from a dimension resource.
        SpaceModelFactory spaceModelFactory = getSpaceModelFactory();
        int topSpace = getResources().getDimensionPixelSize(2131166034);
        items.add(spaceModelFactory.create(topSpace));
        // Unchecked cast: each element must be an Adjustment, otherwise a ClassCastException is
        // thrown when the loop reaches it.
        for (Adjustment adjustment : (ArrayList<Adjustment>) adjustments) {
            FilterViewModelFactory filterViewModelFactory = getFilterViewModelFactory();
            String title;
            // The title is chosen by the ordinal of the adjustment's type, so the mapping follows
            // the declaration order of AdjustmentType. Ordinals 0 to 12 each map to a string
            // resource, and any other ordinal throws NoWhenBranchMatchedException. Reordering or
            // adding enum constants therefore changes which title each seek bar gets.
            switch (adjustment.type.ordinal()) {
                case 0:
                    title = getContext().getString(2131886312);
                    break;
                case 1:
                    title = getContext().getString(2131886310);
                    break;
                case 2:
                    title = getContext().getString(2131886319);
                    break;
                case 3:
                    title = getContext().getString(2131886311);
                    break;
                case 4:
                    title = getContext().getString(2131886314);
                    break;
                case 5:
                    title = getContext().getString(2131886318);
                    break;
                case 6:
                    title = getContext().getString(2131886317);
                    break;
                case 7:
                    title = getContext().getString(2131886323);
                    break;
                case 8:
                    title = getContext().getString(2131886320);
                    break;
                case 9:
                    title = getContext().getString(2131886321);
                    break;
                case 10:
                    title = getContext().getString(2131886324);
                    break;
                case 11:
                    title = getContext().getString(2131886315);
                    break;
                case 12:
                    title = getContext().getString(2131886313);
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // A new callback tied to this view is made for each item and passed to the factory
            // together with the title and the adjustment.
            CallbackDispatcher callback = new CallbackDispatcher(this, 18);
            items.add(filterViewModelFactory.create(title, adjustment, callback));
        }
        SpaceModelFactory bottomSpaceModelFactory = getSpaceModelFactory();
        // The bottom spacer reads a different dimension resource from the one used for the top
        // spacer.
        int bottomSpace = getResources().getDimensionPixelSize(2131166032);
        items.add(bottomSpaceModelFactory.create(bottomSpace));
        return items;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    /**
     * Kotlin lateinit-style getter: a null field raises UninitializedPropertyAccessException
     * naming the property. The following throw null only satisfies the compiler, because the call
     * above always throws.
     */
    public final FilterViewModelFactory getFilterViewModelFactory() {
        FilterViewModelFactory filterViewModelFactory = this.filterViewModelFactory;
        if (filterViewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterViewModelFactory");
            throw null;
        }
        return filterViewModelFactory;
    }

    /**
     * Same null guard as getFilterViewModelFactory.
     */
    public final SpaceModelFactory getSpaceModelFactory() {
        SpaceModelFactory spaceModelFactory = this.spaceModelFactory;
        if (spaceModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spaceModelFactory");
            throw null;
        }
        return spaceModelFactory;
    }

    public final SharedFlow getWishEmitter() {
        return wishEmitter;
    }

    /**
     * Replaces the factory used by later buildItems calls; the list built in the constructor is
     * not rebuilt.
     */
    public final void setFilterViewModelFactory(FilterViewModelFactory filterViewModelFactory) {
        this.filterViewModelFactory = filterViewModelFactory;
    }

    /**
     * Affects only spacers built after this call.
     */
    public final void setSpaceModelFactory(SpaceModelFactory spaceModelFactory) {
        this.spaceModelFactory = spaceModelFactory;
    }
}
