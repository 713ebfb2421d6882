/*
 * Holds nineteen child views of an editor screen in final fields. Two constructors fill the same
 * fields from different widget sets, so the runtime type of a field depends on which constructor
 * built the object. For that reason several fields, such as rootFrame, hintText, buttonRow and
 * overlayView, are declared with a broad type like View. Neither constructor looks views up or
 * checks for null; each only stores what it is given.
 */
package app.onboarding.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.seltatia.widgets.progress.PrismaProgressView;

public final class EditorLayoutBinding {
    public final ImageView actionText;
    /**
     * Declared as View because the first constructor passes a plain View and the second a
     * LinearLayout.
     */
    public final View buttonRow;
    public final TextView captionText;
    public final View dividerView;
    public final TextView firstLabel;
    public final TextView fourthLabel;
    public final View hintText;
    public final LinearLayout leftColumn;
    public final View overlayView;
    public final ImageView primaryImage;
    public final LinearLayout progressView;
    public final View rightColumn;
    public final View rootFrame;
    public final TextView secondLabel;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView thirdLabel;
    public final LinearLayout containerLayout;
    public final LinearLayout secondaryImage;

    /**
     * Frame-rooted set: rootFrame is a FrameLayout, overlayView gets a PrismaProgressView,
     * dividerView an ImageView and rightColumn a TextView. Code that casts these fields to a
     * layout type must first know that this constructor was used.
     */
    public EditorLayoutBinding(FrameLayout rootFrame, TextView titleText, TextView subtitleText, TextView captionText, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, ImageView primaryImage, ImageView actionText, LinearLayout leftColumn, ImageView dividerView, View buttonRow, LinearLayout progressView, PrismaProgressView overlayView, TextView hintText, TextView rightColumn, LinearLayout containerLayout, LinearLayout secondaryImage) {
        this.rootFrame = rootFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.primaryImage = primaryImage;
        this.actionText = actionText;
        this.leftColumn = leftColumn;
        this.dividerView = dividerView;
        this.buttonRow = buttonRow;
        this.progressView = progressView;
        this.overlayView = overlayView;
        this.hintText = hintText;
        this.rightColumn = rightColumn;
        this.containerLayout = containerLayout;
        this.secondaryImage = secondaryImage;
    }

    /**
     * Toolbar set: rootFrame and fourthLabel receive EditText views, hintText a Toolbar, and
     * rightColumn, dividerView, buttonRow and overlayView receive LinearLayouts. The parameter
     * order differs from the other constructor, so when editing a call, match arguments by name,
     * not by position.
     */
    public EditorLayoutBinding(LinearLayout leftColumn, EditText rootFrame, EditText fourthLabel, ImageView primaryImage, ImageView actionText, Toolbar hintText, TextView titleText, TextView subtitleText, TextView captionText, LinearLayout progressView, LinearLayout containerLayout, LinearLayout secondaryImage, TextView firstLabel, TextView secondLabel, LinearLayout rightColumn, LinearLayout dividerView, TextView thirdLabel, LinearLayout buttonRow, LinearLayout overlayView) {
        this.leftColumn = leftColumn;
        this.rootFrame = rootFrame;
        this.fourthLabel = fourthLabel;
        this.primaryImage = primaryImage;
        this.actionText = actionText;
        this.hintText = hintText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.progressView = progressView;
        this.containerLayout = containerLayout;
        this.secondaryImage = secondaryImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.rightColumn = rightColumn;
        this.dividerView = dividerView;
        this.thirdLabel = thirdLabel;
        this.buttonRow = buttonRow;
        this.overlayView = overlayView;
    }
}
