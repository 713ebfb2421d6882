/*
 * A curve stuck at one fixed point. getPos copies values at any time, getSlope writes zeros, and
 * getTimePoints reports the single time stored in value. Neither field is set here, so values must
 * be assigned before any query.
 */
package math.curve;

import coroutine.Curve;

public final class ConstantCurve extends Curve {
    public double value;
    public double[] values;

    @Override
    public final double[] getTimePoints() {
        return new double[]{this.value};
    }

    @Override
    public final double getPos(double time) {
        // The scalar form returns only the first component.
        return this.values[0];
    }

    @Override
    public final void getSlope(double x, double[] y2) {
        for (int i2 = 0; i2 < this.values.length; i2++) {
            y2[i2] = 0.0d;
        }
    }

    @Override
    public final void getPos(double x, double[] y2) {
        // y2 must have at least values.length entries.
        System.arraycopy(this.values, 0, y2, 0, this.values.length);
    }

    @Override
    public final void getPos(double x, float[] y2) {
        for (int i2 = 0; i2 < this.values.length; i2++) {
            y2[i2] = (float) this.values[i2];
        }
    }
}
