/*
 * Stacks item views vertically and marks one as selected by painting it blue, after repainting the
 * previously selected item grey.
 */
package com.seltatia.widgets.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.seltatia.R;

import java.util.ArrayList;

public class VerticalPageIndicator extends LinearLayout {

    private ArrayList<View> itemViews;
    private int selectedIndex;

    public VerticalPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSelectedItem(int index) {
        // Must be read before selectedIndex is overwritten so the old item can be reset;
        // selectedIndex starts at 0, and itemViews must hold both indices.
        View selectedItem = itemViews.get(selectedIndex);
        selectedIndex = index;

        int defaultColor = getResources().getColor(R.color.grey_4);
        // Grey goes on before blue, so selecting the current index again leaves it blue.
        selectedItem.setBackgroundColor(defaultColor);
        itemViews.get(selectedIndex).setBackgroundColor(getResources().getColor(R.color.blue_2));
    }
}
