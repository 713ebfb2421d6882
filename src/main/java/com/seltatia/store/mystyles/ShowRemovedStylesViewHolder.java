/*
 * View holder for one row whose show_removed_styles view runs onClickAction when clicked;
 * onClickAction is a no-op until the owner replaces it.
 */
package com.seltatia.store.mystyles;

import butterknife.OnClick;

import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

import rx.functions.Action0;

public class ShowRemovedStylesViewHolder extends BaseViewHolder {
    Action0 onClickAction = new NoOpAction0();

    @OnClick(com.seltatia.R.id.show_removed_styles)
    public void onShowRemovedStylesClicked() {
        onClickAction.call();
    }
}
