/*
 * Binds an AdjustmentActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that call the
 * activity's save, cancel, reset and crop handlers. The clickable views are kept here so unbind
 * can detach their listeners; unbind clears the activity's fields once, and calling it again
 * throws.
 */
package com.seltatia.adjustment.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.R;
import com.seltatia.adjustment.gpu.FilterImageView;
import com.seltatia.widgets.ProgressFloatingButton;

public final class AdjustmentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses it as its
     * already-cleared flag.
     */
    private AdjustmentActivity target;
    private View cancelView;
    private View saveView;
    private View cropView;
    private View resetView;

    /**
     * Each lookup throws if the id is missing or, for the typed ones, if the view has the wrong
     * class; the quoted text names the member in that error.
     */
    public AdjustmentActivity_ViewBinding(AdjustmentActivity adjustmentActivity, View view) {
        this.target = adjustmentActivity;
        adjustmentActivity.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", ViewGroup.class);
        adjustmentActivity.gpuImageView = Utils.findRequiredViewAsType(view, R.id.adjustment_image, "field 'gpuImageView'", FilterImageView.class);
        adjustmentActivity.settingsList = Utils.findRequiredViewAsType(view, R.id.adjustment_settings, "field 'settingsList'", RecyclerView.class);
        // One view is both the saveButton field and the onSaveClick target, so it is looked up
        // once, then cast to the field's type.
        View clickView = Utils.findRequiredView(view, R.id.adjustment_save, "field 'saveButton' and method 'onSaveClick'");
        adjustmentActivity.saveButton = Utils.castView(clickView, R.id.adjustment_save, "field 'saveButton'", ProgressFloatingButton.class);
        this.saveView = clickView;
        // Debouncing drops repeat clicks that arrive before the listener re-enables itself on the
        // main thread, so a fast double tap saves once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                adjustmentActivity.onSaveClick();
            }
        });
        // Plain View fields need no class check, so the untyped lookup is enough.
        adjustmentActivity.buttonsLayout = Utils.findRequiredView(view, R.id.flexbox_layout, "field 'buttonsLayout'");
        adjustmentActivity.progressBar = Utils.findRequiredView(view, R.id.adjustment_progress, "field 'progressBar'");
        // The clickView local is reused; after this point only the reference kept in cancelView
        // matters.
        clickView = Utils.findRequiredView(view, R.id.adjustment_cancel, "method 'onCancelClick'");
        this.cancelView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                adjustmentActivity.onCancelClick();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.adjustment_reset, "method 'onResetClick'");
        this.resetView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                adjustmentActivity.onResetClick();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.adjustment_crop_image, "method 'onCropClick'");
        this.cropView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                adjustmentActivity.onCropClick();
            }
        });
    }

    @Override
    public void unbind() {
        AdjustmentActivity adjustmentActivity = this.target;
        // The target is nulled first, so a second call finds null and reaches the throw below.
        if (adjustmentActivity != null) {
            this.target = null;
            adjustmentActivity.rootView = null;
            adjustmentActivity.gpuImageView = null;
            adjustmentActivity.settingsList = null;
            adjustmentActivity.saveButton = null;
            adjustmentActivity.buttonsLayout = null;
            adjustmentActivity.progressBar = null;
            // Listeners are removed before the references are dropped, because each anonymous
            // listener captures the activity and would otherwise stay reachable from its view.
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.resetView.setOnClickListener(null);
            this.resetView = null;
            this.cropView.setOnClickListener(null);
            this.cropView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
