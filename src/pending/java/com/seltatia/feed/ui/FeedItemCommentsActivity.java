/*
 * Shows one feed post: its author's photo, the author's name as the toolbar title, and the post
 * text led by a tappable "@name". launch packs the photo URL, author id, name and text into the
 * Intent as string extras, and onCreate reads them back under the same keys. onCreate then binds
 * the views and injects the image loader and profile router, in that order, before either is used.
 * The author id is kept in a field so that a tap on the name can open that profile later.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.R;
import com.seltatia.PrismaApplication;
import com.seltatia.feed.FeedItem;
import com.seltatia.profile.ui.ProfileRouter;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarHelper;

import javax.inject.Inject;

public class FeedItemCommentsActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.feed_item_user_photo) ImageView feedItemUserPhoto;
    @BindView(R.id.feed_item_post) TextView feedItemPostTextView;

    @Inject com.bumptech.glide.RequestManager requestManager;
    @Inject ProfileRouter profileRouter;

    private String userId;
    private String userName;
    private String postText;

    /**
     * Each extra key must match the one read in onCreate; feedItem.user must be non-null, or the
     * first getter call throws NullPointerException.
     */
    public static void launch(Activity activity, FeedItem feedItem) {
        Intent intent = new Intent(activity, FeedItemCommentsActivity.class);
        intent.putExtra("USER_PHOTO", feedItem.user.getPhotoUrl());
        intent.putExtra("USER_ID", feedItem.user.id);
        intent.putExtra("USER_NAME", feedItem.user.name);
        intent.putExtra("POST_TEXT", feedItem.text);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null, and string concatenation then renders a null userName as
        // "@null".
        userId = getIntent().getStringExtra("USER_ID");
        userName = getIntent().getStringExtra("USER_NAME");
        postText = getIntent().getStringExtra("POST_TEXT");
        setContentView(R.layout.feed_item_comments_activity);
        // Binding must come after setContentView so the ids resolve, and before the toolbar and
        // views are touched below.
        ButterKnife.bind(this);
        // Fills requestManager and profileRouter; this must run before the photo load on the next
        // lines and before any tap calls openProfile.
        DaggerFeedComponent.builder().applicationComponent(PrismaApplication.getApplicationComponent(this)).build().inject(this);
        new ToolbarHelper(this, toolbar).setTitle(userName);
        requestManager.load(getIntent().getStringExtra("USER_PHOTO")).into(feedItemUserPhoto);
        renderPostText();
    }

    private void renderPostText() {
        // Example: userName "ana" and postText "hi" give "@ana hi"; the span covers indexes 0 to
        // 4, so only "@ana" responds to taps.
        String usernameSpan = "@" + userName;
        String textToRender = usernameSpan + " " + postText;
        SpannableString postTextSpan = new SpannableString(textToRender);

        // The leading "@username" is shown bold and opens the author's profile when tapped.
        postTextSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openProfile();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call applies the default link color and underline first; the lines
                // after it override those with no underline, bold and black_1.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ds.setColor(getResources().getColor(R.color.black_1));
            }
        }, 0, usernameSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        feedItemPostTextView.setText(postTextSpan);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // onClick would never fire.
        feedItemPostTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openProfile() {
        profileRouter.openProfile(this, userId);
    }
}
