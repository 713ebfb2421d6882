/*
 * Shows suggested profiles in a paged list. onCreate builds the adapter, takes a FollowersLoader
 * from friendsRepository and shows three placeholder items. It then calls loadFriends(true), which
 * resets the loader and replaces the placeholders with the first result. The adapter's load-more
 * callback calls loadFriends(false), which appends the next result. Each profile is wrapped in a
 * FollowerItem2 that shares the injected services and receives loadMoreAction.
 */
package com.seltatia.feed.suggestedfriends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.images.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.sources.AnalyticsSource;
import com.seltatia.common.Action;
import com.seltatia.feed.followers.FollowActions;
import com.seltatia.feed.followers.FollowerItem2;
import com.seltatia.feed.followers.FollowersLoader;
import com.seltatia.feed.followers.FollowersRepository;
import com.seltatia.login.LoginManager;
import com.seltatia.profile.Profile;
import com.seltatia.profile.ProfileManager;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.RxObserver;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.RecyclerAdapter;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SuggestedFriendsActivity extends BaseActivity {

    @BindView(com.renrevo.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.suggested_friends_list)
    RecyclerView suggestedFriendsList;

    @BindView(R.id.suggested_friends_scroll_to_top_button)
    View scrollToTopButton;

    /**
     * The source of friendsSource, which is obtained once in onCreate.
     */
    @Inject
    FriendsRepository friendsRepository;
    @Inject
    LoginManager loginManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    FollowersRepository followActionHandler;
    @Inject
    FollowActions followersRepository;
    @Inject
    ProfileManager profileManager;
    @Inject
    ProfileNavigator profileNavigator;

    /**
     * The paging loader. reset() makes the next load start again from the beginning.
     */
    private FollowersLoader<List<Profile>> friendsSource;

    private RecyclerAdapter recyclerViewController;

    /**
     * Handed to every item. Running it calls loadFriends(true), which resets paging and replaces
     * the whole list.
     */
    private Action loadMoreAction = new Action() {
        @Override
        public void run() {
            loadFriends(true);
        }
    };

    /**
     * Builds size blank profiles. Zero gives an empty list.
     */
    private List<Profile> createEmptyProfiles(int size) {
        List<Profile> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(Profile.empty());
        }

        return list;
    }

    /**
     * The flag passed to each item is true for every entry except the last. For example, three
     * profiles give true, true, false.
     */
    private List<RecyclerItem> toItems(List<Profile> profileList) {
        List<RecyclerItem> items = new ArrayList<>(profileList.size());
        for (int i = 0; i < profileList.size(); i++) {
            items.add(new FollowerItem2(profileList.get(i), loginManager, followActionHandler, followersRepository, profileManager, imageLoader, this, getSupportFragmentManager(), profileNavigator, AnalyticsSource.AnalyticsScreen.SUGGEST, i < profileList.size() - 1, loadMoreAction));
        }

        return items;
    }

    // shows three placeholder entries until the real list arrives
    private void reloadFriends() {
        // Clearing first leaves exactly the three placeholders in the list.
        recyclerViewController.clear();
        recyclerViewController.addItems(toItems(createEmptyProfiles(3)));
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SuggestedFriendsActivity.class));
    }

    private void loadFriends(final boolean refresh) {
        // Reset happens before load so that a refresh fetches from the first page.
        if (refresh) {
            friendsSource.reset();
        }

        friendsSource.load().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new RxObserver<List<Profile>>() {
            @Override
            public void onNext(List<Profile> profiles) {
                // The list is cleared only when results arrive, so placeholders or the old list
                // stay visible until then.
                if (refresh) {
                    recyclerViewController.clear();
                }

                recyclerViewController.addItems(toItems(profiles));
            }

            @Override
            public void onError(Throwable e) {
                // The error is only logged. The list keeps whatever it showed, and no retry is
                // offered.
                timber.log.Timber.e(e, "error when getting suggested friends list");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_suggested_friends_activity);
        ButterKnife.bind(this);

        SuggestedFriendsComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

        new ToolbarConfigurator(this, toolbar);

        recyclerViewController = new RecyclerAdapter(this, suggestedFriendsList);
        recyclerViewController.setScrollToTopButton(scrollToTopButton);
        recyclerViewController.setLoadMoreListener(new Action() {
            @Override
            public void run() {
                loadFriends(false);
            }
        });
        // friendsSource must be set before loadFriends, which reads it. Placeholders are added
        // first so they show while the load runs.
        friendsSource = friendsRepository.suggestedFriends();
        reloadFriends();
        loadFriends(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter after the activity's own teardown.
        recyclerViewController.release();
    }
}
