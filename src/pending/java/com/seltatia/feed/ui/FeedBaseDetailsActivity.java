package com.seltatia.feed.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.images.ImageLoader;
import com.renrevo.images.ImageRequest;
import com.renrevo.images.ImageSize;
import com.renrevo.images.ItemSizer;
import com.renrevo.images.PagedScrollListener;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.common.Action;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedPost;
import com.seltatia.feed.FeedRepository;
import com.seltatia.infrastructure.device.DeviceInfoProvider;
import com.seltatia.library.LibraryCache;
import com.seltatia.library.LibraryManager;
import com.seltatia.preferences.Preferences;
import com.seltatia.rx.RxObserver;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.RecyclerAdapter;
import com.seltatia.widgets.snackbar.SnackbarHelper;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Base for a full-width list of feed posts. Subclasses supply the first page, the next page, the
 * title and the feed id. After each full load the list scrolls to the page's selected post.
 */
public abstract class FeedBaseDetailsActivity extends BaseActivity {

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

    @Inject
    protected LibraryCache libraryRepository;
    @Inject
    protected LibraryManager feedRepository;
    @Inject
    protected Preferences preferences;
    @Inject
    DeviceInfoProvider screenMetrics;
    @Inject
    ImageLoader imageLoader;
    @Inject
    protected FeedItemFactory itemFactory;
    @Inject
    protected FeedRepository feedSource;

    private SnackbarHelper snackbarHelper;

    ToolbarConfigurator toolbarController;

    /**
     * refresh is true on pull-to-refresh and false for the first load in onCreate.
     */
    protected abstract b.b.l<FeedPage> fetchFeed(boolean refresh);

    protected abstract String getToolbarTitle();

    protected abstract String getFeedId();

    protected abstract b.b.l<FeedPage> fetchMore();

    protected RecyclerAdapter listController;

    /**
     * Latest page received. The scroll preloader reads its posts, and it is null until the first
     * page arrives.
     */
    private FeedPage currentFeed;

    private List<FeedItem> toItems(List<FeedPost> feedPosts) {
        ArrayList<FeedItem> feedItems = new ArrayList<>(feedPosts.size());
        for (FeedPost post : feedPosts) {
            feedItems.add(this.itemFactory.create(post, listController, this, getSupportFragmentManager()));
        }
        return feedItems;
    }

    private void loadFeed(final boolean refresh) {
        fetchFeed(refresh).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).a(bindToLifecycle()).b(new b.b.d.a_2() {
            @Override
            public void a() throws Exception {
                swipeRefreshLayout.setRefreshing(false);
            }
        }).b(new RxObserver<FeedPage>() {
            @Override
            public void onNext(FeedPage feedPage) {
                currentFeed = feedPage;
                // The whole list is replaced by the page, so a refresh never duplicates posts.
                listController.clear();
                listController.addItems(toItems(feedPage.getPosts()));
                // scroll to the post the page was opened with
                final String feedId = feedPage.getSelectedPostId();
                listController.scrollToItem(new b.b.d.f_2<FeedItem, Boolean> () {
                    public Boolean a(FeedItem item) {
                        // A null selected id matches no item, and the list is not scrolled.
                        return item.getId().equals(feedId);
                    }
                }, FeedItem.class);
            }

            @Override
            public void onError(Throwable throwable) {
                timber.log.Timber.e(throwable, "failed to load gallery styles feed");
                snackbarHelper.showError(new Action() {
                    @Override
                    public void run() {
                        // The retry repeats the load with the same refresh mode.
                        loadFeed(refresh);
                    }
                });
            }
        });
    }

    private void loadMore() {
        timber.log.Timber.d("try to load more");
        fetchMore().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).a(bindToLifecycle()).b(new RxObserver<FeedPage>() {
            @Override
            public void onNext(FeedPage feedPage) {
                currentFeed = feedPage;
                // Only the new posts are appended. currentFeed still receives the whole page so
                // the preloader can index every post.
                listController.addItems(toItems(feedPage.getNextPosts()));
                snackbarHelper.hide();
            }

            @Override
            public void onError(Throwable throwable) {
                snackbarHelper.showError(new Action() {
                    @Override
                    public void run() {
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

        FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

        this.toolbarController = new ToolbarConfigurator(this, this.toolbar);
        this.toolbarController.setTitle(getToolbarTitle());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                loadFeed(true);
            }
        });
        listController = new RecyclerAdapter(this, this.feedList, 15);

        listController.setLoadMoreListener(new Action() {
            @Override
            public void run() {
                loadMore();
            }
        });

        listController.setScrollToTopButton(scrollToTopButton);

        snackbarHelper = new SnackbarHelper(this, rootView);
        // The width is read once. All preload requests and sizes use it for the life of the
        // screen.
        final int width = screenMetrics.getScreenWidth();
        // preloads post images at full screen width while scrolling
        feedList.addOnScrollListener(new PagedScrollListener<FeedPost>(this, new ItemSizer<FeedPost>() {
            @Override
            public ImageRequest createRequest(FeedPost item) {
                return imageLoader.load(item.imageUrl(width));
            }

            @Override
            public List<FeedPost> getItems(int first) {
                // Returns at most the single post at index first. An index past the loaded posts
                // gives an empty list.
                if (currentFeed != null && currentFeed.getPosts().size() > first) {
                    return Collections.singletonList(currentFeed.getPosts().get(first));
                } else {
                    return Collections.emptyList();
                }
            }
        }, new ImageSize<FeedPost>() {
            @Override
            public int[] getSize(FeedPost item, int first, int last) {
                timber.log.Timber.d("width pixels: %d", width);

                // The height keeps the post's aspect ratio, e.g. width 1080 with ratio 1.5 gives
                // height 720.
                return new int[]{width, (int) Math.round(width / item.aspectRatio())};
            }
        }, 5));

        // The first load uses refresh set to false.
        loadFeed(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listController.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the list controller every time the screen comes back.
        listController.resume();
    }
}
