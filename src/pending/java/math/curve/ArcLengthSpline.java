/*
 * A piecewise 2-D path through the given points, where each interval between consecutive times is
 * either a straight line or a quarter ellipse. Each piece is travelled at constant speed along its
 * arc length. The constructor builds one ArcSegment per interval and picks its kind from types.
 * For a curved segment it also fills a 101-entry table that maps arc-length fraction to angle
 * fraction, using the static ArcSegment.arcLengths array as scratch space. The getPos overloads
 * and getSlope find the segment that covers a time, calling setPoint on curved segments before
 * reading getX/getY/getDX/getDY. Outside the covered times they add slope times the overshoot.
 */
package math.curve;

import java.util.Arrays;

import coroutine.Curve;

public final class ArcLengthSpline extends Curve {
    public final double[] positions;
    public final ArcSegment[] segments;

    /**
     * Requires at least two time points in increasing order, at least timePoints.length - 1 types,
     * and one row of at least two coordinates per time point. With fewer than two points, every
     * query fails when it indexes segments[0].
     */
    public ArcLengthSpline(int[] types, double[] timePoints, double[][] yPoints) {
        // The caller's array is kept by reference and returned from getTimePoints.
        this.positions = timePoints;
        this.segments = new ArcSegment[timePoints.length - 1];
        // These two values carry over between segments. Types 1 and 2 set the direction, type 3
        // flips the last direction, and type 0 forces a line but keeps iArc. Any other value
        // reuses the previous mode. For example, types {1, 3, 3} give directions 1, 2, 1, and a
        // leading 3 gives 2.
        int iArc = 1;
        int cArc = 1;
        for (int i = 0; i < this.segments.length; i++) {
            int type = types[i];
            if (type == 0) {
                cArc = 3;
            } else if (type == 1) {
                iArc = 1;
                cArc = iArc;
            } else if (type == 2) {
                iArc = 2;
                cArc = iArc;
            } else if (type == 3) {
                // Alternates between the two arc directions.
                iArc = iArc != 1 ? 1 : 2;
                cArc = iArc;
            }
            double x1 = timePoints[i];
            double y1 = timePoints[i + 1];
            double[] start = yPoints[i];
            double a1 = start[0];
            double b1 = start[1];
            double[] end = yPoints[i + 1];
            double a2 = end[0];
            double b2 = end[1];
            ArcSegment segment = new ArcSegment();
            segment.linear = false;
            // Mode 1 is vertical and mode 2 is not, while mode 3 also becomes linear below.
            segment.vertical = cArc == 1;
            segment.time1 = x1;
            segment.time2 = y1;
            // Times 0 and 0.5 give 2.
            segment.oneOverDeltaTime = 1 / (y1 - x1);
            if (3 == cArc) {
                segment.linear = true;
            }
            double dx = a2 - a1;
            double dy = b2 - b1;
            // When either coordinate changes by less than 0.001, the ellipse would collapse, so
            // the segment falls back to a straight line.
            if (segment.linear || Math.abs(dx) < 0.001 || Math.abs(dy) < 0.001) {
                segment.linear = true;
                segment.startX = a1;
                segment.endX = a2;
                segment.startY = b1;
                segment.endY = b2;
                double h = Math.hypot(dy, dx);
                segment.arcDistance = h;
                segment.arcVelocity = h * segment.oneOverDeltaTime;
                // For a line, ellipseCenterX/Y hold velocity per unit time, not a center. getSlope
                // and the extrapolation read them as the slope. For example, going from (0,0) to
                // (3,4) over times 0 to 2 gives arcDistance 5, arcVelocity 2.5, and slopes 1.5 and
                // 2.
                segment.ellipseCenterX = dx / (y1 - x1);
                segment.ellipseCenterY = dy / (y1 - x1);
            } else {
                segment.lut = new double[101];
                // The center is a corner of the box spanned by the two points: (end x, start y)
                // when vertical and (start x, end y) otherwise. The signed semi-axes are dx and dy
                // with their signs set to match.
                segment.ellipseA = (segment.vertical ? -1 : 1) * dx;
                segment.ellipseB = dy * (segment.vertical ? 1 : -1);
                segment.ellipseCenterX = segment.vertical ? a2 : a1;
                segment.ellipseCenterY = segment.vertical ? b1 : b2;
                double y_cord = b1 - b2;
                // Accumulates the arc length over a quarter ellipse.
                double last_x = 0;
                double last_y = 0;
                double length = 0;
                // Samples the angle once per degree from 0 to 90 and adds up the chord lengths.
                // For example, dx = 1 and b1 - b2 = 1 trace a unit quarter circle with a total
                // just under π/2 ≈ 1.5708.
                for (int i4 = 0; i4 < 91; i4++) {
                    double percent = i4 * 90.0 / 90;
                    double angle = Math.toRadians(percent);
                    double x = Math.sin(angle) * dx;
                    double y = y_cord * Math.cos(angle);
                    if (i4 > 0) {
                        double dlength = Math.hypot(x - last_x, y - last_y);
                        length += dlength;
                        // The running total goes into the shared static array, which every curved
                        // segment that is built overwrites. Index 0 is not written here.
                        ArcSegment.arcLengths[i4] = length;
                    }
                    last_x = x;
                    last_y = y;
                }
                segment.arcDistance = length;
                // Divides by the total so the sampled lengths run from 0 up to 1 at index 90.
                for (int i5 = 0; i5 < 91; i5++) {
                    double[] dArr = ArcSegment.arcLengths;
                    dArr[i5] = dArr[i5] / length;
                }
                // Maps evenly spaced arc-length fractions back to angle fractions.
                int size = segment.lut.length;
                for (int i6 = 0; i6 < size; i6++) {
                    double x = i6 / (size - 1.0);
                    // An exact hit at index k gives angle fraction k/90. Otherwise loc is
                    // -(insertion point) - 1.
                    int loc = Arrays.binarySearch(ArcSegment.arcLengths, x);
                    if (loc >= 0) {
                        segment.lut[i6] = (double) loc / 90;
                    } else if (loc == -1) {
                        segment.lut[i6] = 0.0;
                    } else {
                        int id = -loc;
                        // The entries at id-2 and id-1 bracket x and are interpolated linearly.
                        // For example, x = 0.5 between 0.49 at index 44 and 0.51 at index 45 gives
                        // loc -46, estimate 44.5, and a table value of about 0.494.
                        double estimate = (id - 2) + (x - ArcSegment.arcLengths[id - 2]) / (ArcSegment.arcLengths[id - 1] - ArcSegment.arcLengths[id - 2]);
                        segment.lut[i6] = estimate / 90;
                    }
                }
                // Constant speed is the quarter-ellipse length divided by the segment's duration.
                segment.arcVelocity = length * segment.oneOverDeltaTime;
            }
            this.segments[i] = segment;
        }
    }

