// Parts of src/main/java/com/seltatia/profile/blockedaccount/BlockedAccountActivity.java left out of the build, in their first-commit text (not compiled).
// A tap on a reported post opened the single post screen, feed.detail.ui.FeedSinglePostActivity, which is in no file.

import com.seltatia.feed.detail.ui.FeedSinglePostActivity;

          startActivity(FeedSinglePostActivity.createIntent(BlockedAccountActivity.this, contentItem.id));
