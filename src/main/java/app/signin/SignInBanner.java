/*
 * Supplies the icon and paddings for a Popup.Style. The constructor's type picks one of two
 * drawables, and the paddings are converted from dp to pixels once and kept in fields.
 * matchesGravity reads those same fields and treats drawableRes as a set of comparison flags. The
 * no-argument constructor leaves every field at zero.
 */
package app.signin;

import android.content.Context;

import com.seltatia.widgets.popup.Popup;

import dimens.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SignInBanner implements Popup.Style {
    public int bottomPadding;
    public int endPadding;
    public int drawableRes;
    public int topPadding;
    public int startPadding;

    public SignInBanner(Context context, int type) {
        // Type 1 gets its drawable with zero padding. Every other type, including 0, gets the
        // other drawable with 4 dp top, 2 dp start, 4 dp bottom and 6 dp end, each cast to int so
        // any fraction of a pixel is dropped.
        if (type != 1) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.drawableRes = 2131231096;
            this.topPadding = (int)DensityUtils.dpToPx(context, 4);
            this.startPadding = (int)DensityUtils.dpToPx(context, 2);
            this.bottomPadding = (int)DensityUtils.dpToPx(context, 4);
            this.endPadding = (int)DensityUtils.dpToPx(context, 6);
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        this.drawableRes = 2131231038;
        this.topPadding = (int)DensityUtils.dpToPx(context, 0);
        this.startPadding = (int)DensityUtils.dpToPx(context, 0);
        this.bottomPadding = (int)DensityUtils.dpToPx(context, 0);
        this.endPadding = (int)DensityUtils.dpToPx(context, 0);
    }

    @Override
    public int getIconRes() {
        return this.drawableRes;
    }

    @Override
    public int getPaddingStart() {
        return this.startPadding;
    }

    @Override
    public int getPaddingTop() {
        return this.topPadding;
    }

    @Override
    public int getPaddingEnd() {
        return this.endPadding;
    }

    @Override
    public int getPaddingBottom() {
        return this.bottomPadding;
    }

    public SignInBanner() {
    }

    /**
     * Each 3-bit group of the flags lists the accepted results (1 greater, 2 equal, 4 less)
     * of one pairwise comparison; every group that is set must accept its result.
     */
    public boolean matchesGravity() {
        int flags = this.drawableRes;
        // Starts as equal (2) and changes only when end and start differ.
        int lastRelation = 2;
        if ((flags & 7) != 0) {
            int bottom = this.bottomPadding;
            int top = this.topPadding;
            // A group that is zero is skipped, so flags of 0 accept any paddings. Example: with
            // flags 0x201, group 0 accepts only greater and group 2 only equal. If bottom is 8 and
            // top is 8, group 0 gets equal (2), 2 & 1 is 0, and the method returns false.
            if (((bottom > top ? 1 : bottom == top ? 2 : 4) & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x70) != 0) {
            int bottom = this.bottomPadding;
            int start = this.startPadding;
            if (((bottom > start ? 1 : bottom == start ? 2 : 4) << 4 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x700) != 0) {
            int end = this.endPadding;
            int top = this.topPadding;
            if (((end > top ? 1 : end == top ? 2 : 4) << 8 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 0x7000) != 0) {
            int end = this.endPadding;
            int start = this.startPadding;
            if (end > start) {
                lastRelation = 1;
            } else if (end != start) {
                lastRelation = 4;
            }
            if ((flags & lastRelation << 12) == 0) {
                return false;
            }
        }
        return true;
    }
}
