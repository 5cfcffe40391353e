package app.weather.chart2;

/**
 * Shared by two neighbouring points: the left point writes handleIn and the right writes
 * handleOut. Both start at 0.5.
 */
public final class ControlPoint {
    private float handleIn;
    private float handleOut;

    public final float getHandleOut() {
        return handleOut;
    }

    public final float getHandleIn() {
        return handleIn;
    }

    public final void setHandleOut(float f) {
        this.handleOut = f;
    }

    public final void setHandleIn(float f) {
        this.handleIn = f;
    }

    public ControlPoint() {
        this.handleIn = 0.5f;
        this.handleOut = 0.5f;
    }

    /** The control next to the left point of the curve (handleIn). */
    public final float getFirstControl() {
        return handleIn;
    }

    /** The control next to the right point of the curve (handleOut). */
    public final float getSecondControl() {
        return handleOut;
    }
}
