/*
 * Builds the toggle from an attribute set with left "km/h", right "mph" and "mph" selected, lays
 * it out at 300 by 60 and draws it into a bitmap. The right-side background drawable is then drawn
 * alone into a 1 by 1 bitmap to get the mark colour. That colour must show inside the right text
 * view and not inside the left one. Native graphics mode is what makes the drawing produce real
 * pixels.
 */
package com.obralix.weather.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import app.lifecycle.DrawableIds;
import app.lifecycle.Ids;
import com.obralix.weather.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The unit toggle takes its two units and its choice from XML attributes and draws the chosen side marked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnitToggleViewTest {
    @Test
    public void drawsTheSelectedUnitFromItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textLeft, "km/h").addAttribute(R.attr.textRight, "mph")
                .addAttribute(R.attr.selectValue, "mph").build();
        UnitToggleView view = new UnitToggleView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), attrs);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 60);
        Bitmap bitmap = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        View left = view.findViewById(Ids.primary_text);
        View right = view.findViewById(Ids.secondary_text);
        Bitmap marked = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Drawable drawable = view.getContext().getDrawable(DrawableIds.bgUnitToggleRight);
        drawable.setBounds(0, 0, 1, 1);
        drawable.draw(new Canvas(marked));
        int mark = marked.getPixel(0, 0);
        // The 1 px offset keeps the sample inside the child. getLeft and getTop are relative to
        // the child's parent, so this reads the right spot only while that parent starts at the
        // toggle's origin.
        assertEquals(mark, bitmap.getPixel(right.getLeft() + 1, right.getTop() + 1));
        assertNotEquals(mark, bitmap.getPixel(left.getLeft() + 1, left.getTop() + 1));
    }
}
