/*
 * Inflates the editor layout and looks up each of its views once, keeping them in final fields so
 * callers reach views without further findViewById calls. inflate is the only way to build one.
 * The private constructor resolves every id through find, which throws when an id is missing, so a
 * binding that exists has every field non-null.
 */
package S3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.R;
import com.seltatia.gpu.render.EditorRendererView;
import com.seltatia.styles.ui.ProcessingProgressView;
import com.seltatia.editor.presentation.tooltip.ToolTipView;

/**
 * Views of the editor screen (R.layout.activity_editor). vgRoot is the root.
 */
public final class ActivityEditorBinding {
    /**
     * The inflated top-level view. inflate does not attach it, so the caller must add it itself,
     * for example with setContentView(binding.root).
     */
    public final FrameLayout root;
    public final FrameLayout vgRoot;
    public final EditorRendererView vEditorRenderer;
    public final FrameLayout vgPreview;
    public final ImageView ivLoadingImage;
    public final LinearLayout vgTopIcons;
    public final ImageButton ivClose;
    public final ImageButton ivHD;
    public final ImageButton ivMaskMode;
    public final ImageButton ivFrame;
    public final ImageButton ivBackground;
    public final ImageButton ivAdjustments;
    public final ImageButton ivShare;
    public final TextView tvSave;
    public final ImageButton ivSave;
    public final TextView tvReset;
    public final ToolTipView vHDToolTip;
    public final ToolTipView vFrameToolTip;
    public final ToolTipView vAdjustmentsToolTip;
    public final View vStylesShadow;
    public final View vStylesPanel;
    public final RecyclerView rvStyles;
    public final FrameLayout vOverlapToolIconsContainer;
    public final FrameLayout vOverlapToolContainer;
    public final LinearLayout vgError;
    public final Button btnErrorAction;
    public final LinearLayout hintContainer;
    public final TextView hintTitle;
    public final TextView hintDescription;
    public final ProcessingProgressView vProcessingProgress;

    /**
     * Lookups run in field order and stop at the first missing id, so one absent view makes the
     * whole binding fail with no partial result.
     */
    private ActivityEditorBinding(FrameLayout root) {
        this.root = root;
        this.vgRoot = root;
        this.vEditorRenderer = find(root, R.id.vEditorRenderer);
        this.vgPreview = find(root, R.id.vgPreview);
        this.ivLoadingImage = find(root, R.id.ivLoadingImage);
        this.vgTopIcons = find(root, R.id.vgTopIcons);
        this.ivClose = find(root, R.id.ivClose);
        this.ivHD = find(root, R.id.ivHD);
        this.ivMaskMode = find(root, R.id.ivMaskMode);
        this.ivFrame = find(root, R.id.ivFrame);
        this.ivBackground = find(root, R.id.ivBackground);
        this.ivAdjustments = find(root, R.id.ivAdjustments);
        this.ivShare = find(root, R.id.ivShare);
        this.tvSave = find(root, R.id.tvSave);
        this.ivSave = find(root, R.id.ivSave);
        this.tvReset = find(root, R.id.tvReset);
        this.vHDToolTip = find(root, R.id.vHDToolTip);
        this.vFrameToolTip = find(root, R.id.vFrameToolTip);
        this.vAdjustmentsToolTip = find(root, R.id.vAdjustmentsToolTip);
        this.vStylesShadow = find(root, R.id.vStylesShadow);
        this.vStylesPanel = find(root, R.id.vStylesPanel);
        this.rvStyles = find(root, R.id.rvStyles);
        this.vOverlapToolIconsContainer = find(root, R.id.vOverlapToolIconsContainer);
        this.vOverlapToolContainer = find(root, R.id.vOverlapToolContainer);
        this.vgError = find(root, R.id.vgError);
        this.btnErrorAction = find(root, R.id.btnErrorAction);
        this.hintContainer = find(root, R.id.hintContainer);
        this.hintTitle = find(root, R.id.hintTitle);
        this.hintDescription = find(root, R.id.hintDescription);
        this.vProcessingProgress = find(root, R.id.vProcessingProgress);
    }

    public static ActivityEditorBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root unattached. The cast
        // requires that root to be a FrameLayout; any other root throws ClassCastException here.
        return new ActivityEditorBinding((FrameLayout) inflater.inflate(R.layout.activity_editor, null, false));
    }

    /**
     * T is inferred from the assignment target, so a view of the wrong class passes this method
     * and fails with ClassCastException at the field assignment in the constructor.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/entry name, so the
            // message shows which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
