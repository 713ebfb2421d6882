/*
 * Hosts a toolbar above tabs linked to a ViewPager of feed pages. onCreate binds views, injects
 * dependencies and configures the toolbar. Then setupViewPager builds FeedPagerAdapter from the
 * support fragment manager, sets it on the pager and links the tabs to that pager. Launcher,
 * exposed as Companion, starts the screen with a plain explicit intent.
 */
package com.seltatia.feed.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

public final class FeedDiscoverActivity extends BaseActivity {
    /**
     * Single shared launcher; callers use FeedDiscoverActivity.Companion.start(activity).
     */
    public static final FeedDiscoverActivity.Launcher Companion = new FeedDiscoverActivity.Launcher(null);
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.discover_tabs)
    public TabLayout tableLayout;
    @BindView(R.id.discover_pager)
    public ViewPager viewPager;

    public FeedPagerAdapter viewPagerAdapter;

    /**
     * The adapter must be on the pager before setupWithViewPager, because TabLayout builds its
     * tabs from the pager's adapter at that call.
     */
    private final void setupViewPager() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        c.c.b.d_2.a(fragmentManager, "supportFragmentManager");
        this.viewPagerAdapter = new FeedPagerAdapter(fragmentManager, (Context)this);
        ViewPager viewPager = this.viewPager;
        if(viewPager == null) {
            c.c.b.d_2.b("viewPager");
        }

        FeedPagerAdapter localViewPagerAdapter = this.viewPagerAdapter;
        if(localViewPagerAdapter == null) {
            c.c.b.d_2.b("viewPagerAdapter");
        }

        viewPager.setAdapter((PagerAdapter)localViewPagerAdapter);
        TabLayout tabs = this.tableLayout;
        if(tabs == null) {
            c.c.b.d_2.b("tableLayout");
        }

        viewPager = this.viewPager;
        if(viewPager == null) {
            c.c.b.d_2.b("viewPager");
        }

        tabs.setupWithViewPager(viewPager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.feed_discover_activity);
        // Views are bound before the toolbar and pager setup below read them.
        ButterKnife.bind((Activity)this);
        FeedDiscoverComponent.builder()
                .appComponent(PrismaApplication.getAppComponent((Context)this))
                .build().inject(this);

        android.support.v7.app.d_2 hostActivity = (android.support.v7.app.d_2)this;
        Toolbar discoverToolbar = this.toolbar;
        if(discoverToolbar == null) {
            c.c.b.d_2.b("toolbar");
        }

        if(discoverToolbar == null) {
            c.c.b.d_2.a();
        }

        // The instance is not stored; only its construction with this activity and toolbar happens
        // here.
        new ToolbarConfigurator(hostActivity, discoverToolbar);
        this.setupViewPager();
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(c.c.b.b_2 marker) {
            this();
        }

        /**
         * Carries no extras, unlike the crop screen's start.
         */
        public final void start(Activity activity) {
            c.c.b.d_2.b(activity, "activity");
            Intent intent = new Intent((Context)activity, FeedDiscoverActivity.class);
            activity.startActivity(intent);
        }
    }
}
