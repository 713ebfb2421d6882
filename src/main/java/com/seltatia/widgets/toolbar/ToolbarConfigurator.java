package com.seltatia.widgets.toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Installs a screen's Toolbar as its action bar, with an up arrow that acts as the back key.
 */
public class ToolbarConfigurator {
    private final AppCompatActivity activity;
    private final Toolbar toolbar;

    public ToolbarConfigurator(AppCompatActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(title != null);
            actionBar.setTitle(title);
        }
    }

    /**
     * For a root screen (a tab): the title without an up arrow.
     */
    public void configure(CharSequence title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        toolbar.setNavigationIcon(null);
        setTitle(title);
    }
}
