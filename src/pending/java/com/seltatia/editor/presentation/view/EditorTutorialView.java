/*
 * Full-screen tutorial overlay. It shades everything except a circular cut-out and draws a
 * stage-specific arrow. setState fills the inflated image and texts for the current TutorialStage.
 * setHighlight records the target box and builds the cut-out path, and setArrowY supplies the
 * arrow's vertical end. onDraw paints the shade outside the path and then draws the arrow.
 * onTouchEvent declines touches inside the highlight box, so they do not count as handled here.
 */
package com.seltatia.editor.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;

import com.renrevo.R;
import com.seltatia.ext.ext.ContextDimensionsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class EditorTutorialView extends ConstraintLayout implements CoroutineScope {
   private final CoroutineScope scope;
   private final Drawable openArrow;
   private final Drawable arrowFrame;
   private final Drawable libraryArrow;
   private float arrowY;
   private float circleCenterX;
   private float circleCenterY;
   private float circleDiameter;
   private TutorialStage currentState;
   private Path mHighlightPath;
   private final Paint overlayPaint;

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.scope.getCoroutineContext();
   }

   public EditorTutorialView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Runs on the main dispatcher; getCoroutineContext hands out this scope's context.
      this.scope = CoroutineScopeKt.MainScope();
      Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_tutorial_arrow_1);
      if (drawable == null) {
         // Each of the three arrow drawables is required; a missing resource fails construction at
         // once.
         throw new NullPointerException();
      }

      this.openArrow = drawable;
      drawable = ContextCompat.getDrawable(context, R.drawable.ic_tutorial_arrow_3);
      if (drawable == null) {
         throw new NullPointerException();
      }

      this.arrowFrame = drawable;
      drawable = ContextCompat.getDrawable(context, R.drawable.ic_tutorial_arrow_4);
      if (drawable == null) {
         throw new NullPointerException();
      }

      this.libraryArrow = drawable;
      this.currentState = TutorialStage.STYLE;
      Paint paint = new Paint(1);
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(-1291845632);
      this.overlayPaint = paint;
      // The layout must be inflated before setState, because setState looks up vImage, vTitle and
      // vSubtitle.
      View.inflate(context, R.layout.editor_tutorial_view, this);
      // The field is first STYLE and is then switched to FRAMES, so a new view opens on the frames
      // stage.
      this.setState(TutorialStage.FRAMES);
      // A ViewGroup skips onDraw unless this is cleared; without it, neither the shade nor the
      // arrow would be painted.
      this.setWillNotDraw(false);
   }

   public EditorTutorialView(Context context) {
      this(context, null);
   }

   public final void setArrowY(float position) {
      this.arrowY = position;
   }

   /**
    * The x and y values are the top-left corner of a square of side size, not its centre. The
    * circle is centred on the middle of that square, and its radius is grown by 10dp. For example,
    * x=100, y=200, size=60 gives centre (130, 230) and radius 30px + 10dp.
    */
   public final void setHighlight(float x, float y, float size) {
      this.circleCenterX = x;
      this.circleCenterY = y;
      this.circleDiameter = size;
      this.mHighlightPath = new Path();
      float radius = size / 2.0F;
      Path path = this.mHighlightPath;
      if (path != null) {
         path.addCircle(x + radius, y + radius, radius + ContextDimensionsKt.dpToPx(getContext(), 10), Path.Direction.CW);
      }

      path = this.mHighlightPath;
      if (path != null) {
         path.close();
      }

   }

   /**
    * Only the cut-out path is removed. The stored box stays, so touches inside it are still
    * declined by onTouchEvent.
    */
   public final void clearHighlight$app_prodRelease() {
      this.mHighlightPath = null;
   }

   public final void setState(TutorialStage state) {
      this.currentState = state;
      switch (state) {
      case STYLE:
         ((ImageView)this.findViewById(com.seltatia.R.id.vImage)).setImageResource(R.drawable.ic_editor_tutorial_apply_style);
         ((TextView)this.findViewById(com.seltatia.R.id.vTitle)).setText(this.getContext().getString(R.string.editor_tutorial_stage_1_apply_title));
         ((TextView)this.findViewById(com.seltatia.R.id.vSubtitle)).setText(this.getContext().getString(R.string.editor_tutorial_stage_1_subtitle));
         break;
      case INTENSITY:
         ((ImageView)this.findViewById(com.seltatia.R.id.vImage)).setImageResource(R.drawable.ic_editor_tutorial_intensity);
         ((TextView)this.findViewById(com.seltatia.R.id.vTitle)).setText(this.getContext().getString(R.string.editor_tutorial_stage_2_choose_title));
         ((TextView)this.findViewById(com.seltatia.R.id.vSubtitle)).setText(this.getContext().getString(R.string.editor_tutorial_stage_2_subtitle));
         break;
      case FRAMES:
         ((ImageView)this.findViewById(com.seltatia.R.id.vImage)).setImageResource(0);
         ((TextView)this.findViewById(com.seltatia.R.id.vTitle)).setText(this.getContext().getString(R.string.editor_tutorial_stage_3_select_title));
         ((TextView)this.findViewById(com.seltatia.R.id.vSubtitle)).setText(this.getContext().getString(R.string.editor_tutorial_stage_3_subtitle));
         break;
      case LIBRARY:
         ((ImageView)this.findViewById(com.seltatia.R.id.vImage)).setImageResource(R.drawable.ic_editor_tutorial_library);
         ((TextView)this.findViewById(com.seltatia.R.id.vTitle)).setText(this.getContext().getString(R.string.editor_tutorial_stage_4_add_title));
         ((TextView)this.findViewById(com.seltatia.R.id.vSubtitle)).setText(this.getContext().getString(R.string.editor_tutorial_stage_4_subtitle));
         break;
      default:
         break;
      }

   }

   private final void drawArrow(Canvas canvas) {
      // The save/restore pair keeps the mirror transform used for INTENSITY from affecting later
      // drawing.
      canvas.save();
      int fixedWidth2;
      int left2;
      int top2;
      int bottom2;
      Drawable it;
      switch (this.currentState) {
      case STYLE:
         fixedWidth2 = ContextDimensionsKt.dpToPx(getContext(), 80);
         left2 = (int)((float)this.getWidth() / 2.0F - (float)fixedWidth2 / 2.0F);
         top2 = ((TextView)this.findViewById(com.seltatia.R.id.vSubtitle)).getBottom();
         top2 += ContextDimensionsKt.dpToPx(getContext(), 18);
         // The arrow's bottom follows arrowY but is clamped between 60dp below its top and 148dp
         // above the view's bottom. For example, with top 400px, height 2000px and density 1,
         // arrowY 300 becomes 460 and arrowY 1900 becomes 1852.
         bottom2 = MathUtils.clamp((int)this.arrowY, ContextDimensionsKt.dpToPx(getContext(), 60) + top2, this.getHeight() - ContextDimensionsKt.dpToPx(getContext(), 148));
         it = this.openArrow;
         break;
      case INTENSITY:
         // Mirrors the canvas horizontally about the view centre. The same arrow drawable then
         // points the other way, and the centred box stays in place.
         canvas.scale(-1.0F, 1.0F, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F);
         fixedWidth2 = ContextDimensionsKt.dpToPx(getContext(), 80);
         left2 = (int)((float)this.getWidth() / 2.0F - (float)fixedWidth2 / 2.0F);
         top2 = ((TextView)this.findViewById(com.seltatia.R.id.vSubtitle)).getBottom();
         top2 += ContextDimensionsKt.dpToPx(getContext(), 18);
         bottom2 = MathUtils.clamp((int)this.arrowY, ContextDimensionsKt.dpToPx(getContext(), 60) + top2, this.getHeight() - ContextDimensionsKt.dpToPx(getContext(), 148));
         it = this.openArrow;
         break;
      case FRAMES:
         fixedWidth2 = ContextDimensionsKt.dpToPx(getContext(), 106);
         // The arrow's right edge sits on circleCenterX, the left side of the highlight box, and
         // it reaches down to the bottom of that box.
         left2 = (int)(this.circleCenterX - (float)fixedWidth2);
         top2 = ((TextView)this.findViewById(com.seltatia.R.id.vSubtitle)).getBottom();
         top2 += ContextDimensionsKt.dpToPx(getContext(), 18);
         bottom2 = (int)this.circleCenterY + (int)this.circleDiameter;
         it = this.arrowFrame;
         break;
      case LIBRARY:
         fixedWidth2 = ContextDimensionsKt.dpToPx(getContext(), 106);
         // The right edge lands exactly on the horizontal centre of the view.
         left2 = (int)((float)this.getWidth() / 2.0F - (float)fixedWidth2);
         top2 = ((TextView)this.findViewById(com.seltatia.R.id.vSubtitle)).getBottom();
         top2 += ContextDimensionsKt.dpToPx(getContext(), 18);
         bottom2 = MathUtils.clamp((int)this.arrowY, ContextDimensionsKt.dpToPx(getContext(), 60) + top2, this.getHeight() - ContextDimensionsKt.dpToPx(getContext(), 148));
         it = this.libraryArrow;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      it.setBounds(left2, top2, fixedWidth2 + left2, bottom2);
      it.draw(canvas);
      canvas.restore();
   }

   @Override
   protected void onDraw(Canvas canvas) {
      if (canvas != null) {
         // The clip is inside its own save/restore, so the cut-out applies only to the shade and
         // the arrow can be drawn over the highlighted area.
         canvas.save();
         Path highlightPath = this.mHighlightPath;
         if (highlightPath != null) {
            // DIFFERENCE removes the circle from the drawable area, so the shade covers everything
            // but the highlight.
            canvas.clipPath(highlightPath, Region.Op.DIFFERENCE);
         }

         canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), this.overlayPaint);
         canvas.restore();
         this.drawArrow(canvas);
      }

      super.onDraw(canvas);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // The test uses the square box passed to setHighlight, not the enlarged circle. Touches
      // inside it return false so they are not taken by this view, and all others go to the normal
      // handler.
      return event.getX() >= this.circleCenterX && event.getX() <= this.circleCenterX + this.circleDiameter && event.getY() >= this.circleCenterY && event.getY() <= this.circleCenterY + this.circleDiameter ? false : super.onTouchEvent(event);
   }
}
