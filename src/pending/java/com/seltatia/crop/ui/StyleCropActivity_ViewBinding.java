/*
 * Connects StyleCropActivity's four view fields to the views found under source and routes the
 * cancel and save buttons to cancelCrop and saveCrop; unbind undoes all of it, once.
 */
package com.seltatia.crop.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyft.android.scissors2.CropView;
import com.seltatia.R;

public class StyleCropActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private StyleCropActivity target;

    /**
     * The button views are kept here so unbind can detach their click listeners after the target's
     * own fields are nulled.
     */
    private View cancelView;
    private View saveView;

    public StyleCropActivity_ViewBinding(final StyleCropActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent from the layout or the view has the
        // wrong type, naming the quoted field in the message.
        target.aspectRatioRecyclerView = Utils.findRequiredViewAsType(source, R.id.aspect_ratio_list, "field 'aspectRatioRecyclerView'", RecyclerView.class);
        View cancelButtonView = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'cancelCrop'");
        target.cancelButton = cancelButtonView;
        cancelView = cancelButtonView;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call the
        // handler twice.
        cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancelCrop();
            }
        });
        View saveButtonView = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'saveCrop'");
        target.saveButton = saveButtonView;
        saveView = saveButtonView;
        saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.saveCrop();
            }
        });
        target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropView.class);
    }

    @Override
    public void unbind() {
        StyleCropActivity target = this.target;
        // A second unbind call throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aspectRatioRecyclerView = null;
        target.cancelButton = null;
        target.saveButton = null;
        target.cropView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
