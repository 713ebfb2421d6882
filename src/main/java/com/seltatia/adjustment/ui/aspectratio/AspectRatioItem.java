/*
 * Shows one AspectRatio as a button in a recycler list: bind fills in the button's text and
 * selected state and sends its clicks back through the listener, which receives this item itself.
 * setSelected only stores the flag, so the button shows a new selection only after bind runs
 * again.
 */
package com.seltatia.adjustment.ui.aspectratio;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.renrevo.R;

class AspectRatioItem implements AdapterItem {

    private boolean selected;
    private AspectRatio aspectRatio;

    private AspectRatioListener listener;

    public AspectRatioItem(AspectRatio aspectRatio, AspectRatioListener listener) {
        this.aspectRatio = aspectRatio;
        this.listener = listener;
    }

    public void onItemClicked() {
        listener.onAspectRatioClicked(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.style_crop_aspect_ratio_button;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder) {
        Button button = (Button) viewHolder.itemView;
        // Each bind sets a fresh listener, replacing whatever the recycled button held before.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked();
            }
        });
        button.setText(aspectRatio.getLabel());
        button.setSelected(selected);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }


    /**
     * Boxes the raw float into a Float.
     */
    public Float getAspectRatioValue() {
        return aspectRatio.getRawValue();
    }

}
