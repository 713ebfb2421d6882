/*
 * Lists blocked users on one screen. After injection, onCreate builds the list adapter, takes a
 * paginated source of blocked users from the profile loader and starts the first load. Each load
 * runs the source on the io scheduler and wraps every user in a BlockedUserItem that shares the
 * injected image loader and profile loader. It then hands the list to the adapter on the main
 * thread. The adapter's action callback reruns the same load, later resumes refresh the shown
 * items, and onDestroy releases the adapter.
 */
package com.seltatia.blocked

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renrevo.images.ImageLoader
import com.seltatia.base.BaseActivity
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.feed.FeedComponent
import com.seltatia.infrastructure.pagination.UsersSource
import com.seltatia.data.model.UserModel
import com.seltatia.common.ActionListener
import com.seltatia.profile.service.UserProfileLoader
import com.seltatia.rx.SimpleObserver
import com.seltatia.widgets.toolbar.ToolbarConfigurator
import com.seltatia.widgets.recyclerview.ContentListAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class BlockedUsersActivity : BaseActivity() {
  /**
   * Cleared after the first onResume, so the resume right after onCreate, whose load is already
   * running, does not also refresh the list.
   */
  private var firstResume = true

  private lateinit var usersPaginator: UsersSource<List<UserModel>>

  private lateinit var listDecorator: ContentListAdapter

  @Inject lateinit var profileService: UserProfileLoader
  @Inject lateinit var imageLoader: ImageLoader

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.feed_users_activity)
    FeedComponent
      .builder()
      .applicationComponent(PrismaApplication.ApplicationGraph.component(this))
      .build()
      .inject(this)

    ToolbarConfigurator(this, findViewById(R.id.toolbar)).setTitle(getString(R.string.blocked_users_title))

    listDecorator = ContentListAdapter(this, findViewById(R.id.feed_users_list)).apply {
      setActionListener(
        object : ActionListener {
          override fun onAction() {
            loadUsers()
          }
        })
    }

    // Must be assigned before loadUsers runs, because loadUsers reads this lateinit field and
    // would throw if it were still unset.
    usersPaginator = profileService.blockedUsers()

    loadUsers()
  }

  override fun onResume() {
    super.onResume()
    if (!firstResume) {
      listDecorator.refreshItems()
    }
    firstResume = false
  }

  override fun onDestroy() {
    super.onDestroy()
    listDecorator.release()
  }

  private fun loadUsers() {
    // Errors are only logged, so a failed load leaves the adapter with whatever items it already
    // had. bindToLifecycle ties the subscription to this activity's lifecycle.
    usersPaginator.load()
      .map { users -> users.map { user -> BlockedUserItem(user, imageLoader, profileService) } }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .compose(bindToLifecycle())
      .subscribe(object : SimpleObserver<List<BlockedUserItem>>() {
        override fun onNext(result: List<BlockedUserItem>) {
          listDecorator.setItems(result)
        }

        override fun onError(e: Throwable) {
          timber.log.Timber.e(e, "error when getting feed users list")
        }
      })
  }

  companion object {
    /**
     * Exposes the companion object as a static field, so Java code can reach start through it.
     */
    @JvmField val launcher = this

    fun start(context: Context) {
      Intent(context, BlockedUsersActivity::class.java).let(context::startActivity)
    }
  }
}
