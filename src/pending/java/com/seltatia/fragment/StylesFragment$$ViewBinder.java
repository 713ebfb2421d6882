/*
 * Binds a StylesFragment's views from a Finder source. Each bind call builds a new unbinder whose
 * constructor looks up every view by id, stores five in the fragment's fields and attaches click
 * listeners to four. The unbinder keeps its own references to the clickable views. unbind nulls
 * the fragment fields, then detaches and drops those listeners, then clears the target, after
 * which the unbinder cannot be used again.
 */
package com.seltatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrevo.R;

/**
 * Binds the fragment's views by id and attaches click listeners to the three share views and the
 * back button.
 */
public class StylesFragment$$ViewBinder<T extends StylesFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring run in the constructor, so the returned Unbinder already
        // holds everything unbind needs to undo.
        return new ViewsUnbinder<>(target, finder, source);
    }

    protected static class ViewsUnbinder<T extends StylesFragment> implements Unbinder {
        protected T target;
        private View shareInstagramView;
        private View shareFacebookView;
        private View backButtonView;
        private View shareOthersView;

        protected ViewsUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.stylesList = finder.a(source, R.id.styles_list, "field 'stylesList'", RecyclerView.class);
            target.stylesProgressBar = finder.a(source, R.id.styles_loading_bar, "field 'stylesProgressBar'", ProgressBar.class);
            // shareLayout is bound without a class argument, so it stays a plain View.
            target.shareLayout = finder.a(source, R.id.share_layout, "field 'shareLayout'");
            // The chained assignment stores the same view in both the fragment field and this
            // unbinder, so unbind can still reach it after the field is nulled.
            shareInstagramView = target.shareInstagramButton = finder.a(source, R.id.share_instagram, "field 'shareInstagramButton' and method 'share'");
            ((View) shareInstagramView).setOnClickListener(new ShareInstagramClickListener(this, target));
            shareFacebookView = target.shareFacebookButton = finder.a(source, R.id.share_facebook, "field 'shareFacebookButton' and method 'share'");
            ((View) shareFacebookView).setOnClickListener(new ShareFacebookClickListener(this, target));
            // The back and "others" views are kept only in this unbinder; the fragment has no
            // fields for them.
            backButtonView = finder.a(source, R.id.styles_back_button, "method 'onBack'");
            ((View) backButtonView).setOnClickListener(new BackClickListener(this, target));
            shareOthersView = finder.a(source, R.id.share_others, "method 'share'");
            ((View) shareOthersView).setOnClickListener(new ShareOthersClickListener(this, target));
        }

        @Override
        public void unbind() {
            // A local copy is taken because this.target is cleared only as the last step.
            T target = this.target;
            target.stylesList = null;
            target.stylesProgressBar = null;
            target.shareLayout = null;
            target.shareInstagramButton = null;
            target.shareFacebookButton = null;
            // Listeners are detached through the unbinder's own references, because the fragment
            // fields were nulled just above.
            shareInstagramView.setOnClickListener(null);
            shareInstagramView = null;
            shareFacebookView.setOnClickListener(null);
            shareFacebookView = null;
            backButtonView.setOnClickListener(null);
            backButtonView = null;
            shareOthersView.setOnClickListener(null);
            shareOthersView = null;
            this.target = null;
        }
    }
}
