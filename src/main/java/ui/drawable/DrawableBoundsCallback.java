/*
 * A target that accepts drawable bounds, reports readiness and takes a background drawable.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableBoundsCallback {

    public void setBounds(int left, int top, int right, int bottom);

    boolean isReady();

    void setBackground(Drawable background);
}
