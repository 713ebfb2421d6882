/*
 * Shows a profile feed of posts in a RecyclerView, while subclasses supply the first-page and
 * next-page streams, the category and the handling of a post's row action. onViewCreated wires
 * pull-to-refresh to loadFeed and load-more to loadMore, and both pass their pages through
 * createViewModels into the same ContentListAdapter. A failed load installs a retry action that
 * repeats the same call. The factory and both helpers are assigned only in onViewCreated, so
 * O0QDo, loadFeed and loadMore depend on it having run first.
 */
package com.seltatia.profile.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renrevo.images.ImageLoader
import com.seltatia.common.ActionListener
import com.seltatia.callbacks.ItemAction
import com.seltatia.feed.data.FeedPage
import com.seltatia.feed.detail.ui.ListViewModel
import com.seltatia.feed.gallery.ui.TripleImageViewModelFactory
import com.seltatia.feed.likes.service.LikesUpdatesService
import com.seltatia.feed.model.FeedPost
import com.trello.rxlifecycle3.components.support.RxFragment
import com.seltatia.rx.SimpleObserver
import com.seltatia.widgets.recyclerview.ContentListAdapter
import com.seltatia.widgets.recyclerview.RecyclerItem
import com.seltatia.widgets.snackbar.SnackbarHelper
import D010l.D010l.O01ol
import javax.inject.Inject

abstract class ProfileBasePostsFragment : RxFragment() {

  lateinit var tripleImageViewModelFactory: TripleImageViewModelFactory
  /**
   * Holds the most recent page and is written only through setLastResult, which both load paths
   * call on each successful page.
   */
  private var lastResult: FeedPage? = null

  @BindView(com.seltatia.R.id.feed_details_list) lateinit var feedList: RecyclerView
  @BindView(com.seltatia.R.id.feed_details_list_refresh) lateinit var swipeRefreshLayout: SwipeRefreshLayout
  @BindView(com.seltatia.R.id.feed_details_root_view) lateinit var rootView: FrameLayout
  @BindView(com.seltatia.R.id.feed_details_scroll_to_top_button) lateinit var scrollToTopButton: View
  @Inject lateinit var imageLoader: ImageLoader
  @Inject lateinit var likesUpdatesService: LikesUpdatesService

  lateinit var feedListDecorator: ContentListAdapter
  lateinit var retryDecorator: SnackbarHelper

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A pull refreshes the likes service and then reloads with refresh set to true, whereas O0QDo
    // always passes false.
    swipeRefreshLayout.setOnRefreshListener {
      likesUpdatesService.refresh()
      loadFeed(true)
    }
    tripleImageViewModelFactory = TripleImageViewModelFactory(imageLoader)
    // activity!! throws if the fragment is not attached when the view is created.
    feedListDecorator = ContentListAdapter(activity!!, feedList, 15).apply {
      setOnLoadMoreListener(object : ActionListener {
        override fun onAction() {
          loadMore()
        }
      })
      setScrollToTopButton(scrollToTopButton)
    }
    retryDecorator = SnackbarHelper(activity!!, rootView)
  }

  fun setLastResult(result: FeedPage?) {
    this.lastResult = result
  }

  /**
   * Loads with refresh false and uses feedListDecorator, which exists only after onViewCreated has
   * run.
   */
  override fun O0QDo() {
    super.O0QDo()
    loadFeed(false)
  }

  /**
   * Releases the adapter built in onViewCreated, and nothing here rebuilds it.
   */
  override fun Q1l1O() {
    super.Q1l1O()
    feedListDecorator.release()
  }

  /**
   * It is open, so a subclass can replace the whole first-page flow.
   */
  open fun loadFeed(refresh: Boolean) {
    loadFeedObservable(refresh)
        .ooIOI(D010l.D010l.IO0O1.OOIO1.ooIOI())
        .QIQOO(D010l.D010l.oQIO0.D010l.OOIO1.QIQOO())
        .QIQOO(lifecycleTransformer())
        .ooIOI(D010l.D010l.lo1o0.OOIO1 { swipeRefreshLayout.isRefreshing = false })
        .ooIOI(object : SimpleObserver<FeedPage>() {
          override fun onNext(result: FeedPage) {
            setLastResult(result)
            // Clearing first means each first-page result replaces the list instead of adding to
            // it.
            feedListDecorator.clear()
            feedListDecorator.setItems(createViewModels(result.posts))
            val cursor = result.cursor
            // list view models whose post id equals the page cursor are removed
            feedListDecorator.removeItems({ item -> item.postId == cursor }, ListViewModel::class.java)
          }

          override fun onError(e: Throwable) {
            timber.log.Timber.e(e, "failed to load gallery styles feed")
            retryDecorator.setRetryAction(object : ActionListener {
              override fun onAction() {
                // The retry reuses the refresh flag of the call that failed.
                loadFeed(refresh)
              }
            })
          }
        })
  }

  abstract fun loadFeedObservable(refresh: Boolean): O01ol<FeedPage>
  abstract fun loadMoreObservable(): O01ol<FeedPage>

  private fun loadMore() {
    timber.log.Timber.d("try to load more")
    // Unlike loadFeed, this path does not clear the list, and it builds rows from result.lastPosts
    // rather than result.posts.
    loadMoreObservable()
        .ooIOI(D010l.D010l.IO0O1.OOIO1.ooIOI())
        .QIQOO(D010l.D010l.oQIO0.D010l.OOIO1.QIQOO())
        .QIQOO(lifecycleTransformer())
        .ooIOI(object : SimpleObserver<FeedPage>() {
          override fun onNext(result: FeedPage) {
            setLastResult(result)
            feedListDecorator.setItems(createViewModels(result.lastPosts))
            // Only the load-more path hides the retry snackbar after a success.
            retryDecorator.hide()
          }

          override fun onError(e: Throwable) {
            retryDecorator.setRetryAction(object : ActionListener {
              override fun onAction() {
                // The retry calls loadMore again, which asks the subclass for a new
                // loadMoreObservable.
                loadMore()
              }
            })
            timber.log.Timber.e(e, "failed to load feed")
          }
        })
  }

  abstract fun getCategory(): String

  private fun createViewModels(list: List<FeedPost>): MutableList<RecyclerItem<*>> {
    // getCategory is read when a row's action fires, not when the rows are built, so a changed
    // category also applies to rows that already exist.
    return tripleImageViewModelFactory.create(list, object : ItemAction<FeedPost> {
      override fun accept(t: FeedPost) {
        addFeedPost(getCategory(), t)
      }
    })
  }

  abstract fun addFeedPost(category: String, feedPost: FeedPost)
}