    @Override
    public final double[] getTimePoints() {
        return this.positions;
    }

    /**
     * Returns only the x coordinate.
     */
    @Override
    public final double getPos(double time) {
        // Before the first time, extends backward from the start using the start slope, so t is
        // negative here.
        if (time < this.segments[0].time1) {
            double t = time - this.segments[0].time1;
            if (this.segments[0].linear) {
                return (t * this.segments[0].ellipseCenterX) + this.segments[0].linearX(this.segments[0].time1);
            }
            this.segments[0].setPoint(this.segments[0].time1);
            return this.segments[0].getX() + (this.segments[0].getDX() * t);
        }
        ArcSegment[] arcSegmentArr = this.segments;
        if (time > arcSegmentArr[arcSegmentArr.length - 1].time2) {
            ArcSegment[] arcSegmentArr2 = this.segments;
            double d = arcSegmentArr2[arcSegmentArr2.length - 1].time2;
            ArcSegment[] arcSegmentArr3 = this.segments;
            if (!arcSegmentArr3[arcSegmentArr3.length - 1].linear) {
                arcSegmentArr3[arcSegmentArr3.length - 1].setPoint(d);
                return arcSegmentArr3[arcSegmentArr3.length - 1].getX() + (arcSegmentArr3[arcSegmentArr3.length - 1].getDX() * (time - d));
            }
            return (time - d) * arcSegmentArr3[arcSegmentArr3.length - 1].ellipseCenterX + arcSegmentArr3[arcSegmentArr3.length - 1].linearX(d);
        }
        // Scans from the first segment, so a time exactly on a shared boundary belongs to the
        // earlier one. For example, with times {0, 1, 2}, time 1 uses segment 0.
        for (int i2 = 0; i2 < this.segments.length; i2++) {
            if (time <= this.segments[i2].time2) {
                if (this.segments[i2].linear) {
                    return this.segments[i2].linearX(time);
                }
                this.segments[i2].setPoint(time);
                return this.segments[i2].getX();
            }
        }
        // Reached only when time is NaN, since any other time not past the last segment stops
        // inside the loop.
        return Double.NaN;
    }

