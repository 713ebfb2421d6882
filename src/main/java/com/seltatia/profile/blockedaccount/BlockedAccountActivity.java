/*
 * Shows why the user's account or posts were blocked, followed by up to three of their reported
 * posts. onCreate injects dependencies, binds views and starts loading reported content on an IO
 * thread. The result is handled on the main thread, where showBlockedContent adds a reason section
 * chosen by the profile's blocked flag and then a small gallery of posts. The toolbar title is
 * chosen from the same flag.
 */
package com.seltatia.profile.blockedaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltatia.base.BaseActivity;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.events.screens.ScreenTracker;
import com.seltatia.feed.detail.ui.FeedSinglePostActivity;
import com.seltatia.feed.gallery.ui.PostsGalleryAdapter;
import com.seltatia.feed.model.FeedPost;
import com.seltatia.common.OnItemClickListener;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;
import com.seltatia.widgets.recyclerview.ContentListAdapter;
import com.renrevo.images.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class BlockedAccountActivity extends BaseActivity {

  @Inject BlockedContentProvider blockedContentProvider;
  @Inject ImageLoader imageLoader;
  @Inject MyProfileService profileRepository;

  @BindView(com.renrevo.R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.reported_content_list) RecyclerView contentList;

  private ContentListAdapter contentAdapter;


  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, BlockedAccountActivity.class));
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.profile_blocked_account_activity);
    // Injection must come before anything below uses profileRepository, blockedContentProvider or
    // imageLoader.
    BlockedAccountComponent.builder()
        .appComponent(PrismaApplication.Companion.appComponent(this))
        .build()
        .inject(this);

    // Binding comes after setContentView so toolbar and contentList can be found in the inflated
    // layout.
    ButterKnife.bind(this);

    new ToolbarConfigurator(this, toolbar);

    contentAdapter = new ContentListAdapter(this, contentList);
    contentAdapter.setLoading(false);

    // The result is handled on the main thread because showBlockedContent changes the adapter;
    // errors are only logged, and then no section is added to the list.
    profileRepository.loadReportedContent()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(new SimpleObserver() {

          @Override
          public void onNext(Object o) {
            // The observer is untyped, so the emitted value is cast here; a value that is not a
            // List throws ClassCastException.
            onContentLoaded((List<FeedPost>)o);
          }

          public void onContentLoaded(List<FeedPost> items) {
            showBlockedContent(items);
          }

          @Override
          public void onError(Throwable throwable) {
            timber.log.Timber.e(throwable, "error when loading reported content");
          }
        });
    // The title is set at once from the profile's current blocked flag, without waiting for the
    // load.
    if (profileRepository.getProfile().isAccountBlocked()){
      toolbar.setTitle(R.string.account_blocked);
    }
    else{
      toolbar.setTitle(R.string.posts_blocked);
    }

    new ScreenTracker().track();
  }


  private void showBlockedContent(List<FeedPost> contentItems) {
    if (profileRepository.getProfile().isAccountBlocked()){
      contentAdapter.addAdapter(blockedContentProvider.accountBlockedAdapter());
    }
    else{
      contentAdapter.addAdapter(blockedContentProvider.postsBlockedAdapter());
    }
    // With no reported posts only the reason section is shown. Otherwise the first min(3, size)
    // posts go into the gallery: five posts give three, two give two.
    if (contentItems.size()>0) {
      PostsGalleryAdapter threeContentList = new PostsGalleryAdapter(R.layout.blocked_account_three_small_items, imageLoader, new OnItemClickListener<FeedPost>() {
        @Override
        public void onItemClick(FeedPost contentItem) {
          // Tapping a post opens it in its own screen, looked up by id.
          startActivity(FeedSinglePostActivity.createIntent(BlockedAccountActivity.this, contentItem.id));
        }
      });
      int count = Math.min(3, contentItems.size());
      for (int i = 0; i < count; i++) {
        threeContentList.add(contentItems.get(i));
      }
      contentAdapter.addAdapter(threeContentList);
    }


  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    contentAdapter.release();
  }
}
