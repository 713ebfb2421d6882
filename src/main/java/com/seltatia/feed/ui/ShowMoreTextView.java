/*
 * Cuts long spannable text to four lines ending in an ellipsis and a clickable, non-underlined
 * blue label, and shows the full text again once that label is tapped. setText(SpannableString)
 * stores the full text and a working copy, and onLayout shortens that copy after the text has been
 * laid out. Tapping the label sets expanded and calls the listener, and the next layout pass puts
 * the full text back. setOnShowMoreClickListener has to run before a truncating layout, since it
 * is what creates the span.
 */
package com.seltatia.feed.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.seltatia.R;

public class ShowMoreTextView extends AppCompatTextView {

    private String showMoreLabel = "Show more";
    protected boolean expanded = false;

    private SpannableStringBuilder expandableText;
    private SpannableString originalText;
    /**
     * True while the shortened copy is on screen; it keeps onLayout from cutting the text a second
     * time.
     */
    private boolean truncated = false;

    private ClickableSpan showMoreSpan;
    private OnShowMoreClickListener showMoreListener;

    public ShowMoreTextView(Context context) {
        super(context);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ClickableSpan createShowMoreSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Nothing in this class sets expanded back to false, so a view stays expanded even
                // when new text is set.
                expanded = true;
                showMoreListener.onShowMoreClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blue_2));
            }
        };
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Five or more lines are cut back to four, once, until expanded is set.
        if (getLineCount() >= 5 && !expanded && !truncated) {
            // Cut the text at the end of the fourth line and append the clickable label
            int lineEnd = getLayout().getLineEnd(3);
            // For example, if the fourth line ends at 200, the label is 9 characters and the
            // suffix 5, the start is 187. The 14-character suffix and label then replace
            // everything from 187 on, so the label covers 192 to 201.
            int labelStartIndex = lineEnd - showMoreLabel.length() - "... \n".length() + 1;
            expandableText.replace(labelStartIndex, expandableText.length(), "... \n" + showMoreLabel);
            expandableText.setSpan(showMoreSpan, labelStartIndex + "... \n".length(), labelStartIndex + "... \n".length() + showMoreLabel.length(), 0);
            // A SpannableStringBuilder goes to the CharSequence setText, not the overload below,
            // so originalText and truncated are left as they are.
            setText(expandableText);
            truncated = true;
        } else if (expanded && truncated) {
            truncated = false;
            // This calls the overload below, which also rebuilds expandableText from the full
            // text.
            setText(originalText);
        }
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        this.showMoreListener = listener;
        showMoreSpan = createShowMoreSpan();
    }

    public void setText(SpannableString spannableString) {
        super.setText(spannableString);
        originalText = spannableString;
        expandableText = new SpannableStringBuilder(spannableString);
        truncated = false;
    }

    interface OnShowMoreClickListener {
        void onShowMoreClick();
    }
}