    /**
     * Writes dx into y2[0] and dy into y2[1]. A time outside the range is clamped, so it gets the
     * slope at the nearer end.
     */
    @Override
    public final void getSlope(double time, double[] y2) {
        if (time < this.segments[0].time1) {
            time = this.segments[0].time1;
        } else {
            ArcSegment[] arcSegmentArr = this.segments;
            if (time > arcSegmentArr[arcSegmentArr.length - 1].time2) {
                ArcSegment[] arcSegmentArr2 = this.segments;
                time = arcSegmentArr2[arcSegmentArr2.length - 1].time2;
            }
        }
        for (int i2 = 0; i2 < this.segments.length; i2++) {
            if (time <= this.segments[i2].time2) {
                if (this.segments[i2].linear) {
                    // A line's slope is the velocity stored at construction.
                    y2[0] = this.segments[i2].ellipseCenterX;
                    y2[1] = this.segments[i2].ellipseCenterY;
                    return;
                } else {
                    this.segments[i2].setPoint(time);
                    y2[0] = this.segments[i2].getDX();
                    y2[1] = this.segments[i2].getDY();
                    return;
                }
            }
        }
    }

    /**
     * Writes x into y2[0] and y into y2[1], following the same segment search and extrapolation as
     * the scalar form.
     */
    @Override
    public final void getPos(double time, double[] y2) {
        if (time < this.segments[0].time1) {
            double t = time - this.segments[0].time1;
            if (this.segments[0].linear) {
                y2[0] = (t * this.segments[0].ellipseCenterX) + this.segments[0].linearX(this.segments[0].time1);
                y2[1] = (t * this.segments[0].ellipseCenterY) + this.segments[0].linearY(this.segments[0].time1);
                return;
            }
            this.segments[0].setPoint(this.segments[0].time1);
            y2[0] = (this.segments[0].getDX() * t) + this.segments[0].getX();
            y2[1] = (this.segments[0].getDY() * t) + this.segments[0].getY();
            return;
        }
        ArcSegment[] arcSegmentArr = this.segments;
        if (time > arcSegmentArr[arcSegmentArr.length - 1].time2) {
            ArcSegment[] arcSegmentArr2 = this.segments;
            double d = arcSegmentArr2[arcSegmentArr2.length - 1].time2;
            double t2 = time - d;
            ArcSegment[] arcSegmentArr3 = this.segments;
            if (arcSegmentArr3[arcSegmentArr3.length - 1].linear) {
                ArcSegment[] arcSegmentArr4 = this.segments;
                y2[0] = (t2 * arcSegmentArr4[arcSegmentArr4.length - 1].ellipseCenterX) + this.segments[this.segments.length - 1].linearX(d);
                ArcSegment[] arcSegmentArr5 = this.segments;
                y2[1] = (t2 * arcSegmentArr5[arcSegmentArr5.length - 1].ellipseCenterY) + this.segments[this.segments.length - 1].linearY(d);
                return;
            }
            this.segments[this.segments.length - 1].setPoint(time);
            y2[0] = (this.segments[this.segments.length - 1].getDX() * t2) + this.segments[this.segments.length - 1].getX();
            y2[1] = (this.segments[this.segments.length - 1].getDY() * t2) + this.segments[this.segments.length - 1].getY();
            return;
        }
        for (int i2 = 0; i2 < this.segments.length; i2++) {
            if (time <= this.segments[i2].time2) {
                if (this.segments[i2].linear) {
                    y2[0] = this.segments[i2].linearX(time);
                    y2[1] = this.segments[i2].linearY(time);
                    return;
                } else {
                    this.segments[i2].setPoint(time);
                    y2[0] = this.segments[i2].getX();
                    y2[1] = this.segments[i2].getY();
                    return;
                }
            }
        }
    }

