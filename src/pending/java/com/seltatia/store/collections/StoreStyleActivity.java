/*
 * Detail screen for one store style: it shows the style's image, title and subtitle, offers get or
 * remove buttons depending on whether the style store holds it, and lists feed posts made with the
 * style. onCreate binds views, injects dependencies, reads the style id and starts loadStyle. When
 * the style arrives, its data fills the header, and loadStylePosts adds the first page of posts
 * under a heading. loadPosts appends further pages whenever the paging adapter asks for more, and
 * tapping a post opens the feed details for this style.
 */
package com.seltatia.store.collections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.store.AddStyleEvent;
import com.seltatia.analytics.store.RemoveStyleEvent;
import com.seltatia.analytics.store.StyleViewEvent;
import com.seltatia.feed.FeedManager;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedPost;
import com.seltatia.feed.ui.FeedStyleDetailsActivity;
import com.seltatia.feed.ui.HeaderItem;
import com.seltatia.feed.ui.PostFeedAdapter;
import com.seltatia.images.loading.ImageUrlFallback;
import com.seltatia.rx.BaseSubscriber;
import com.seltatia.rx.FeedSubscriber;
import com.seltatia.profile.ProfileManager;
import com.seltatia.store.StoreRepository;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.storage.StyleStore;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.ColorBorderTransform;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;
import com.seltatia.widgets.recyclerview.ListItem;
import com.seltatia.widgets.recyclerview.PagingAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StoreStyleActivity extends BaseActivity {

  @BindView(com.renrevo.R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.style_image) ImageView styleImage;
  @BindView(R.id.style_title) TextView styleTitle;
  @BindView(R.id.style_subtitle) TextView styleSubtitle;
  @BindView(R.id.action_button_get) Button getButton;
  @BindView(R.id.action_button_remove) Button removeButton;
  @BindView(com.renrevo.R.id.list) RecyclerView list;

  @Inject StoreRepository storeRepository;
  @Inject StyleStore styleRepository;
  @Inject ProfileManager profileManager;
  @Inject FeedManager feedManager;
  @Inject RequestManager requestManager;

  /**
   * postsAdapter owns the on-screen list, while feedAdapter is used here only to turn feed posts
   * into list items for it.
   */
  private PagingAdapter postsAdapter;
  private PostFeedAdapter feedAdapter;

  private String styleId;

  /**
   * No posts gives an empty list and no heading. Otherwise a heading naming the style comes first,
   * then the post items. The capacity argument only sizes the initial backing array (7 posts give
   * 3), and the list grows as items are added.
   */
  private List<ListItem> buildItems(String title, List<FeedPost> posts) {
    List<ListItem> items = new ArrayList<>((posts.size() / 3) + 1);

    if (posts.size() > 0) {
      items.add(new HeaderItem(getResources().getString(R.string.store_style_on_feed, title)));
      List<? extends ListItem> feedItems = toPostItems(posts);
      items.addAll(feedItems);
    }

    return items;
  }

  private List<? extends ListItem> toPostItems(List<FeedPost> posts) {
    return feedAdapter.createItems(posts, postSelected);
  }

  /**
   * Nothing happens without a profile. Otherwise the chosen post is recorded in the feed manager
   * before the details screen opens, with the title taken from what the header currently shows.
   */
  private Action1<FeedPost> postSelected = new Action1<FeedPost>() {
    @Override
    public void call(FeedPost post) {
      if (profileManager.getProfile() != null) {
        feedManager.selectPost(styleId, post.id);
        FeedStyleDetailsActivity.start(StoreStyleActivity.this, styleId, styleTitle.getText().toString());
      }
    }
  };

  /**
   * Appends the next page without a heading, since the heading came with the first page in
   * loadStylePosts.
   */
  private void loadPosts() {
    Observable<FeedPage> feedPageObservable = feedManager.loadMorePosts(styleId);
    Subscriptions.subscribe(feedPageObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new FeedSubscriber<FeedPage>() {
      @Override
      public void onNext(FeedPage feedPage) {
        postsAdapter.addItems(toPostItems(feedPage.getNextPosts()));
      }

      @Override
      public void onError(Throwable e) {
        Timber.e(e, "failed to load more posts");
      }
    });
  }

  public static void start(Context context, String styleId) {
    Intent intent = new Intent(context, StoreStyleActivity.class);
    intent.putExtra("STYLE_ID", styleId);
    context.startActivity(intent);
  }

  /**
   * When ImageUrlFallback calls onFallback, this method is re-entered with the URL and list it
   * supplies. The fallback image therefore gets the same border and options as the first request.
   * The name argument is only passed along.
   */
  private void loadImage(final RequestManager requestManager, final ImageView imageView, final String name, final String url, final List<String> fallbacks) {
    requestManager
        .load(url)
        .a()
        .a(new ColorBorderTransform(ContextCompat.getColor(this, R.color.white_3), 0))
        .c()
        .a(new ImageUrlFallback<com.bumptech.glide.d.d.b.b_2>(fallbacks) {
          @Override
          public void onFallback(String fallbackUrl, List<String> fallbacks) {
            loadImage(requestManager, imageView, name, fallbackUrl, fallbacks);
          }
        })
        .into(imageView);
  }

  private void loadStylePosts(final Style style) {
    Observable<FeedPage> feedPageObservable = feedManager.loadPosts(styleId, styleId, false);
    Subscriptions.subscribe(feedPageObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new FeedSubscriber<FeedPage>() {
      @Override
      public void onNext(FeedPage feedPage) {
        postsAdapter.addItems(buildItems(style.title, feedPage.getPosts()));
      }

      @Override
      public void onError(Throwable e) {
        Timber.e(e, "failed to load posts");
      }
    });
  }

  /**
   * Visibility rules: a style not in the store shows only get; one in the store that is free hides
   * both buttons; one in the store that is not free shows only remove. For example, after adding a
   * free style both buttons disappear.
   */
  private void updateButtons(boolean free) {
    if (styleRepository.hasStyle(styleId)) {
      getButton.setVisibility(View.GONE);
      if (free) {
        removeButton.setVisibility(View.GONE);
      } else {
        removeButton.setVisibility(View.VISIBLE);
      }
    } else {
      getButton.setVisibility(View.VISIBLE);
      removeButton.setVisibility(View.GONE);
    }
  }

  private void loadStyle() {
    Observable<Style> observable = storeRepository.loadStyle(styleId);
    Subscriptions.subscribe(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new BaseSubscriber<Style>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onNext(final Style style) {
        loadImage(requestManager, styleImage, style.id, style.imageUrl, style.fallbackUrls);
        styleTitle.setText(style.title);
        styleSubtitle.setText(style.getSubtitle());
        toolbar.setTitle(style.title);
        updateButtons(style.isFree());
        getButton.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                         new AddStyleEvent(AddStyleEvent.Screen.STYLE_DETAILS).track();
                                         styleRepository.addStyle(style);
                                         updateButtons(style.isFree());
                                       }
                                     }
        );
        removeButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                            new RemoveStyleEvent(RemoveStyleEvent.Screen.STYLE_DETAILS).track();
                                            styleRepository.removeStyle(style);
                                            updateButtons(style.isFree());
                                          }
                                        }
        );
        // Posts are requested only after the style arrives, because their heading needs its title.
        loadStylePosts(style);
      }

      @Override
      public void onError(Throwable e) {
        Timber.w(e, "failed to load style");
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.store_style_activity);
    ButterKnife.bind(this);

    // Injection must come before the feed adapter is built from requestManager and before
    // loadStyle uses the repositories and feed manager.
    CollectionsComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
    styleId = getIntent().getStringExtra("STYLE_ID");

    new ToolbarConfigurator(this, toolbar);
    postsAdapter = new PagingAdapter(this, list);
    // The paging adapter calls this when it wants more items, and each call fetches the next page
    // through loadPosts.
    postsAdapter.setLoadMoreAction(new Action0() {
      @Override
      public void call() {
        loadPosts();
      }
    });
    feedAdapter = new PostFeedAdapter(requestManager);
    loadStyle();
    new StyleViewEvent(styleId).track();
  }

  @Override
  protected void onDestroy() {
    // The paging adapter is released before the base class's teardown runs.
    postsAdapter.release();
    super.onDestroy();
  }
}
