/*
 * Binds the styles screen's views to StylesActivity fields and later releases them. The
 * constructor looks up fifteen ids inside source and assigns each view to its activity field,
 * casting where the field needs a specific type. unbind nulls all fifteen fields and then target,
 * so it may run only once after construction. The fields cover the original and processed images,
 * the watermark, the alpha label, the progress overlay, the processing-error panel with its retry
 * button, share and back controls, the styles list and the retry-load panel.
 */
package com.seltatia.ui.styles;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.R;
import com.seltatia.widgets.AlphaImageView;

/**
 * Unbinder for StylesActivity; target stays set from construction until the first unbind.
 */
public class StylesActivity_ViewBinding<T extends StylesActivity> implements Unbinder {
  protected T target;

  public StylesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source; the quoted field name is used in
    // that error.
    target.rootView = Utils.findRequiredView(source, R.id.styles_root_view, "field 'rootView'");
    target.originalImage = Utils.findRequiredViewAsType(source, R.id.original_image, "field 'originalImage'", ImageView.class);
    target.prismaWatermark = Utils.findRequiredViewAsType(source, R.id.prisma_watermark, "field 'prismaWatermark'", ImageView.class);
    // AsType variants also cast the found view and fail when the layout's view has a different
    // class.
    target.processedImage = Utils.findRequiredViewAsType(source, R.id.processed_image, "field 'processedImage'", AlphaImageView.class);
    target.alphaText = Utils.findRequiredViewAsType(source, R.id.alpha_text, "field 'alphaText'", TextView.class);
    // The layout's progress_layout must be a ProcessProgressView so the activity can call its show
    // and hide.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProcessProgressView.class);
    target.processErrorLayout = Utils.findRequiredView(source, R.id.process_error_layout, "field 'processErrorLayout'");
    target.processErrorTitle = Utils.findRequiredViewAsType(source, R.id.process_error_title, "field 'processErrorTitle'", TextView.class);
    target.processErrorMessage = Utils.findRequiredViewAsType(source, R.id.process_error_message, "field 'processErrorMessage'", TextView.class);
    target.processRetryButton = Utils.findRequiredView(source, R.id.process_retry_button, "field 'processRetryButton'");
    target.shareLayout = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout'");
    target.backButton = Utils.findRequiredView(source, R.id.styles_back_button, "field 'backButton'");
    // The styles list must be the support RecyclerView class imported here, not some other list
    // view.
    target.stylesList = Utils.findRequiredViewAsType(source, R.id.styles_list, "field 'stylesList'", RecyclerView.class);
    target.retryLoadStylesLayout = Utils.findRequiredView(source, R.id.retry_load_styles_layout, "field 'retryLoadStylesLayout'");
    target.retryLoadStylesButton = Utils.findRequiredView(source, R.id.retry_load_styles_button, "field 'retryLoadStylesButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time reaches this throw, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.originalImage = null;
    target.prismaWatermark = null;
    target.processedImage = null;
    target.alphaText = null;
    target.progressLayout = null;
    target.processErrorLayout = null;
    target.processErrorTitle = null;
    target.processErrorMessage = null;
    target.processRetryButton = null;
    target.shareLayout = null;
    target.backButton = null;
    target.stylesList = null;
    target.retryLoadStylesLayout = null;
    target.retryLoadStylesButton = null;

    // Dropping target lets the activity be collected even while this binder object is still
    // referenced.
    this.target = null;
  }
}
