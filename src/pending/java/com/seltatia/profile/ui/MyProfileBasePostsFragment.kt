/*
 * Shows the signed-in user's posts as a recycler list, with pull-to-refresh, paging on scroll, an
 * empty-state view and a retry snackbar. onViewCreated builds the adapter, the item factory and
 * the snackbar helper, and wires swipe and load-more callbacks to loadPosts and loadMorePosts.
 * Both loads subscribe to a subclass stream tied to the fragment lifecycle; a refresh replaces the
 * list or shows the empty view, while load-more appends. Every list item is built by toViewModels,
 * whose callback passes the post to bindPost with the current category. Any load must come after
 * onViewCreated, because it uses the fields set there.
 */
package com.seltatia.profile.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.OnClick
import com.renrevo.image.ImageLoader
import com.seltatia.camera.ui.CameraActivity
import com.seltatia.feed.data.FeedPage
import com.seltatia.feed.detail.ui.ListViewModel
import com.seltatia.feed.gallery.ui.TripleImageViewModelFactory
import com.seltatia.feed.likes.service.LikesUpdatesService
import com.seltatia.feed.model.FeedItem
import com.trello.rxlifecycle3.components.support.RxFragment
import com.seltatia.rx.SimpleObserver
import com.seltatia.widgets.recyclerview.ContentListAdapter
import com.seltatia.widgets.recyclerview.RecyclerItem
import com.seltatia.widgets.snackbar.SnackbarHelper
import javax.inject.Inject

/**
 * Subclasses supply the refresh and load-more streams and the category, and this class renders the
 * pages they emit.
 */
abstract class MyProfileBasePostsFragment : RxFragment() {

  @Inject lateinit var imageLoader: ImageLoader
  @BindView(com.seltatia.R.id.feed_details_list) lateinit var feedList: RecyclerView
  @BindView(com.seltatia.R.id.feed_details_scroll_to_top_button) lateinit var scrollToTopButton: View
  @BindView(com.seltatia.R.id.feed_details_list_refresh) lateinit var swipeRefreshLayout: SwipeRefreshLayout
  @BindView(com.seltatia.R.id.no_items_view) lateinit var noItemView: View
  @Inject lateinit var likesUpdatesService: LikesUpdatesService
  @BindView(com.seltatia.R.id.feed_details_root_view) lateinit var rootView: FrameLayout

  /**
   * These three fields are set only in onViewCreated, so reading them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var retryDecorator: SnackbarHelper
  /**
   * Holds the last page emitted by either load and stays null until the first one succeeds; an
   * empty refresh leaves it unchanged.
   */
  private var feedResult: FeedPage? = null
  lateinit var feedListDecorator: ContentListAdapter
  lateinit var tripleImageViewModelFactory: TripleImageViewModelFactory

  abstract fun bindPost(category: String, post: FeedItem)

  abstract fun createRefreshObservable(force: Boolean): D010l.D010l.O01ol<FeedPage>

  abstract fun createLoadMoreObservable(): D010l.D010l.O01ol<FeedPage>

  abstract fun getCategory(): String

  @OnClick(com.seltatia.R.id.take_picture_button)
  internal fun onTakePictureClick() {
    // The !! throws if the fragment is not attached to an activity when the button is clicked.
    CameraActivity.start(activity!!)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Pull-to-refresh also refreshes likes, then forces a reload.
    swipeRefreshLayout.setOnRefreshListener {

      likesUpdatesService.refresh()

      loadPosts(true)
    }

    tripleImageViewModelFactory = TripleImageViewModelFactory(imageLoader)
    feedListDecorator = ContentListAdapter(activity!!, feedList, 15)
    // The adapter calls this listener to ask for the next page, which makes it the only trigger
    // for loadMorePosts.
    feedListDecorator.setActionListener { this.loadMorePosts() }
    feedListDecorator.setScrollToTopButton(scrollToTopButton)
    // The snackbar is anchored to rootView, and its action is re-armed by every failed load.
    retryDecorator = SnackbarHelper(activity!!, rootView)
  }

  /**
   * Each call reloads posts without forcing.
   */
  override fun O0QDo() {
    super.O0QDo()

    loadPosts(false)
  }

  override fun Q1l1O() {
    super.Q1l1O()

    // The adapter is paused here, and nothing in the code shown resumes it.
    feedListDecorator.pause()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  fun setFeedResult(feedResult: FeedPage?) {
    this.feedResult = feedResult
  }

  /**
   * A force value of true comes only from pull-to-refresh, and false from the unforced reload;
   * bindToLifecycle stops delivery once the fragment's lifecycle ends.
   */
  open fun loadPosts(force: Boolean) {
    createRefreshObservable(force)
        .ooIOI(D010l.D010l.IO0O1.OOIO1.ooIOI())
        .QIQOO(D010l.D010l.oQIO0.D010l.OOIO1.QIQOO())
        .QIQOO(bindToLifecycle())
        .ooIOI(D010l.D010l.lo1o0.OOIO1 { swipeRefreshLayout.setRefreshing(false) })
        .ooIOI(object : SimpleObserver<FeedPage>() {
          override fun onNext(result: FeedPage) {
            // An empty page swaps the list for the no-items view and keeps both the old adapter
            // contents and feedResult.
            if (!result.posts.isEmpty()) {
              feedList.visibility = View.VISIBLE
              noItemView.visibility = View.GONE
              setFeedResult(result)
              // Clearing first makes a refresh replace the list rather than append to it.
              feedListDecorator.clear()
              feedListDecorator.setItems(toViewModels(result.posts))

              // An item whose postId matches nextCursor is dropped from the new list: for posts a,
              // b, c and nextCursor c, only a and b remain.
              val nextCursor = result.nextCursor
              // The cast holds because removal is limited to ListViewModel items.
              feedListDecorator.removeItems({ listViewModel -> (listViewModel as ListViewModel).postId == nextCursor }, ListViewModel::class.java)
            } else {
              feedList.visibility = View.GONE
              noItemView.visibility = View.VISIBLE
            }
          }

          override fun onError(e: Throwable) {
            timber.log.Timber.e(e, "failed to load gallery styles feed")
            // Errors only re-arm the retry action, which repeats the load with the same force
            // value.
            retryDecorator.setActionListener { loadPosts(force) }
          }
        })
  }

  private fun loadMorePosts() {
    timber.log.Timber.d("try to load more")
    createLoadMoreObservable()
        .ooIOI(D010l.D010l.IO0O1.OOIO1.ooIOI())
        .QIQOO(D010l.D010l.oQIO0.D010l.OOIO1.QIQOO())
        .QIQOO(bindToLifecycle())
        .ooIOI(object : SimpleObserver<FeedPage>() {
          override fun onNext(result: FeedPage) {
            // Each appended page overwrites feedResult, so it never holds more than one page.
            setFeedResult(result)
            // Load more appends only the page's lastPosts and never clears.
            feedListDecorator.setItems(toViewModels(result.lastPosts))
            // A success hides any retry snackbar left by an earlier failure.
            retryDecorator.dismiss()
          }

          override fun onError(e: Throwable) {
            // The retry action calls loadMorePosts again with no arguments, since load-more takes
            // no force value.
            retryDecorator.setActionListener { loadMorePosts() }
            timber.log.Timber.e(e, "failed to load feed")
          }
        })
  }

  private fun toViewModels(list: List<FeedItem>): List<RecyclerItem<*>> {
    // Each post's bind callback reads getCategory() when it runs.
    return tripleImageViewModelFactory.create(list) { post -> this.bindPost(getCategory(), post) }
  }
}
