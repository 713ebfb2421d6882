/*
 * View holder for a style row with an image, a title, a subtitle and get and remove buttons.
 * Clicks on the image and the two buttons run itemAction, getAction and removeAction, and each of
 * these does nothing until the owner sets it. The title and subtitle only display text.
 */
package com.seltatia.store.mystyles;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

import rx.functions.Action0;

public class StoreStyleViewHolder extends BaseViewHolder {
    /**
     * The owner replaces these actions. The no-op defaults let a click on a row that was never
     * configured do nothing instead of failing on null.
     */
    Action0 getAction = new NoOpAction0();
    Action0 removeAction = new NoOpAction0();
    Action0 itemAction = new NoOpAction0();
    @BindView(com.seltatia.R.id.style_image) ImageView styleImage;
    @BindView(com.seltatia.R.id.style_title) TextView styleTitle;
    @BindView(com.seltatia.R.id.style_subtitle) TextView styleSubtitle;
    @BindView(com.seltatia.R.id.action_button_get) Button getButton;
    @BindView(com.seltatia.R.id.action_button_remove) Button removeButton;

    @OnClick(com.seltatia.R.id.action_button_get)
    public void onGetClick() {
        getAction.call();
    }

    @OnClick(com.seltatia.R.id.style_image)
    public void onImageClicked() {
        itemAction.call();
    }

    @OnClick(com.seltatia.R.id.action_button_remove)
    public void onRemoveClick() {
        removeAction.call();
    }
}
