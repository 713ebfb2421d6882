/*
 * A user search screen that opens on five placeholder rows and then replaces them with suggested
 * profiles. As the toolbar search text changes, a 300 ms debounce on a Handler runs a search whose
 * results replace the list. Clearing the text brings the suggestions back. Every show method
 * clears the shared adapter and rebuilds the whole list. The cached suggestions in suggestedUsers
 * decide whether the suggestion and empty-result views draw anything at all. Text watching can
 * only start once onCreateOptionsMenu has assigned searchView.
 */
package com.seltatia.feed.suggested.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import android.view.Menu
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.renrevo.images.ImageLoader
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.common.Action
import com.seltatia.analytics.events.feed.FeedListHolder.FeedListType as AnalyticsScreen
import com.seltatia.feed.suggestedfriends.EmptySearchResults
import com.seltatia.feed.suggested.data.SuggestedFriendsService as FriendsRepository
import com.seltatia.feed.followers.domain.FollowActions
import com.seltatia.feed.followers.domain.FeedUsersUseCase as FollowersRepository
import com.seltatia.feed.suggested.SuggestedComponent as SuggestedFriendsComponent
import com.seltatia.feed.ui.LibraryMoreItem
import com.seltatia.feed.ui.SectionTitleItem
import com.seltatia.feed.suggested.ui.SuggestedFriendItem as FollowerItem2
import com.seltatia.login.session.LoginManager
import com.seltatia.profile.model.ProfileModel as Profile
import com.seltatia.profile.domain.MyProfileService as ProfileManager
import com.seltatia.profile.ui.ProfileNavigator
import com.seltatia.rx.RxObserver
import com.seltatia.base.BaseActivity
import com.seltatia.widgets.toolbar.ToolbarConfigurator
import com.seltatia.widgets.recyclerview.ContentListAdapter as RecyclerAdapter
import com.seltatia.widgets.recyclerview.RecyclerItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import javax.inject.Inject

class SearchUsersActivity : BaseActivity() {

  @Inject lateinit var imageLoader: ImageLoader
  @Inject lateinit var followersUpdatesService: FollowActions
  @Inject lateinit var suggestedFriendsService: FriendsRepository
  @Inject lateinit var profileRouter: ProfileNavigator
  @Inject lateinit var loginService: LoginManager
  @Inject lateinit var followersService: FollowersRepository
  @Inject lateinit var myProfileService: ProfileManager

  @BindView(R.id.search_users_list) lateinit var searchList: RecyclerView
  @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

  /**
   * The one adapter behind searchList. Each show method clears it before adding rows, so the last
   * screen drawn always replaces the previous one in full.
   */
  private lateinit var listDecorator: RecyclerAdapter
  private lateinit var searchView: SearchView
  private lateinit var searchHandler: Handler
  /**
   * Stays null until the first suggestion load succeeds. While it is null, showSuggestedUsers and
   * showEmptySearchResults leave the list untouched.
   */
  private var suggestedUsers: List<Profile>? = null
  /**
   * Holds only the subscription made by scheduleSearch. It is disposed before each new search,
   * when the text is cleared and in onDestroy.
   */
  private var searchDisposable: Disposable? = null

  /**
   * Passed to every list item. It reads searchView, so it depends on onCreateOptionsMenu having
   * assigned that field first.
   */
  private val searchSubmitListener = Action {
    searchAndMerge(searchView.query)
  }

  private val showMoreListener = Action {
    SuggestedFriendsActivity.start(this)
  }

