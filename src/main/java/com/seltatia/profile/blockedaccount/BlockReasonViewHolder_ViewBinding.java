/*
 * Looks up the four views of a BlockReasonViewHolder inside its source view and stores them on the
 * holder's fields. unbind clears those fields and the link to the holder, so it can run only once
 * per binding.
 */
package com.seltatia.profile.blockedaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class BlockReasonViewHolder_ViewBinding implements Unbinder {
  private BlockReasonViewHolder target;

  public BlockReasonViewHolder_ViewBinding(BlockReasonViewHolder target, View source) {
    this.target = target;

    target.howToUnblockTitle = Utils.findRequiredViewAsType(source, R.id.how_to_unblock_title, "field 'howToUnblockTitle'", TextView.class);
    target.howToUnblockText = Utils.findRequiredViewAsType(source, R.id.how_to_unblock_text, "field 'howToUnblockText'", TextView.class);
    target.whatHappenedText = Utils.findRequiredViewAsType(source, R.id.what_happened_text, "field 'whatHappenedText'", TextView.class);
    // reportedContent is kept as a plain View, so only its presence is checked, not its type as
    // with the three TextViews above.
    target.reportedContent = Utils.findRequiredView(source, R.id.reported_content, "field 'reportedContent'");
  }

  @Override
  public void unbind() {
    BlockReasonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.howToUnblockTitle = null;
    target.howToUnblockText = null;
    target.whatHappenedText = null;
    target.reportedContent = null;
  }
}
