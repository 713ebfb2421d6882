/*
 * Shows the users who liked one post as a paged list. The post id travels in an intent extra,
 * createLoader turns it into a UsersSource, and loadUsers pulls pages from that one source,
 * turning each ProfileModel into a FeedUserItem appended to the ContentListAdapter. The adapter's
 * action listener calls loadUsers again, and every resume after the first asks the adapter to
 * reload. Injection in onCreate must run before createLoader, which reads likesSource.
 */
package com.seltatia.feed.likes.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.images.ImageLoader;
import com.seltatia.base.BaseActivity;
import com.seltatia.analytics.events.feed.FeedListHolder;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.feed.followers.ui.FeedUserItem;
import com.seltatia.feed.likes.domain.LikesSource;
import com.seltatia.feed.likes.model.LikesPage;
import com.seltatia.infrastructure.pagination.UsersSource;
import com.seltatia.login.session.LoginManager;
import com.seltatia.common.ActionListener;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;
import com.seltatia.widgets.recyclerview.ContentListAdapter;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PostLikesActivity extends BaseActivity {

  @Inject LoginManager session;
  @Inject MyProfileService profileRepository;
  @Inject FollowActions followRepository;
  @Inject ProfileNavigator profileRouter;
  @Inject ImageLoader imageLoader;
  @Inject LikesSource likesSource;
  @Inject FeedUsersUseCase userRepository;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.feed_users_list) RecyclerView feedUsersList;

  /**
   * Holds the list rows for the screen's lifetime; released in onDestroy.
   */
  private ContentListAdapter pagedList;
  /**
   * Created once in onCreate and reused by every loadUsers call, including those the adapter's
   * action listener triggers, so nothing is reset between pages.
   */
  private UsersSource<LikesPage> loader;
  private boolean firstResume = true;

  public static void start(Activity callerActivity, String postId) {
    callerActivity.startActivity(createIntent(callerActivity, postId));
  }

  /**
   * The extra key must match the one getPostId reads; the id is not checked for null here.
   */
  public static Intent createIntent(Activity activity, String postId) {
    Intent intent = new Intent(activity, PostLikesActivity.class);
    intent.putExtra("POST_ID", postId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before createLoader below, which uses the injected likesSource; the injected
    // services are also handed to every FeedUserItem.
    FeedComponent.builder().applicationComponent(PrismaApplication.ApplicationGraph.component(this)).build().inject(this);

    setContentView(R.layout.feed_users_activity);
    ButterKnife.bind(this);

    new ToolbarConfigurator(this, toolbar).setTitle(getScreenTitle());

    pagedList = new ContentListAdapter(this, feedUsersList);
    // The adapter calls this to ask for more rows, which runs another load on the same loader.
    pagedList.setActionListener(new ActionListener() {
      @Override
      public void onAction() {
        loadUsers();
      }
    });

    loader = createLoader();

    loadUsers();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first resume follows onCreate, which already loads the list.
    if (!firstResume) {
      pagedList.reload();
    }
    firstResume = false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    pagedList.release();
  }

  public void loadUsers() {
    // Loading runs on the io scheduler and results arrive on the main thread, where the adapter
    // may be touched; the stream is also passed through bindToLifecycle from BaseActivity.
    loader
        .load()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new SimpleObserver<LikesPage>() {
          @Override
          public void onNext(LikesPage page) {
            onLikesLoaded(page);
          }

          public void onLikesLoaded(LikesPage page) {
            pagedList.addItems(toItems(page.getUsers()));
            // Everything that can be listed is shown; the rest only as a count.
            if (pagedList.getItemCount() == page.getTotal() - page.getRemaining()) {
              // With total equal to remaining, for example 5 and 5, the count is 0, so
              // setLoadMoreEnabled is not called while the item labelled 5 is still added.
              if (pagedList.getItemCount() > 0) {
                pagedList.setLoadMoreEnabled(false);
              }
              if (page.getRemaining() > 0) {
                pagedList.addItem(new LoadMoreItem(String.valueOf(page.getRemaining())));
              }
            }
          }

          @Override
          public void onError(Throwable t) {
            // Failures are only logged; rows already shown stay and no retry is started here.
            timber.log.Timber.e(t, "error when getting feed users list");
          }
        });
  }

  /**
   * Protected, so a subclass can list users from another source; called once, from onCreate.
   */
  protected UsersSource<LikesPage> createLoader() {
    return likesSource.create(getPostId());
  }

  /**
   * Passed to every FeedUserItem built by toItem.
   */
  protected FeedListHolder.FeedListType getListType() {
    return FeedListHolder.FeedListType.LIKES;
  }

  protected String getScreenTitle() {
    return getResources().getString(R.string.feed_likes);
  }

  private String getPostId() {
    // Null when the activity was started without the extra that createIntent sets.
    return getIntent().getStringExtra("POST_ID");
  }

  /**
   * Keeps the order of the page's users, one row per model.
   */
  private List<RecyclerItem> toItems(List<ProfileModel> modelList) {
    List<RecyclerItem> result = new ArrayList<>(modelList.size());
    for (ProfileModel ProfileModel : modelList) {
      result.add(toItem(ProfileModel));
    }
    return result;
  }

  private FeedUserItem toItem(ProfileModel model) {
    return new FeedUserItem(
        model, imageLoader, userRepository, followRepository, profileRepository, session, this, profileRouter, getListType()
    );
  }

}