    /**
     * Same as the double[] form, with each result narrowed to float.
     */
    @Override
    public final void getPos(double time, float[] y2) {
        if (time < this.segments[0].time1) {
            double t = time - this.segments[0].time1;
            if (this.segments[0].linear) {
                y2[0] = (float) ((t * this.segments[0].ellipseCenterX) + this.segments[0].linearX(this.segments[0].time1));
                y2[1] = (float) ((t * this.segments[0].ellipseCenterY) + this.segments[0].linearY(this.segments[0].time1));
                return;
            }
            this.segments[0].setPoint(this.segments[0].time1);
            y2[0] = (float) ((this.segments[0].getDX() * t) + this.segments[0].getX());
            y2[1] = (float) ((this.segments[0].getDY() * t) + this.segments[0].getY());
            return;
        }
        ArcSegment[] arcSegmentArr = this.segments;
        if (time > arcSegmentArr[arcSegmentArr.length - 1].time2) {
            ArcSegment[] arcSegmentArr2 = this.segments;
            double d = arcSegmentArr2[arcSegmentArr2.length - 1].time2;
            double t2 = time - d;
            ArcSegment[] arcSegmentArr3 = this.segments;
            if (arcSegmentArr3[arcSegmentArr3.length - 1].linear) {
                ArcSegment[] arcSegmentArr4 = this.segments;
                double d2 = t2 * arcSegmentArr4[arcSegmentArr4.length - 1].ellipseCenterX;
                ArcSegment[] arcSegmentArr5 = this.segments;
                y2[0] = (float) (d2 + arcSegmentArr5[arcSegmentArr5.length - 1].linearX(d));
                ArcSegment[] arcSegmentArr6 = this.segments;
                y2[1] = (float) ((arcSegmentArr6[arcSegmentArr6.length - 1].ellipseCenterY * t2) + this.segments[this.segments.length - 1].linearY(d));
                return;
            }
            this.segments[this.segments.length - 1].setPoint(time);
            y2[0] = (float) ((this.segments[this.segments.length - 1].getDX() * t2) + this.segments[this.segments.length - 1].getX());
            y2[1] = (float) ((this.segments[this.segments.length - 1].getDY() * t2) + this.segments[this.segments.length - 1].getY());
            return;
        }
        for (int i2 = 0; i2 < this.segments.length; i2++) {
            if (time <= this.segments[i2].time2) {
                if (this.segments[i2].linear) {
                    y2[0] = (float) this.segments[i2].linearX(time);
                    y2[1] = (float) this.segments[i2].linearY(time);
                    return;
                } else {
                    this.segments[i2].setPoint(time);
                    y2[0] = (float) this.segments[i2].getX();
                    y2[1] = (float) this.segments[i2].getY();
                    return;
                }
            }
        }
    }
}
