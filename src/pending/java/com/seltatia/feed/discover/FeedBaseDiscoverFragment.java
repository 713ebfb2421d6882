/*
 * Base fragment for a paged, pull-to-refresh list of feed posts, leaving fetching, the category
 * and post clicks to subclasses. onViewCreated builds the gallery item factory, the list adapter
 * with load-more and scroll-to-top hooks, the retry snackbar and an image-preloading scroll
 * listener, and only then calls loadFeed(false). loadFeed replaces the list with a fetched page's
 * posts and filters them by the page's category; loadMore appends the next page's last posts. Both
 * store the latest page in currentFeed, which the preloader reads, and on error both show a
 * snackbar whose retry repeats the same request.
 */
package com.seltatia.feed.discover;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import b.b.l;
import b.b.p;
import b.b.q;

import butterknife.BindView;

import com.renrevo.images.ImageLoader;
import com.renrevo.images.ImageRequest;
import com.renrevo.images.ImageSize;
import com.renrevo.images.ItemSizer;
import com.renrevo.images.PagedScrollListener;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedPost;
import com.seltatia.feed.ui.FeedItem;
import com.seltatia.feed.ui.GalleryAdapter;
import com.seltatia.common.Action;
import com.seltatia.functions.Consumer;
import com.seltatia.infrastructure.device.DeviceInfoProvider;
import com.seltatia.rx.BaseFragment;
import com.seltatia.rx.RxObserver;
import com.seltatia.widgets.recyclerview.RecyclerAdapter;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import com.seltatia.widgets.snackbar.SnackbarHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public abstract class FeedBaseDiscoverFragment extends BaseFragment {
    private HashMap _$_findViewCache;

    @BindView(com.seltatia.R.id.feed_details_root_view) public FrameLayout rootView;
    @BindView(com.seltatia.R.id.feed_details_list_refresh) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.seltatia.R.id.feed_details_list) public RecyclerView feedList;
    @BindView(com.seltatia.R.id.feed_details_scroll_to_top_button) public View scrollToTopButton;
    @Inject public ImageLoader imageLoader;

    @Inject public DeviceInfoProvider deviceInfoProvider;

    /**
     * Assigned in onViewCreated; turns posts into list items wired to onPostClicked.
     */
    public GalleryAdapter tripleImageViewModelFactory;
    /**
     * Replaced on each onViewCreated after the previous instance is released, and released in
     * onDetach.
     */
    public RecyclerAdapter feedListDecorator;
    public SnackbarHelper retryDecorator;

    /**
     * Latest page from loadFeed or loadMore; null until the first load succeeds, which the
     * preloader's getItems checks.
     */
    private FeedPage currentFeed;

    /**
     * Called from each gallery item's click, with getCategory() evaluated at click time.
     */
    public abstract void onPostClicked(String category, FeedPost post);

    /**
     * Builds one list item per post through the gallery factory; the consumer forwards the clicked
     * post and the current category to onPostClicked.
     */
    private final List<RecyclerItem<?>> createViewModels(List<? extends FeedPost> loadMoreFromFragmentCreateViewModels) {
        List viewModels = tripleImageViewModelFactory.createItems((Collection) loadMoreFromFragmentCreateViewModels, new Consumer<FeedPost>() {
            @Override
            public final void accept(FeedPost feedPost) {
                onPostClicked(getCategory(), feedPost);
            }
        });
        c.c.b.d_2.a(viewModels, "tripleImageViewModelFact\u2026etCategory(), feedPost) }");
        return viewModels;
    }

    /**
     * Fetches on the io scheduler and handles results on the main thread, where list and snackbar
     * changes happen; the action passed to b turns the refresh spinner off.
     */
    public void loadFeed(final boolean refresh) {
        this.fetchFeed(refresh).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a((p) bindToLifecycle()).b((b.b.d.a_2) (new b.b.d.a_2() {
            @Override
            public final void a() {
                getSwipeRefreshLayout().setRefreshing(false);
            }
        })).b((q) (new RxObserver() {
            // The order matters: currentFeed is set before items are rebuilt so preloading sees
            // the new page, the list is cleared so a refresh replaces rather than appends, and the
            // category filter runs last over the freshly added FeedItem entries.
            public void onFeedLoaded(FeedPage result) {
                c.c.b.d_2.b(result, "result");
                setCurrentFeed(result);
                getFeedListDecorator().clearItems();
                RecyclerAdapter decorator = getFeedListDecorator();
                List<FeedPost> posts = result.getPosts();
                c.c.b.d_2.a(posts, "result.posts");
                decorator.addItems(loadMoreFromFragmentCreateViewModelsFor(FeedBaseDiscoverFragment.this, posts));
                String categoryId = result.getCategoryId();
                getFeedListDecorator().filterItems((b.b.d.f_2) (new CategoryFilter(categoryId)), FeedItem.class);
            }

            @Override
            public void onError(Throwable e) {
                c.c.b.d_2.b(e, "e");
                timber.log.Timber.e(e, "failed to load gallery styles feed");
                // Retry repeats loadFeed with the same refresh flag that failed.
                getRetryDecorator().show(new Action() {
                    @Override
                    public final void run() {
                        loadFeed(refresh);
                    }
                });
            }

            @Override
            public void onNext(Object o) {
                // Each emission is cast to FeedPage; any other type raises ClassCastException.
                onFeedLoaded((FeedPage) o);
            }
        }));
    }

    /**
     * Subclasses supply the first page; refresh is true for a swipe and false for the initial load
     * from onViewCreated.
     */
    public abstract l<FeedPage> fetchFeed(boolean refresh);

    /**
     * Used when the adapter asks for more items; the emitted page's getLastPosts is what gets
     * appended.
     */
    public abstract l<FeedPage> fetchNextPage();

    public abstract String getCategory();

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout layout = this.swipeRefreshLayout;
        if(layout == null) {
            c.c.b.d_2.b("swipeRefreshLayout");
        }

        return layout;
    }

    public final RecyclerAdapter getFeedListDecorator() {
        RecyclerAdapter decorator = this.feedListDecorator;
        if(decorator == null) {
            c.c.b.d_2.b("feedListDecorator");
        }

        return decorator;
    }

    public final SnackbarHelper getRetryDecorator() {
        SnackbarHelper helper = this.retryDecorator;
        if(helper == null) {
            c.c.b.d_2.b("retryDecorator");
        }

        return helper;
    }

    public final ImageLoader getImageLoader() {
        ImageLoader loader = this.imageLoader;
        if(loader == null) {
            c.c.b.d_2.b("imageLoader");
        }

        return loader;
    }

    public final FeedPage getCurrentFeed() {
        return this.currentFeed;
    }

    public final void setCurrentFeed(FeedPage feed) {
        this.currentFeed = feed;
    }

    /**
     * Static bridge so anonymous callbacks can reach the private createViewModels.
     */
    public static final List loadMoreFromFragmentCreateViewModelsFor(FeedBaseDiscoverFragment fragment, List posts) {
        return fragment.createViewModels(posts);
    }


    public FeedBaseDiscoverFragment() {
    }

    /**
     * Static bridge to the private loadMore, used by the load-more listener and by the retry
     * action.
     */
    public static final void loadMoreFromFragment(FeedBaseDiscoverFragment fragment) {
        fragment.loadMore();
    }

    private final void loadMore() {
        timber.log.Timber.d("try to load more");
        this.fetchNextPage().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).a((p) bindToLifecycle()).b((q) (new RxObserver() {
            // Appends only the page's last posts, without clearing, so earlier pages stay on
            // screen, then dismisses any retry snackbar left from an earlier failure.
            public void onPageLoaded(FeedPage result) {
                c.c.b.d_2.b(result, "result");
                FeedBaseDiscoverFragment.this.setCurrentFeed(result);
                RecyclerAdapter decorator = FeedBaseDiscoverFragment.this.getFeedListDecorator();
                List<FeedPost> lastPosts = result.getLastPosts();
                c.c.b.d_2.a(lastPosts, "result.lastPosts");
                decorator.addItems(loadMoreFromFragmentCreateViewModelsFor(FeedBaseDiscoverFragment.this, lastPosts));
                FeedBaseDiscoverFragment.this.getRetryDecorator().dismiss();
            }

            @Override
            public void onError(Throwable e) {
                c.c.b.d_2.b(e, "e");
                // Retry calls loadMore again rather than reloading the first page.
                FeedBaseDiscoverFragment.this.getRetryDecorator().show(new Action() {
                    @Override
                    public final void run() {
                        FeedBaseDiscoverFragment.loadMoreFromFragment(FeedBaseDiscoverFragment.this);
                    }
                });
                timber.log.Timber.e(e, "failed to load feed");
            }

            @Override
            public void onNext(Object o) {
                onPageLoaded((FeedPage) o);
            }
        }));
    }

    public void clearViewCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onDetach() {
        // Releases the adapter that onViewCreated created; the field is not cleared here, and
        // onViewCreated also releases any existing adapter before making a new one.
        super.onDetach();
        RecyclerAdapter decorator = this.feedListDecorator;
        if(decorator == null) {
            c.c.b.d_2.b("feedListDecorator");
        }

        decorator.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        c.c.b.d_2.b((Object)view, "view");
        super.onViewCreated(view, savedInstanceState);
        SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
        if(refreshLayout == null) {
            c.c.b.d_2.b("swipeRefreshLayout");
        }

        // A swipe reloads the first page with refresh set to true.
        refreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener)(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                FeedBaseDiscoverFragment.this.loadFeed(true);
            }
        }));
        ImageLoader loader = this.imageLoader;
        if(loader == null) {
            c.c.b.d_2.b("imageLoader");
        }

        // The gallery factory is rebuilt on every view creation with the injected loader.
        this.tripleImageViewModelFactory = new GalleryAdapter(loader);
        FragmentActivity activity = this.getActivity();
        if(activity == null) {
            c.c.b.d_2.a();
        }

        c.c.b.d_2.a(activity, "activity!!");
        Context context = (Context)activity;
        RecyclerView list = this.feedList;
        if(list == null) {
            c.c.b.d_2.b("feedList");
        }

        // A recreated view gets a new adapter bound to the new RecyclerView, so the previous
        // adapter is released first.
        if(this.feedListDecorator != null) {
            this.feedListDecorator.release();
        }

        this.feedListDecorator = new RecyclerAdapter(context, list, 15, 0, false, 24, null);
        RecyclerAdapter decorator = this.feedListDecorator;
        if(decorator == null) {
            c.c.b.d_2.b("feedListDecorator");
        }

        // When the adapter asks for more, loadMore fetches the next page.
        decorator.setOnLoadMoreListener(new Action() {
            @Override
            public final void run() {
                FeedBaseDiscoverFragment.loadMoreFromFragment(FeedBaseDiscoverFragment.this);
            }
        });
        decorator = this.feedListDecorator;
        if(decorator == null) {
            c.c.b.d_2.b("feedListDecorator");
        }

        View scrollButton = this.scrollToTopButton;
        if(scrollButton == null) {
            c.c.b.d_2.b("scrollToTopButton");
        }

        decorator.setScrollToTopButton(scrollButton);
        activity = this.getActivity();
        if(activity == null) {
            c.c.b.d_2.a();
        }

        Context retryContext = (Context)activity;
        FrameLayout root = this.rootView;
        if(root == null) {
            c.c.b.d_2.b("rootView");
        }

        // The retry snackbar is anchored to the root layout of the current view.
        this.retryDecorator = new SnackbarHelper(retryContext, root);
        DeviceInfoProvider provider = this.deviceInfoProvider;
        if(provider == null) {
            c.c.b.d_2.b("deviceInformationProvider");
        }

        // Screen width is read once and drives both the preload image URL and the preload size.
        final int deviceWidth = provider.getScreenWidthPixels();
        RecyclerView scrollList = this.feedList;
        if(scrollList == null) {
            c.c.b.d_2.b("feedList");
        }

        Context scrollContext = this.getContext();
        // Preloads the image of the post at the given position
        ItemSizer itemSizer = (ItemSizer)(new ItemSizer<FeedPost>() {
            // Requests each post's image at the URL chosen for the full screen width, matching the
            // width ImageSizeCalculator reports.
            @Override
            public ImageRequest<Object> getRequest(FeedPost item) {
                c.c.b.d_2.b(item, "item");
                return getImageLoader().load(item.getImageUrl(deviceWidth));
            }

            // Reads currentFeed.getPosts(). Before the first load, or for a position at or past
            // the post count (position 20 with 20 posts), the no-argument c.a.e_2.a branch is
            // taken instead of passing a post.
            @Override
            public List<FeedPost> getItems(int position) {
                return getCurrentFeed() != null && getCurrentFeed().getPosts().size() > position ?
                        c.a.e_2.a(getCurrentFeed().getPosts().get(position)) :
                        c.a.e_2.a();
            }
        });
        ImageSize imageSize = (ImageSize)(new ImageSizeCalculator(deviceWidth));
        // Attaches the preloader to the list so scrolling triggers requests built by itemSizer and
        // sized by imageSize.
        scrollList.addOnScrollListener(new PagedScrollListener<>(scrollContext, itemSizer, imageSize, 5));
        // The initial load comes last because its callbacks use the adapter and snackbar created
        // above.
        this.loadFeed(false);
    }

}
