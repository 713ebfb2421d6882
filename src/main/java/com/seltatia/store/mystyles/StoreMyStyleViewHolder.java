/*
 * View holder for a style row in the user's list. Four bound views take clicks, and each click
 * forwards to one of three replaceable actions, which are no-ops by default. Clicks on the image
 * and on the title both run itemAction. dragButton is bound but has no click handler here.
 */
package com.seltatia.store.mystyles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

import rx.functions.Action0;

public class StoreMyStyleViewHolder extends BaseViewHolder {
    Action0 getAction = new NoOpAction0();
    Action0 removeAction = new NoOpAction0();
    Action0 itemAction = new NoOpAction0();
    @BindView(com.seltatia.R.id.style_image) ImageView styleImage;
    @BindView(com.seltatia.R.id.style_title) TextView styleTitle;
    @BindView(com.seltatia.R.id.action_button_get) View getButton;
    @BindView(com.seltatia.R.id.action_button_remove) View removeButton;
    @BindView(com.seltatia.R.id.action_button_drag) View dragButton;


    @OnClick(com.seltatia.R.id.action_button_get)
    public void onGetClick() {
        getAction.call();
    }

    @OnClick(com.seltatia.R.id.style_image)
    public void onItemClicked() {
        itemAction.call();
    }

    @OnClick(com.seltatia.R.id.action_button_remove)
    public void onRemoveClick() {
        removeAction.call();
    }

    /**
     * A title tap runs the same itemAction as an image tap.
     */
    @OnClick(com.seltatia.R.id.style_title)
    public void onStyleTitleClicked() {
        itemAction.call();
    }
}
