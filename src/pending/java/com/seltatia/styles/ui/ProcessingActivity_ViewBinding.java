/*
 * Binds a ProcessingActivity to its layout. The constructor fills the activity's view fields from
 * required lookups by id and wires debounced click listeners for back, save, share, HD, retry,
 * portrait processing, settings and background replacement to the matching activity handlers.
 * Eight click views are kept here, three of them also stored in activity fields, so unbind can
 * detach every listener; unbind then nulls the activity fields and the target, and a second call
 * throws.
 */
package com.seltatia.styles.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.R;
import com.seltatia.widgets.AlphaImageView;

public final class ProcessingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; its null state is what makes a later
     * unbind throw.
     */
    private ProcessingActivity target;
    /**
     * Each of these fields holds a view that got a click listener, kept only so unbind can remove
     * that listener.
     */
    private View backView;
    private View replaceBackgroundView;
    private View retryView;
    private View shareView;
    private View saveView;
    private View settingsView;
    private View hdView;
    private View portraitProcessingView;

    /**
     * Lookups run in order, and a missing id or a typed view of the wrong class throws at once,
     * after the earlier activity fields have already been set.
     */
    public ProcessingActivity_ViewBinding(ProcessingActivity processingActivity, View view) {
        this.target = processingActivity;
        // Typed lookups check the view's class, so a layout change that swaps the widget type
        // fails here rather than at a later use of the field.
        processingActivity.rootView = Utils.findRequiredViewAsType(view, R.id.styles_root_view, "field 'rootView'", ViewGroup.class);
        processingActivity.bgImageView = Utils.findRequiredViewAsType(view, R.id.blured_image, "field 'bgImageView'", ImageView.class);
        processingActivity.originalImageView = Utils.findRequiredViewAsType(view, R.id.original_image, "field 'originalImageView'", ImageView.class);
        processingActivity.processedImageView = Utils.findRequiredViewAsType(view, R.id.processed_image, "field 'processedImageView'", AlphaImageView.class);
        processingActivity.gestureView = Utils.findRequiredViewAsType(view, R.id.style_gesture_view, "field 'gestureView'", StyleGestureView.class);
        processingActivity.alphaLabel = Utils.findRequiredViewAsType(view, R.id.alpha_text, "field 'alphaLabel'", TextView.class);
        // errorLayout is held as a plain View, so no class check is made for it.
        processingActivity.errorLayout = Utils.findRequiredView(view, R.id.process_error_layout, "field 'errorLayout'");
        processingActivity.processErrorTitle = Utils.findRequiredViewAsType(view, R.id.process_error_title, "field 'processErrorTitle'", TextView.class);
        processingActivity.processErrorMessage = Utils.findRequiredViewAsType(view, R.id.process_error_message, "field 'processErrorMessage'", TextView.class);
        processingActivity.progressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'progressLayout'", ProcessingProgressView.class);
        // The back button is stored as a plain View, so the one lookup result serves the activity
        // field, the kept reference and the listener.
        View clickView = Utils.findRequiredView(view, R.id.styles_back_button, "field 'backButton' and method 'onBackClick'");
        processingActivity.backButton = clickView;
        this.backView = clickView;
        // Debounced: repeat clicks that arrive before the listener re-enables itself on the main
        // thread are dropped, so a fast double tap calls onBackClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                processingActivity.onBackClick();
            }
        });
        processingActivity.styleDragLayout = Utils.findRequiredView(view, R.id.style_drag_layout, "field 'styleDragLayout'");
        processingActivity.removeStyleArea = Utils.findRequiredViewAsType(view, R.id.remove_style_area, "field 'removeStyleArea'", ImageView.class);
        processingActivity.stylesRecyclerView = Utils.findRequiredViewAsType(view, R.id.styles_list, "field 'stylesRecyclerView'", RecyclerView.class);
        // Save and share follow the same pattern: one lookup feeds the activity field, the kept
        // reference and the listener.
        clickView = Utils.findRequiredView(view, R.id.save, "field 'saveButton' and method 'onSaveClick'");
        processingActivity.saveButton = clickView;
        this.saveView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                processingActivity.onSaveClick();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.share_prisma, "field 'shareButton' and method 'onShareClick'");
        processingActivity.shareButton = clickView;
        this.shareView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                processingActivity.onShareClick();
            }
        });
        processingActivity.flexboxLayout = Utils.findRequiredView(view, R.id.flexbox_layout, "field 'flexboxLayout'");
        // HD has no activity field, only a handler, so its reference lives solely in hdView.
        clickView = Utils.findRequiredView(view, R.id.vHd, "method 'onHdClick'");
        this.hdView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Unlike the other handlers, onHdClick receives the clicked view, which is the
                // doClick parameter and not the constructor's root view that it shadows.
                processingActivity.onHdClick(view);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.process_retry_button, "method 'onErrorRetryClick'");
        this.retryView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                processingActivity.onErrorRetryClick();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.vPortraitProcessing, "method 'onPortraitProcessingClick'");
        this.portraitProcessingView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                processingActivity.onPortraitProcessingClick();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.settings, "method 'onSettingsClick'");
        this.settingsView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                processingActivity.onSettingsClick();
            }
        });
        // This reassigns the root view parameter itself, so it must remain the last lookup; any
        // lookup placed after it would search under the background button instead of the layout.
        view = Utils.findRequiredView(view, R.id.vReplaceBackground, "method 'onReplaceBackgroundClick'");
        this.replaceBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                processingActivity.onReplaceBackgroundClick();
            }
        });
    }

    /**
     * Clears in three steps: drop the target, null every activity view field, then detach and drop
     * each kept click view.
     */
    @Override
    public void unbind() {
        ProcessingActivity processingActivity = this.target;
        // A null target means an earlier unbind already ran, and the call falls through to the
        // throw.
        if (processingActivity != null) {
            this.target = null;
            processingActivity.rootView = null;
            processingActivity.bgImageView = null;
            processingActivity.originalImageView = null;
            processingActivity.processedImageView = null;
            processingActivity.gestureView = null;
            processingActivity.alphaLabel = null;
            processingActivity.errorLayout = null;
            processingActivity.processErrorTitle = null;
            processingActivity.processErrorMessage = null;
            processingActivity.progressLayout = null;
            // backButton, saveButton and shareButton are cleared here as activity fields and again
            // below through their kept listener references.
            processingActivity.backButton = null;
            processingActivity.styleDragLayout = null;
            processingActivity.removeStyleArea = null;
            processingActivity.stylesRecyclerView = null;
            processingActivity.saveButton = null;
            processingActivity.shareButton = null;
            processingActivity.flexboxLayout = null;
            // Listeners go before references: each anonymous listener captures the activity, so
            // leaving one on a view would keep the activity reachable from that view.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            this.hdView.setOnClickListener(null);
            this.hdView = null;
            this.retryView.setOnClickListener(null);
            this.retryView = null;
            this.portraitProcessingView.setOnClickListener(null);
            this.portraitProcessingView = null;
            this.settingsView.setOnClickListener(null);
            this.settingsView = null;
            // This also covers the view taken from the reassigned root view parameter in the
            // constructor.
            this.replaceBackgroundView.setOnClickListener(null);
            this.replaceBackgroundView = null;
            return;
        }
        // Reached only when the target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
