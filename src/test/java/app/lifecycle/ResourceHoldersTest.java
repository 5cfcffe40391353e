package app.lifecycle;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.TextView;
import com.obralix.weather.R;
import com.obralix.weather.ui.custom.WhetherIndexView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The id holders name resources that aapt built, of their own type, under the numbers the code holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourceHoldersTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    private void allOfType(Class<?> holder, String type) throws IllegalAccessException {
        for (Field f : holder.getFields()) {
            int id = f.getInt(null);
            assertEquals(holder.getSimpleName() + "." + f.getName(), type, res.getResourceTypeName(id));
        }
    }

    @Test
    public void holderFieldsNameResourcesOfTheirType() throws IllegalAccessException {
        allOfType(Ids.class, "id");
        allOfType(StringRes.class, "string");
        allOfType(ColorIds.class, "color");
        allOfType(DimenIds.class, "dimen");
        allOfType(Layouts.class, "layout");
        allOfType(app.resources2.ResDrawable.class, "drawable");
        assertEquals("uv_low", res.getResourceEntryName(ColorIds.uv_low));
        assertEquals("°", res.getString(StringRes.degreeSymbol));
    }

    @Test
    public void pinnedNumbersComeOutOfR() throws Exception {
        // every number of the hand-written airquality R is aapt's number for that name
        for (Class<?> type : com.weather.airquality.data.R.class.getClasses()) {
            Class<?> built = Class.forName(R.class.getName() + "$" + type.getSimpleName());
            for (Field f : type.getFields()) {
                assertEquals(type.getSimpleName() + "." + f.getName(), f.getInt(null), built.getField(f.getName()).getInt(null));
            }
        }
        assertEquals(0x7f06037b, R.color.uv_low);
        assertEquals(ColorIds.color_7f06037b, ColorIds.uv_low);
        assertEquals(app.resources2.StringResourceIds.stringIdA, R.string.stringIdA);
        assertEquals(resources.ResourceIds.singleAttrId[0], R.attr.skipRegistration);
    }

    @Test
    public void styleableIndexReadsItsAttributeFromTheView() {
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "UV index").addAttribute(R.attr.subtitle, "Moderate").build();
        WhetherIndexView view = new WhetherIndexView(ctx, attrs);
        assertEquals("UV index", ((TextView) view.findViewById(Ids.rowTitle)).getText().toString());
        assertEquals("Moderate", ((TextView) view.findViewById(Ids.rowSubtitle)).getText().toString());
    }
}
