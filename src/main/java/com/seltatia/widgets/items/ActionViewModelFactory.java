package com.seltatia.widgets.items;

import com.seltatia.common.ActionListener;

/**
 * Builds action rows: the action, the row's layout, the id of its text view and the text.
 */
public class ActionViewModelFactory {
    public ActionViewModel create(ActionListener action, int layoutId, int textId, String text) {
        return new ActionViewModel(action, layoutId, textId, text);
    }
}
