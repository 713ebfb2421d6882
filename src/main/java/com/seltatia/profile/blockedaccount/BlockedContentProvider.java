/*
 * Supplies the one-row list at the head of the blocked account screen. Each method wraps a Reason
 * built from two string resources, one pair for a blocked account and one for blocked posts.
 * Reason binds both texts plus a shared title into BlockReasonViewHolder, using the
 * profile_block_reason_item layout.
 */
package com.seltatia.profile.blockedaccount;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import java.util.Collections;
import java.util.List;

/**
 * The header of the blocked account screen: what happened and how to get unblocked, for a blocked account or for
 * blocked posts.
 */
public class BlockedContentProvider {

    public List<RecyclerItem> accountBlockedAdapter() {
        // singletonList is immutable, so callers cannot add rows to the returned list.
        return Collections.singletonList(new Reason(R.string.blocked_account_what_happened, R.string.blocked_account_how_to_unblock));
    }

    public List<RecyclerItem> postsBlockedAdapter() {
        return Collections.singletonList(new Reason(R.string.blocked_posts_what_happened, R.string.blocked_posts_how_to_unblock));
    }

    static class Reason extends RecyclerItem<BlockReasonViewHolder> {
        private final int whatHappened;
        private final int howToUnblock;

        Reason(int whatHappened, int howToUnblock) {
            this.whatHappened = whatHappened;
            this.howToUnblock = howToUnblock;
        }

        @Override
        public BlockReasonViewHolder createViewHolder() {
            return new BlockReasonViewHolder();
        }

        @Override
        public int getLayoutId() {
            return R.layout.profile_block_reason_item;
        }

        @Override
        public void bind(BlockReasonViewHolder holder) {
            // The ints are string resource ids, so setText(int) looks them up, and an unknown id
            // throws Resources.NotFoundException at bind time.
            holder.whatHappenedText.setText(whatHappened);
            holder.howToUnblockTitle.setText(R.string.blocked_how_to_unblock_title);
            holder.howToUnblockText.setText(howToUnblock);
        }
    }
}