  /**
   * An empty query returns an empty list at once, with no service call. Any other query runs on
   * the io scheduler and delivers on the main thread.
   */
  private fun searchFriends(query: CharSequence): Observable<List<Profile>> {
    return if (query.isEmpty()) {
      Observable.just(Collections.emptyList<Profile>())
    } else {
      suggestedFriendsService
        .searchUsers(query.toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }
  }

  private fun createPlaceholders(count: Int): List<Profile> {
    val placeholders = ArrayList<Profile>()
    for (i in 0 until count) {
      placeholders.add(Profile.placeholder())
    }
    return placeholders
  }

  /**
   * bindToLifecycle ties this load to the activity. The first result caches the suggestions and
   * replaces the placeholder rows.
   */
  private fun loadInitialSuggestions() {
    getInitialSuggestions()
      .compose(bindToLifecycle<List<Profile>>())
      .subscribe(object : RxObserver<List<Profile>>(){
        override fun onNext(result: List<Profile>) {
          suggestedUsers = result
          showSuggestedUsers()
        }

        override fun onError(e: Throwable) {
          timber.log.Timber.e(e)
        }
      })
  }

  /**
   * Disposing the previous subscription first stops an older, slower response from overwriting the
   * results of a newer query.
   */
  private fun scheduleSearch(query: String) {
    searchDisposable?.dispose()
    searchDisposable = searchFriends(query).subscribe(Consumer<List<Profile>> { results -> showResults(results) },
      SuggestionErrorConsumer)
  }

  /**
   * An empty result goes to showEmptySearchResults. That draws nothing if suggestions have not
   * loaded yet, so the list keeps whatever it showed before.
   */
  private fun showResults(results: List<Profile>) {
    if (!results.isEmpty()) {
      listDecorator.clear()
      listDecorator.add(SectionTitleItem(getString(R.string.feed_search_results)))
      val items = buildItems(results)
      listDecorator.addAll(items)
    } else {
      showEmptySearchResults()
    }
  }

  /**
   * Any failure to reach or cast the field is swallowed, so the icon keeps its current look.
   */
  private fun setSearchIconVisible(visible: Boolean) {
    try {
      // the icon view is a private field of SearchView, reached by reflection
      val magImage = SearchView::class.java.getDeclaredField("d")
      magImage.isAccessible = true
      val imageView = magImage.get(searchView) as ImageView
      imageView.alpha = if (visible) 1f else 0f
      imageView.isEnabled = visible
    } catch (e: Exception) {
    }

  }

  /**
   * The request size matches the five placeholders shown in onCreate.
   */
  private fun getInitialSuggestions(): Observable<List<Profile>> {
    return suggestedFriendsService
      .getSuggestedUsers(5)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * zip waits for both a fresh suggestion fetch and the search, then pairs their first emissions.
   * Given an empty query, searchFriends yields an empty list, so the refreshed suggestions are
   * shown. This subscription is not held in searchDisposable.
   */
  private fun searchAndMerge(query: CharSequence) {
    val pre = getInitialSuggestions()
    val results = searchFriends(query)
    Observable.zip(pre, results, SearchDataCombiner)
      .subscribe(Consumer<SearchData> { data ->
        suggestedUsers = data.suggestedUsers
        if (data.searchResults.isEmpty()) {
          showSuggestedUsers()
        } else {
          showResults(data.searchResults)
        }
      }, ErrorLogConsumer)
  }

  /**
   * Each item gets its index, and the flag is false only for the last one. For three profiles the
   * flags are true, true, false.
   */
  private fun buildItems(profiles: List<Profile>): List<RecyclerItem<*>> {
    return List(profiles.size) {it ->
      val profile = profiles[it]
      FollowerItem2(
        profile,
        loginService,
        followersService,
        followersUpdatesService,
        myProfileService,
        imageLoader,
        this,
        this.supportFragmentManager,
        profileRouter,
        AnalyticsScreen.SUGGEST,
        it < profiles.size - 1,
        searchSubmitListener
        )
    }
  }

  /**
   * Uses the same section layout as showInitialSuggestions, so loaded data swaps in place of the
   * placeholders.
   */
  private fun showSuggestedUsers() {
    suggestedUsers?.let { suggestedUsers ->
      listDecorator.clear()
      listDecorator.add(SectionTitleItem(getString(R.string.feed_suggested_recommended)))
      listDecorator.addAll(buildItems(suggestedUsers))
      listDecorator.add(LibraryMoreItem(R.string.library_more, showMoreListener))
    }
  }

  /**
   * Draws a title plus an empty-state row, but only once suggestions are cached.
   */
  private fun showEmptySearchResults() {
    suggestedUsers?.let {
      listDecorator.clear()
      listDecorator.add(SectionTitleItem(getString(R.string.feed_search_results)))
      listDecorator.add(EmptySearchResults())
    }
  }

  private fun showInitialSuggestions() {
    listDecorator.clear()
    listDecorator.add(SectionTitleItem(getString(R.string.feed_suggested_recommended)))
    listDecorator.addAll(buildItems(createPlaceholders(5)))
    listDecorator.add(LibraryMoreItem(R.string.library_more, showMoreListener))
  }

  /**
   * ButterKnife must bind before the adapter is built on searchList. Injection must run before
   * loadInitialSuggestions uses the services. The placeholders go up before the real load begins.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.feed_search_users_activity)
    ButterKnife.bind(this)
    SuggestedFriendsComponent.builder().appComponent(PrismaApplication.appComponent(this)).build().inject(this)
    ToolbarConfigurator(this, toolbar)
    toolbar.title = ""
    searchHandler = Handler()
    listDecorator = RecyclerAdapter(this, searchList)
    listDecorator.setLoadMoreEnabled(false)
    showInitialSuggestions()
    loadInitialSuggestions()
  }

  /**
   * searchView is first assigned here. setIconified(false) opens the field expanded instead of as
   * an icon.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.search_users_menu, menu)
    menu.findItem(R.id.action_search)?.let {
      it.actionView.let { view ->
        searchView = view as SearchView
      }
    }
    searchView.isIconified = false
    searchView.queryHint = getString(R.string.feed_search)
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
      // Returning false leaves submit to SearchView's default handling. Searches run only from
      // text changes.
      override fun onQueryTextSubmit(query: String?): Boolean {
        return false
      }

      override fun onQueryTextChange(newText: String?): Boolean {
        // Non-empty text restarts the 300 ms timer. Empty text cancels both the pending timer and
        // any running search, then restores the cached suggestions.
        if (newText != null && newText.isNotEmpty()) {
          setSearchIconVisible(true)
          // drop the pending search so only the last input within 300 ms is searched
          searchHandler.removeCallbacksAndMessages(null)
          searchHandler.postDelayed({ scheduleSearch(newText) }, 300)
          return true
        } else {
          searchHandler.removeCallbacksAndMessages(null)
          searchDisposable?.dispose()
          showSuggestedUsers()
          setSearchIconVisible(false)
          return false
        }
      }
    })
    // Hidden at the start because the query begins empty.
    setSearchIconVisible(false)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Removing the pending callbacks stops a debounced scheduleSearch from firing after the activity
   * is gone.
   */
  override fun onDestroy() {
    super.onDestroy()
    searchHandler.removeCallbacksAndMessages(null)
    searchDisposable?.dispose()
  }

  /**
   * Logs failures from the debounced search. The list is left as it was.
   */
  private object SuggestionErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
      timber.log.Timber.e(t)
    }
  }

  /**
   * Logs failures from the zipped search and suggestion fetch in searchAndMerge.
   */
  private object ErrorLogConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
      timber.log.Timber.e(t)
    }
  }

  /**
   * Holds one suggestion fetch and one search result, emitted together by zip in searchAndMerge.
   */
  data class SearchData(val suggestedUsers: List<Profile>, val searchResults: List<Profile>)

  private object SearchDataCombiner: BiFunction<List<Profile>, List<Profile>, SearchData> {
    override fun apply(suggestedUsers: List<Profile>, searchResult: List<Profile>): SearchData {
      return SearchData(suggestedUsers, searchResult)
    }
  }

  companion object {
    /**
     * Exposes the companion object itself as a static field on the activity class.
     */
    @JvmField val launcher = this

    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    fun start(context: Context) {
      context.startActivity(Intent(context, SearchUsersActivity::class.java))
    }
  }
}
