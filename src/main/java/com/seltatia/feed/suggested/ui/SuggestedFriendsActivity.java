/*
 * Shows a screen of suggested profiles. onCreate binds the views, injects the services, shows
 * placeholder rows and then calls loadFriends. loadFriends subscribes to a UsersSource and turns
 * each emitted list of ProfileModel into SuggestedFriendItem rows for the ContentListAdapter.
 * Pull-to-refresh and the listener handed to every item both reload through loadFriends(true). The
 * adapter and the source are created in onCreate and the adapter is released in onDestroy, so the
 * other methods depend on onCreate having run.
 */
package com.seltatia.feed.suggested.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.images.ImageLoader;
import com.seltatia.analytics.events.feed.FeedListHolder;
import com.seltatia.base.BaseActivity;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.feed.followers.domain.FeedUsersUseCase;
import com.seltatia.feed.followers.domain.FollowActions;
import com.seltatia.feed.suggested.SuggestedComponent;
import com.seltatia.feed.suggested.data.SuggestedFriendsService;
import com.seltatia.infrastructure.source.UsersSource;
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

public class SuggestedFriendsActivity extends BaseActivity {

    /**
     * Injected fields stay null until inject() runs in onCreate, and buildItems passes all of them
     * to each item, so no item can be built before that call.
     */
    @Inject
    LoginManager loginManager;
    @Inject
    FeedUsersUseCase followersRepository;
    @Inject
    MyProfileService profileRepository;
    @Inject
    SuggestedFriendsService suggestedRepository;
    @Inject
    FollowActions followActions;
    @Inject
    ImageLoader eventTracker;
    @Inject
    ProfileNavigator profileRouter;

    /**
     * Filled by ButterKnife.bind in onCreate from the layout set just before it.
     */
    @BindView(R.id.suggested_friends_list)
    RecyclerView suggestedFriendsList;
    @BindView(com.renrevo.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.suggested_friends_scroll_to_top_button)
    View scrollToTopButton;

    private ContentListAdapter listController;
    private UsersSource<List<ProfileModel>> suggestedFriendsSource;

    /**
     * Takes an Activity, so the new screen starts from the caller's activity without extra intent
     * flags.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, SuggestedFriendsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_suggested_friends_activity);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Injection has to come before showPlaceholderItems below, because buildItems passes the
        // injected services into every placeholder item.
        SuggestedComponent.builder()
                .appComponent(PrismaApplication.applicationGraph.appComponent(this))
                .build()
                .inject(this);

        // The instance is not kept; only its construction is used.
        new ToolbarConfigurator(this, toolbar);
        listController = new ContentListAdapter(this, suggestedFriendsList);
        listController.setScrollToTopButton(scrollToTopButton);
        // Pull-to-refresh passes true, so the source is refreshed and the list is cleared before
        // items are set again from observe().
        listController.setOnRefreshListener(new ActionListener() {
            @Override
            public void onAction() {
                loadFriends(true);
            }
        });

        // The source is fetched once here and every later loadFriends call reuses it.
        suggestedFriendsSource = suggestedRepository.source();
        showPlaceholderItems();
        // The first load passes true, so the source refreshes and its first emission clears the
        // placeholders before the real items are set.
        loadFriends(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listController.release();
    }

    /**
     * Each call subscribes a new observer that captures refresh, so its emissions clear the list
     * only when that load was started with true.
     */
    private void loadFriends(final boolean refresh) {
        if (refresh) {
            suggestedFriendsSource.refresh();
        }
        // The source is subscribed on the io scheduler and results come back on the main thread,
        // where the adapter touches views; bindUntilDestroy ends the subscription with the
        // activity.
        suggestedFriendsSource.observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy())
                .subscribe(new SimpleObserver<List<ProfileModel>>() {
                    @Override
                    public void onNext(List<ProfileModel> profileInfos) {
                        handleFriends(profileInfos);
                    }

                    private void handleFriends(List<ProfileModel> profileInfos) {
                        if (refresh) {
                            listController.clear();
                        }
                        listController.setItems(buildItems(profileInfos));
                    }

                    // Errors are only logged, so the list keeps what it showed before, such as the
                    // three placeholders.
                    @Override
                    public void onError(Throwable t) {
                        timber.log.Timber.e(t, "error when getting suggested friends list");
                    }
                });
    }

    /**
     * Builds one SuggestedFriendItem per profile in the same order. The flag before
     * refreshListener is true for every item except the last, so three profiles give true, true,
     * false, and an empty list gives no items.
     */
    private List<RecyclerItem> buildItems(List<ProfileModel> profileInfos) {
        List<RecyclerItem> items = new ArrayList<>(profileInfos.size());
        for (int i = 0; i < profileInfos.size(); i++) {
            items.add(new SuggestedFriendItem(profileInfos.get(i), loginManager, followersRepository, followActions,
                    profileRepository, eventTracker, this, getSupportFragmentManager(), profileRouter,
                    FeedListHolder.FeedListType.SUGGEST, i < profileInfos.size() - 1, refreshListener));
        }
        return items;
    }

    // Shows empty profiles until the real list is loaded.
    private void showPlaceholderItems() {
        listController.clear();
        listController.setItems(buildItems(createPlaceholders(3)));
    }

    /**
     * Returns count new empty profiles; a count of zero or less returns an empty list.
     */
    private List<ProfileModel> createPlaceholders(int count) {
        List<ProfileModel> emptyProfiles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            emptyProfiles.add(ProfileModel.empty());
        }
        return emptyProfiles;
    }

    /**
     * Field initializers run before onCreate, so this is already set when buildItems passes it on.
     * It reloads with refresh true, like pull-to-refresh.
     */
    private ActionListener refreshListener = new ActionListener() {
        @Override
        public void onAction() {
            loadFriends(true);
        }
    };
}
