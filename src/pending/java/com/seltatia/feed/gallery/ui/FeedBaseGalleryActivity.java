/*
 * Base screen for a paged gallery feed: subclasses supply the title, the feed id, the first-page
 * and next-page observables, and how to open details. onCreate binds views, injects dependencies,
 * and wires up the toolbar, pull to refresh, the list adapter with its load-more callback, and the
 * snackbar. Each resume reloads the first page, which replaces the list, while load-more appends
 * the next page. Tapping a row saves that item's id as the selection under getFeedId and calls
 * openDetails. A failed load shows a snackbar whose retry repeats the same call.
 */
package com.seltatia.feed.gallery.ui;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.renrevo.data.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.base.BaseActivity;
import com.seltatia.common.ActionListener;
import com.seltatia.callback.ValueListener;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.data.FeedPage;
import com.seltatia.feed.data.FeedRepository;
import com.seltatia.feed.likes.data.FeedRefresher;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.library.data.BackgroundExecutor;
import com.seltatia.library.data.CacheStore;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.subscription.PremiumState;
import app.subscription.SubscriptionManager;
import com.seltatia.widgets.recyclerview.ContentListAdapter;
import com.seltatia.widgets.snackbar.SnackbarHelper;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import logging.core.ErrorLogger;

import java.util.List;

import javax.inject.Inject;

public abstract class FeedBaseGalleryActivity extends BaseActivity {
    @BindView(R.id.feed_gallery_toolbar) Toolbar toolbar;
    @BindView(R.id.feed_gallery_list) RecyclerView feedList;
    @BindView(R.id.feed_gallery_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.feed_gallery_root_view) FrameLayout rootView;
    @BindView(R.id.feed_gallery_scroll_to_top_button) View scrollToTopButton;

    @Inject protected FeedRepository feedRepository;
    @Inject protected BackgroundExecutor backgroundExecutor;
    @Inject protected CacheStore cacheStore;
    @Inject protected PremiumState premiumState;
    @Inject protected CallbackManager facebookLogger;
    @Inject protected SubscriptionManager subscriptionChecker;
    @Inject protected FeedRefresher feedRefresher;
    /**
     * Named feedMapper but typed ImageLoader; its only use here is to build the FeedItemMapper.
     */
    @Inject ImageLoader feedMapper;

    private ToolbarConfigurator toolbarController;

    private ContentListAdapter feedController;
    private SnackbarHelper snackbarHelper;
    private FeedItemMapper feedItemMapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_gallery_activity);
        ButterKnife.bind(this);
        // Injection runs before the setup below, which uses feedRefresher and feedMapper.
        FeedComponent.builder().applicationGraph(PrismaApplication.ApplicationGraph.get(this)).build().inject(this);

        toolbarController = new ToolbarConfigurator(this, toolbar);
        // getFeedTitle is called from inside onCreate, so subclasses must set the fields it reads
        // before calling super.onCreate.
        toolbarController.setTitle(getFeedTitle());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh asks feedRefresher to refresh, then reloads the first page with
                // refresh set to true.
                feedRefresher.refresh();
                loadFeed(true);
            }
        });

        feedController = new ContentListAdapter(this, feedList);
        feedItemMapper = new FeedItemMapper(feedMapper);

        // The adapter calls this to fetch the next page, whose items are appended rather than
        // replacing the list.
        feedController.setLoadMoreListener(new ActionListener() {
            @Override
            public void onAction() {
                loadMore();
            }
        });
        feedController.setScrollToTopButton(scrollToTopButton);

        snackbarHelper = new SnackbarHelper(this, rootView);
    }

    protected abstract String getFeedTitle();

    protected abstract String getFeedId();

    protected abstract Observable<FeedPage> loadFeedPage(boolean refresh);

    protected abstract Observable<FeedPage> loadFeedInfo();

    protected abstract void openDetails();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the details screen, so the first page is
        // reloaded and the list replaced each time.
        loadFeed(false);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        feedController.release();
    }

    /**
     * Shows the loader, fetches the first page on the IO scheduler and handles it on the main
     * thread. doOnTerminate hides the loader and stops the refresh spinner after either success or
     * error.
     */
    private void loadFeed(final boolean refresh) {
        feedController.showLoading();

        loadFeedPage(refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        feedController.hideLoading();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                })
                .subscribe(new SimpleObserver<FeedPage>() {
                    @Override
                    public void onNext(FeedPage feedPage) {
                        showFeed(feedPage);
                    }

                    public void showFeed(FeedPage feedPage) {
                        // Clearing first makes this a replacement: a list holding 40 items that
                        // gets a new page of 20 ends with those 20.
                        feedController.clear();
                        feedController.addItems(mapItems(feedPage.getItems()));
                        snackbarHelper.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorLogger.log(e, "failed to load gallery styles feed");
                        // The retry action repeats loadFeed with the same refresh flag.
                        snackbarHelper.showError(new ActionListener() {
                            @Override
                            public void onAction() {
                                loadFeed(refresh);
                            }
                        });

                    }
                });
    }

    /**
     * Maps feed items into list rows. Each row's callback receives its own FeedItem, so a tap
     * stores that item's id and opens details.
     */
    private List<ContentItem> mapItems(List<FeedItem> feedItems) {
        return feedItemMapper.map(feedItems, new ValueListener<FeedItem>() {
            @Override
            public void onValue(FeedItem model) {
                persistSelection(model.id);
            }
        });
    }

    /**
     * Fetches the next page through loadFeedInfo and reads getNextItems from it; unlike loadFeed,
     * it doesn't touch the refresh spinner.
     */
    private void loadMore() {
        ErrorLogger.log("try to load more");
        feedController.showLoading();

        loadFeedInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        feedController.hideLoading();
                    }
                })
                .subscribe(new SimpleObserver<FeedPage>() {
                    @Override
                    public void onNext(FeedPage feedPage) {
                        appendFeed(feedPage);
                    }

                    public void appendFeed(FeedPage feedPage) {
                        feedController.addItems(mapItems(feedPage.getNextItems()));
                        feedController.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retry calls loadMore again, which shows the loader once more.
                        snackbarHelper.showError(new ActionListener() {
                            @Override
                            public void onAction() {
                                loadMore();
                            }
                        });
                        ErrorLogger.log(e, "failed to load feed");
                    }
                });
    }

    /**
     * Stores the selected item id under this screen's feed id, then hands navigation to the
     * subclass.
     */
    private void persistSelection(String selection) {
        feedRepository.saveSelection(getFeedId(), selection);
        openDetails();
    }
}
