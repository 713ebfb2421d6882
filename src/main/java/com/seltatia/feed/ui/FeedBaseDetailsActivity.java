/*
 * Base screen for a scrollable list of feed posts with pull-to-refresh, paging and a retry
 * snackbar. Subclasses supply the toolbar title and two Rx sources: fetchFeed for the whole page
 * and fetchMore for the next page. onCreate binds views, injects dependencies, builds the adapter
 * and then calls loadFeed(false). Results arrive on the main thread and are turned into PostItems
 * by itemFactory. A full page replaces the adapter's contents and a next page is appended. Both
 * loads store the latest FeedPage in currentFeed.
 */
package com.seltatia.feed.ui;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.images.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.common.ActionListener;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.data.FeedPage;
import com.seltatia.feed.model.FeedPost;
import com.seltatia.feed.data.FeedRepository;
import com.seltatia.feed.detail.ui.PostItem;
import com.seltatia.feed.detail.ui.PostItemFactory;
import com.seltatia.rx.RxObserver;
import com.seltatia.base.BaseActivity;
import com.seltatia.widgets.recyclerview.ContentListAdapter;
import com.seltatia.widgets.snackbar.SnackbarHelper;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public abstract class FeedBaseDetailsActivity extends BaseActivity {

    /**
     * View fields are package-private, not private, because FeedBaseDetailsActivity_ViewBinding
     * assigns them directly.
     */
    @BindView(R.id.feed_details_toolbar)
    Toolbar toolbar;

    @BindView(R.id.feed_details_list)
    RecyclerView feedList;
    @BindView(R.id.feed_details_list_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.feed_details_root_view)
    FrameLayout rootView;
    @BindView(R.id.feed_details_scroll_to_top_button)
    View scrollToTopButton;

    /**
     * Used by the scroll preloader to build image requests for upcoming posts.
     */
    @Inject
    ImageLoader imageLoader;
    @Inject
    protected PostItemFactory itemFactory;
    @Inject
    protected FeedRepository feedSource;

    /**
     * Shows load errors with a retry action. A successful loadMore hides it.
     */
    private SnackbarHelper snackbarHelper;

    ToolbarConfigurator toolbarController;

    /**
     * Called with true from pull-to-refresh and with false on first open. It is subscribed on the
     * io scheduler, so it may block. Each emission replaces the whole list.
     */
    protected abstract io.reactivex.Observable<FeedPage> fetchFeed(boolean refresh);

    protected abstract String getToolbarTitle();

    protected abstract String getFeedId();

    /**
     * Each emission's getNextPosts() is appended after the posts already shown.
     */
    protected abstract io.reactivex.Observable<FeedPage> fetchMore();

    /**
     * Created in onCreate before the first load, and handed to every PostItem through toItems.
     */
    protected ContentListAdapter listController;

    /**
     * Null until the first page arrives. After that it holds the most recent page from either
     * loadFeed or loadMore.
     */
    private FeedPage currentFeed;

    /**
     * Keeps the posts' order and creates one item per post. An empty list yields no items.
     * listController must already exist because each item receives it.
     */
    private List<PostItem> toItems(List<FeedPost> feedPosts) {
        ArrayList<PostItem> feedItems = new ArrayList<>(feedPosts.size());
        for (FeedPost post : feedPosts) {
            feedItems.add(this.itemFactory.create(post, listController, this));
        }
        return feedItems;
    }

    private void loadFeed(final boolean refresh) {
        // doFinally stops the refresh spinner on completion, on error and on disposal, so it never
        // stays spinning after a failed refresh.
        fetchFeed(refresh).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).doFinally(new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                swipeRefreshLayout.setRefreshing(false);
            }
        }).subscribe(new RxObserver<FeedPage>() {
            @Override
            public void onNext(FeedPage feedPage) {
                currentFeed = feedPage;
                // Clearing before adding makes a refresh replace the list instead of duplicating
                // posts already shown.
                listController.clear();
                listController.addItems(toItems(feedPage.getPosts()));
                // scroll to the post the page was opened with
                final String feedId = feedPage.getSelectedPostId();
                // The predicate matches the item whose id equals the page's selected id. If that
                // id is null, equals(null) is false for every item, so nothing matches.
                listController.scrollToItem(new io.reactivex.functions.Function<PostItem, Boolean> () {
                    public Boolean apply(PostItem item) {
                        return item.getId().equals(feedId);
                    }
                }, PostItem.class);
            }

            @Override
            public void onError(Throwable throwable) {
                timber.log.Timber.e(throwable, "failed to load gallery styles feed");
                // Retry repeats the load with the same refresh flag as the failed attempt.
                snackbarHelper.showError(new ActionListener() {
                    @Override
                    public void onAction() {
                        loadFeed(refresh);
                    }
                });
            }
        });
    }

    private void loadMore() {
        timber.log.Timber.d("try to load more");
        // There is no doFinally here: paging does not drive the pull-to-refresh spinner.
        fetchMore().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new RxObserver<FeedPage>() {
            @Override
            public void onNext(FeedPage feedPage) {
                currentFeed = feedPage;
                // Only getNextPosts() is added, so posts already in the list are not added a
                // second time.
                listController.addItems(toItems(feedPage.getNextPosts()));
                // Dismisses an error snackbar that an earlier failed attempt may have left
                // showing.
                snackbarHelper.hide();
            }

            @Override
            public void onError(Throwable throwable) {
                snackbarHelper.showError(new ActionListener() {
                    @Override
                    public void onAction() {
                        loadMore();
                    }
                });

                timber.log.Timber.e(throwable, "failed to load feed");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_details_activity);
        ButterKnife.bind(this);

        // Injection runs after view binding and before any injected field is read below.
        FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

        this.toolbarController = new ToolbarConfigurator(this, this.toolbar);
        this.toolbarController.setTitle(getToolbarTitle());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                loadFeed(true);
            }
        });
        // The adapter is created before the load-more listener and before loadFeed, whose
        // callbacks use it.
        listController = new ContentListAdapter(this, this.feedList, 15);

        listController.setLoadMoreListener(new ActionListener() {
            @Override
            public void onAction() {
                loadMore();
            }
        });

        listController.setScrollToTopButton(scrollToTopButton);

        // The snackbar is created before loadFeed because that load's error path reports through
        // it.
        snackbarHelper = new SnackbarHelper(this, rootView);
        loadFeed(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter after the activity's own teardown.
        listController.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after onCreate on first start, so the adapter is resumed at least once
        // before it is shown.
        listController.resume();
    }
}
