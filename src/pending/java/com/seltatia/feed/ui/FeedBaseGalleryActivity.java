/*
 * Shows a grid of feed posts, with the feed source, feed id, toolbar title and details screen
 * supplied by subclasses through abstract hooks. onCreate binds views, runs injection and wires
 * swipe-to-refresh, load-more and the snackbar; onResume then calls loadFeed(false). Each load
 * fetches on the io scheduler and handles results on the Android main thread: loadFeed replaces
 * the list, while loadMore appends the page's next posts. A tap goes through toGalleryItems to
 * onItemSelected, which stores the selection before the subclass opens details, and every failure
 * shows a snackbar whose retry repeats the same call.
 */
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
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.common.Action;
import com.seltatia.common.Consumer;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedPost;
import com.seltatia.feed.FeedRepository;
import com.seltatia.library.LibraryCache;
import com.seltatia.library.LibraryManager;
import com.seltatia.preferences.Preferences;
import com.seltatia.rx.RxObserver;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.RecyclerAdapter;
import com.seltatia.widgets.snackbar.SnackbarHelper;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import java.util.List;

import javax.inject.Inject;

/**
 * Base grid of feed posts. Tapping a post records it as the feed's selected post, then the
 * subclass opens the details screen.
 */
public abstract class FeedBaseGalleryActivity extends BaseActivity {

    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.feed_gallery_toolbar)
    Toolbar toolbar;
    @BindView(R.id.feed_gallery_list)
    RecyclerView feedList;
    @BindView(R.id.feed_gallery_list_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.feed_gallery_root_view)
    FrameLayout rootView;
    @BindView(R.id.feed_gallery_scroll_to_top_layout)
    View scrollToTopButton;
    /**
     * The injected fields are filled by the FeedComponent injection in onCreate and are null
     * before it.
     */
    @Inject
    protected LibraryCache libraryCache;
    @Inject
    protected LibraryManager libraryRepository;
    @Inject
    protected FeedRepository feedRepository;
    @Inject
    protected Preferences preferences;

    @Inject
    ImageLoader imageLoader;

    /**
     * The helpers below are created in onCreate, and loadFeed and loadMore use them, so neither
     * load may run before onCreate.
     */
    private SnackbarHelper snackbarHelper;

    private GalleryAdapter galleryAdapter;

    private ToolbarConfigurator toolbarController;

    private RecyclerAdapter listController;

    /**
     * The refresh flag is true for a swipe refresh and false for the load in onResume; a retry
     * passes the same value again.
     */
    protected abstract b.b.l<FeedPage> fetchFeed(boolean refresh);

    protected abstract String getToolbarTitle();

    /**
     * This id is the key under which onItemSelected stores the tapped post.
     */
    protected abstract String getFeedId();

    /**
     * This is called from the load-more listener; only the page's getNextPosts are appended.
     */
    protected abstract b.b.l<FeedPage> fetchMore();

    /**
     * This is called right after selectPost, so the selection is already stored when it runs.
     */
    protected abstract void openDetails();

    /**
     * Each item reports its post id when clicked.
     */
    private List<GalleryItem> toGalleryItems(List<FeedPost> feedPosts) {
        // galleryAdapter is created in onCreate; calling this earlier would fail on null.
        return galleryAdapter.createItems(feedPosts, new Consumer<FeedPost>() {
            @Override
            public void accept(FeedPost feedPost) {
                onItemSelected(feedPost.id);
            }
        });
    }

    /**
     * The selection is stored before openDetails so that the opened screen can read it.
     */
    private void onItemSelected(String styleId) {
        this.feedRepository.selectPost(getFeedId(), styleId);
        openDetails();
    }

    /**
     * Progress is shown before subscribing. The loaded page replaces the list.
     */
    private void loadFeed(final boolean refresh) {
        listController.showProgress();
        // The callback given here is the one place in loadFeed that hides the list progress and
        // stops the swipe spinner, since neither onNext nor onError does either.
        fetchFeed(refresh).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).a(bindToLifecycle()).b(new b.b.d.a_2() {
            @Override
            public void a() throws Exception {
                listController.hideProgress();
                swipeRefreshLayout.setRefreshing(false);
            }
        }).b(new RxObserver<FeedPage>() {
            @Override
            public void onNext(FeedPage feedPage) {
                // The list is cleared first, so every reload replaces items instead of appending
                // them.
                listController.clear();
                listController.addItems(toGalleryItems(feedPage.getPosts()));
                // Hides any error snackbar left by an earlier failure.
                snackbarHelper.hide();
            }

            @Override
            public void onError(Throwable throwable) {
                timber.log.Timber.e(throwable, "failed to load gallery styles feed");

                snackbarHelper.showError(new Action() {
                    @Override
                    public void run() {
                        // The retry reuses the refresh flag of the load that failed.
                        loadFeed(refresh);
                    }
                });
            }
        });
    }

    private void loadMore() {
        timber.log.Timber.d("try to load more");
        // Both the success and the error paths below hide this progress indicator.
        listController.showProgress();
        fetchMore().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).a(bindToLifecycle()).b(new RxObserver<FeedPage>() {
            @Override
            public void onNext(FeedPage feedPage) {
                // Only the new posts of the page are appended.
                listController.addItems(toGalleryItems(feedPage.getNextPosts()));
                listController.hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                // Progress is hidden before the retry snackbar appears; pressing retry calls
                // loadMore, which shows it again.
                listController.hideProgress();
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
        setContentView(R.layout.feed_gallery_activity);
        // Binding has to come first, because the toolbar, list and root view are read below.
        ButterKnife.bind(this);

        // Injection has to run before GalleryAdapter is built, since that constructor receives
        // imageLoader.
        FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

        this.toolbarController = new ToolbarConfigurator(this, this.toolbar);
        this.toolbarController.setTitle(getToolbarTitle());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // A swipe always asks for a refresh, unlike the load in onResume.
                loadFeed(true);
            }
        });
        // listController draws the list into feedList and controls its progress, load-more trigger
        // and scroll-to-top button.
        listController = new RecyclerAdapter(this, this.feedList);

        // Created in onCreate because the first load runs later, in onResume, and needs it.
        this.galleryAdapter = new GalleryAdapter(this.imageLoader);

        listController.setLoadMoreListener(new Action() {
            @Override
            public void run() {
                loadMore();
            }
        });

        listController.setScrollToTopButton(scrollToTopButton);

        snackbarHelper = new SnackbarHelper(this, rootView);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list controller is released after the base class has finished its own teardown.
        listController.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The feed reloads on every resume, not only on creation, each time replacing the list.
        loadFeed(false);
    }
}
