/*
 * Shows and sends comments for one post whose id arrives in the "POST_ID" intent extra. Each load
 * asks the comments repository for up to commentsLimit comments and rebuilds the whole list. The
 * rebuilt list holds an optional header with the post description, a load-more row when more
 * exist, the loaded comments, and then this session's unconfirmed comments. A new comment is shown
 * at once as a pending item while its request runs, then marked sent or failed. While the screen
 * is resumed, a timer reloads the list every 10 seconds; the load-more row raises commentsLimit by
 * 20, and every later load uses the new limit.
 */
package com.seltatia.feed.comments.ui;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.images.ImageLoader;
import com.renrevo.images.ImageOptions;
import com.seltatia.analytics.events.comments.CommentInputClickedEvent;
import com.seltatia.analytics.events.comments.CommentSentEvent;
import com.seltatia.analytics.events.comments.CommentsOpenedEvent;
import com.seltatia.analytics.events.comments.CommentsRefreshClickedEvent;
import com.seltatia.analytics.events.comments.LoadMoreCommentsClickedEvent;
import com.seltatia.analytics.events.comments.PendingCommentActionEvent;
import com.seltatia.base.BaseActivity;
import com.seltatia.utils.ProfilePhotoResponse;
import com.seltatia.utils.StringUtils;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.TermsUtils;
import com.seltatia.feed.comments.data.CommentsRepository;
import com.seltatia.feed.comments.model.Comment;
import com.seltatia.feed.comments.model.CommentsPage;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.feed.data.FeedItemStore;
import com.seltatia.login.session.LoginManager;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.common.ActionListener;
import com.seltatia.core.Callback;
import com.seltatia.profile.domain.MyProfileService;
import com.seltatia.profile.model.ProfileModel;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.SimpleObserver;
import com.seltatia.widgets.toolbar.ToolbarConfigurator;
import com.seltatia.widgets.items.ActionViewModel;
import com.seltatia.widgets.items.ActionViewModelFactory;
import com.seltatia.widgets.recyclerview.ContentListAdapter;
import com.seltatia.widgets.recyclerview.PaginationAdapter;
import com.seltatia.widgets.snackbar.SnackbarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FeedItemCommentsActivity extends BaseActivity {

    @BindView(com.renrevo.R.id.toolbar) Toolbar toolbar;
    /**
     * Looked up by hand in onCreate rather than bound; it is only used as the parent for retry
     * snackbars.
     */
    private FrameLayout rootView;

    @BindView(R.id.feed_item_new_comment_send) AppCompatImageButton feedItemCommentSend;
    @BindView(R.id.feed_comment_empty_text) TextView emptyTextView;
    @BindView(R.id.feed_item_new_comment_text) EditText feedItemNewCommentText;
    @BindView(R.id.feed_item_user_photo) ImageView feedItemUserPhoto;
    @BindView(R.id.feed_comment_list) RecyclerView commentListView;

    @Inject ImageLoader imageLoader;
    @Inject LoginManager loginState;
    @Inject ProfileNavigator profileNavigator;
    @Inject ActionViewModelFactory loadMoreItemFactory;
    @Inject CommentsRepository commentsRepository;
    @Inject CommentsRepository pendingCommentsRepository;
    @Inject FeedItemStore feedItemStore;
    @Inject MyProfileService sessionManager;
    @Inject CommentViewModelFactory commentViewModelFactory;
    /**
     * Comments posted here whose request has not succeeded yet. Every list rebuild appends them
     * again, so a refresh does not drop them. Success, resend or delete removes an entry; a
     * failure leaves it here, marked failed, so it survives refreshes with its resend and delete
     * actions.
     */
    private List<PendingComment> pendingComments = new ArrayList<>();

    private String postId;
    private FeedItem feedItem;
    /**
     * Mirrors the send button's state. sendNewComment checks it, so empty or whitespace-only text
     * is never posted, even when the call comes from the login dialog.
     */
    private boolean sendEnabled;

    /**
     * Latest loaded page, passed to hasMore to decide whether the load-more row is shown.
     */
    private CommentsPage commentsPage = CommentsPage.empty();
    /**
     * How many comments each load requests. It starts at 20 and grows by 20 per load-more tap (two
     * taps give 60). It is never reset, so later polls and refreshes also ask for 60.
     */
    private int commentsLimit = 20;
    private SnackbarHelper snackbarHelper;

    private ContentListAdapter commentAdapter;
    private PaginationAdapter moreItemsAdapter;

    private ActionViewModel loadMoreItem;
    /**
     * Polling timer, created in onResume and disposed in onPause.
     */
    private io.reactivex.disposables.Disposable refreshSubscription;

    private Callback<ProfileModel> commentActionListener = new Callback<ProfileModel>() {
        @Override
        public void call(final ProfileModel user) {
            final String userTag = "@" + user.getUsername() + " ";
            // Trimmed, so whitespace-only input counts as empty and is replaced rather than
            // appended to.
            if (StringUtils.isEmpty(feedItemNewCommentText.getText().toString().trim())) {
                feedItemNewCommentText.setText(userTag);
                feedItemNewCommentText.requestFocus();
                feedItemNewCommentText.setSelection(feedItemNewCommentText.getText().length());
                final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            } else {
                // append changes the Editable in place; passing it back to setText refreshes the
                // field, and the next line moves the cursor after the tag.
                feedItemNewCommentText.setText(feedItemNewCommentText.getText().append(' ').append(userTag));
                feedItemNewCommentText.setSelection(feedItemNewCommentText.getText().length());
            }
        }
    };

    /**
     * Both entry points put the id under the same "POST_ID" key that onCreate reads; this one
     * takes it from a FeedItem, createIntent from a plain id.
     */
    public static void start(Activity activity, FeedItem feedItem) {
        final Intent intent = new Intent(activity, FeedItemCommentsActivity.class);
        intent.putExtra("POST_ID", feedItem.id);
        activity.startActivity(intent);
    }

    public static Intent createIntent(Activity activity, String postId) {
        final Intent intent = new Intent(activity, FeedItemCommentsActivity.class);
        intent.putExtra("POST_ID", postId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_item_comments_activity);
        // Binding must come before setSendEnabled, which touches the bound send button.
        ButterKnife.bind(this);

        // Injection must come before feedItemStore and the other injected fields are used below.
        FeedComponent.builder().appComponent(PrismaApplication.Companion.getAppComponent(this)).build().inject(this);
        // Starts disabled because the input starts empty; the text watcher turns it on later.
        setSendEnabled(false);
        postId = getIntent().getStringExtra("POST_ID");
        // May be null when the store has no entry for the id; then no header is shown and posting
        // does not update the stored comment count.
        feedItem = feedItemStore.getFeedItem(postId);
        rootView = (FrameLayout) findViewById(com.renrevo.R.id.root_view);
        snackbarHelper = new SnackbarHelper(this, rootView);

        moreItemsAdapter = new PaginationAdapter();
        new ToolbarConfigurator(this, toolbar)
                .setTitle(getString(R.string.comments_title));

        // Receives commentsLimit's value at this moment (20); later increments are not seen by the
        // adapter.
        commentAdapter = new ContentListAdapter(this, commentListView, commentsLimit);

        // Keep the latest comments visible when the list shrinks, e.g. when the keyboard opens
        commentListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                // Reacts only when the list gets shorter. The scroll is posted 100 ms later rather
                // than run inside the layout callback.
                if (bottom < oldBottom) {
                    commentListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commentAdapter.scrollToBottom();
                        }
                    }, 100);
                }
            }
        });
        // First load: from network, scrolled to the bottom, with the progress indicator, no toast.
        refreshComments(true, true, true, false);

        feedItemCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                submitComment();
            }
        });

        feedItemNewCommentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Recomputed on every edit, including the setText("") in sendNewComment, which
                // disables the button again.
                setSendEnabled(!StringUtils.isEmpty(feedItemNewCommentText.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

        feedItemNewCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new CommentInputClickedEvent().send();
            }
        });

        // A null profile leaves the avatar view as the layout defines it.
        if (sessionManager.getProfile() != null) {
            loadUserPhoto(imageLoader, feedItemUserPhoto, sessionManager.getProfile().getUserPicUrl(), sessionManager.getProfile().getUserPicAlternatives());
        }

        new CommentsOpenedEvent().send();
    }

    /**
     * A guest first sees the login dialog. Its first listener posts the comment through
     * sendNewComment; its second opens the terms page.
     */
    private void submitComment() {
        if (loginState.isLoggedIn()) {
            sendNewComment();
        } else {
            LoginDialogFragment.Companion.show(getSupportFragmentManager(),
                    new ActionListener() {
                        @Override
                        public void onAction() {
                            sendNewComment();
                        }
                    },
                    new ActionListener() {
                        @Override
                        public void onAction() {
                            TermsUtils.INSTANCE.open(FeedItemCommentsActivity.this);
                        }
                    });
        }
    }

    private void sendNewComment() {
        if (!sendEnabled) return;

        // The text is read before the field is cleared. Clearing fires the watcher, which disables
        // sending.
        final String text = feedItemNewCommentText.getText().toString().trim();
        feedItemNewCommentText.setText("");
        postCommentText(text);
        new CommentSentEvent().send();
    }

    private void loadUserPhoto(ImageLoader imageLoader, ImageView feedItemUserPhoto, String userPicUrl, List<String> pictureAlternatives) {
        final ImageOptions options = new ImageOptions()
                .placeholder(R.drawable.ic_default_userpic);
        imageLoader.load(userPicUrl, pictureAlternatives)
                .apply(options)
                .into(feedItemUserPhoto);
    }

    private void setSendEnabled(final boolean sendEnabled) {
        // The dimmed button can still be clicked; sendNewComment's sendEnabled guard is what
        // blocks the post.
        final float alpha = sendEnabled ? 1f : 0.26f;
        feedItemCommentSend.setAlpha(alpha);
        this.sendEnabled = sendEnabled;
    }

    private void postCommentText(final String text) {
        // The timestamp is whole seconds, truncated: 5,999 ms gives 5.
        final PendingComment pendingComment = commentViewModelFactory.createPending(sessionManager.getProfile(), text, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), this);
        pendingComments.add(pendingComment);

        // Resend drops this pending item from the adapter and the list, then calls postCommentText
        // again with the same text. That creates a fresh pending item and a new request.
        pendingComment.setOnResendListener(new Callback<ProfilePhotoResponse>() {
            @Override
            public void call(final ProfilePhotoResponse user) {
                new PendingCommentActionEvent(PendingCommentActionEvent.Action.RESEND).send();
                if (pendingComment != null) {
                    commentAdapter.remove(pendingComment);
                    pendingComments.remove(pendingComment);
                }

                postCommentText(text);
            }
        });

        // Delete only removes the item locally; it does not touch the request already sent.
        pendingComment.setOnDeleteListener(new Callback<ProfilePhotoResponse>() {
            @Override
            public void call(final ProfilePhotoResponse user) {
                new PendingCommentActionEvent(PendingCommentActionEvent.Action.DELETE).send();

                if (pendingComment != null) {
                    commentAdapter.remove(pendingComment);
                    pendingComments.remove(pendingComment);
                }
            }
        });
        // The item is marked sending and shown before the request starts. setEmptyState(false)
        // brings the list back if the empty text was showing.
        pendingComment.markSending();
        commentAdapter.add(pendingComment);
        setEmptyState(false);
        commentAdapter.scrollToBottom();

        // Runs on the io scheduler and delivers on the main thread. bindToLifecycle ends the
        // subscription with the activity's lifecycle.
        commentsRepository.postComment(postId, text)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new SimpleObserver() {
                    @Override
                    public void onNext(Object o) {
                        onCommentPosted((ProfilePhotoResponse) o);
                    }

                    public void onCommentPosted(final ProfilePhotoResponse o) {
                        // On success the item leaves pendingComments but stays in the adapter,
                        // marked sent, until the next rebuild replaces it with the server's copy.
                        pendingComments.remove(pendingComment);
                        pendingComment.markSent();
                        if (feedItem != null) feedItemStore.getFeedItem(postId).onCommentAdded();
                        commentAdapter.scrollToBottom();

                    }

                    @Override
                    public void onError(final Throwable e) {
                        // A failed item stays in both the adapter and pendingComments, so the user
                        // can resend or delete it.
                        pendingComment.markFailed();
                    }
                });
    }

    /**
     * fromNetwork is passed to the repository; scrollToBottom scrolls after the rebuild;
     * clearItems shows the progress indicator while loading; showToast confirms a manual refresh.
     */
    private void refreshComments(final boolean fromNetwork,
                                 final boolean scrollToBottom,
                                 final boolean clearItems,
                                 final boolean showToast) {
        // Polling passes false here, so background reloads show no spinner.
        if (clearItems) {
            commentAdapter.showProgress();
        }
        loadComments(fromNetwork)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new SimpleObserver() {

                    @Override
                    public void onNext(Object o) {
                        onCommentsLoaded((CommentsPage) o);
                    }

                    public void onCommentsLoaded(CommentsPage page) {
                        FeedItemCommentsActivity.this.commentsPage = page;
                        if (clearItems) {
                            commentAdapter.hideProgress();
                        }
                        // Every successful load clears and rebuilds the whole list, polls
                        // included.
                        commentAdapter.clear();

                        // Must stay in step with getHeaderCount, which uses the same condition to
                        // place the load-more row after the header.
                        if (feedItem != null && !StringUtils.isEmpty(feedItem.description)) {
                            CommentViewModel feedItemHeaderViewModel =
                                    commentViewModelFactory.createHeader(feedItem.author,
                                            feedItem.description, feedItem, feedItem.createdAt,
                                            FeedItemCommentsActivity.this,
                                            commentAdapter, commentActionListener);
                            feedItemHeaderViewModel.setActionsVisible(false);
                            commentAdapter.add(feedItemHeaderViewModel);
                        }
                        commentAdapter.addAll(toCommentViewModels(page.getComments()));
                        if (commentsRepository.hasMore(postId, commentsPage)) {
                            // Tapping load-more swaps the row for the pagination spinner at the
                            // same position and adds 20 to the limit. It then reloads from network
                            // with the progress indicator and no scroll; that rebuild clears the
                            // spinner again.
                            loadMoreItem = loadMoreItemFactory.create(new ActionListener() {
                                @Override
                                public void onAction() {
                                    commentAdapter.remove(loadMoreItem);
                                    commentAdapter.insert(getHeaderCount(), moreItemsAdapter);
                                    moreItemsAdapter.startLoading();
                                    commentsLimit += 20;
                                    refreshComments(true, false, true, false);
                                    new LoadMoreCommentsClickedEvent().send();
                                }
                            }, R.layout.action_list_view_item, R.id.action_list_item_text, getString(R.string.load_more_comments_label));

                            // Inserted at index 0 or 1, after any header and before the comments.
                            commentAdapter.insert(getHeaderCount(), loadMoreItem);
                        }
                        // Pending comments always come last, after the server's comments.
                        commentAdapter.addAll(pendingComments);

                        if (scrollToBottom) {
                            commentAdapter.scrollToBottom();
                        }
                        if (showToast) {
                            Toast.makeText(FeedItemCommentsActivity.this, R.string.comments_updated_label, Toast.LENGTH_SHORT).show();
                        }
                        // The empty text shows only when nothing at all is in the adapter: no
                        // header, no load-more row, no comments, no pending items.
                        setEmptyState(commentAdapter.getItemCount() == 0);

                    }

                    @Override
                    public void onError(final Throwable e) {
                        Log.e("failed to load comments", e.toString());
                        // Retry repeats the load with the same four arguments.
                        snackbarHelper.showRetry(new ActionListener() {
                            @Override
                            public void onAction() {
                                refreshComments(fromNetwork, scrollToBottom, clearItems, showToast);
                            }
                        });
                    }
                });
    }

    private void setEmptyState(boolean showEmpty) {
        if (showEmpty) {
            emptyTextView.setVisibility(View.VISIBLE);
            commentListView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.GONE);
            commentListView.setVisibility(View.VISIBLE);
        }
    }

    private int getHeaderCount() {
        // 1 when the description header is shown, else 0.
        return feedItem != null && !StringUtils.isEmpty(feedItem.description) ? 1 : 0;
    }

    /**
     * Keeps the page's order and wires each model to the adapter, the post and the mention
     * callback.
     */
    private List<CommentViewModel> toCommentViewModels(List<Comment> comments) {
        List<CommentViewModel> commentViewModels = new ArrayList<>(comments.size());
        for (final Comment comment : comments) {
            commentViewModels.add(commentViewModelFactory.create(comment, FeedItemCommentsActivity.this, commentAdapter, feedItem, commentActionListener));
        }
        return commentViewModels;
    }

    private Observable<CommentsPage> loadComments(boolean fromNetwork) {
        // Reads commentsLimit at call time, so a load-more tap takes effect on the very next load.
        return commentsRepository.getComments(postId, commentsLimit, fromNetwork);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.comments_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh_comments) {
            // Manual refresh: from network, progress indicator, no scroll, and a toast once
            // loaded.
            refreshComments(true, false, true, true);
            new CommentsRefreshClickedEvent().send();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Poll for new comments every 10 seconds while the screen is visible
        refreshSubscription = Observable.interval(10, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                refreshComments(true, false, false, false);
            }
        });
        commentAdapter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing stops polling while the screen is hidden; onResume starts a new timer.
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter once the activity is destroyed.
        commentAdapter.release();
    }

}
