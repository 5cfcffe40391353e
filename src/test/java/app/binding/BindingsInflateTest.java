package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.obralix.weather.R;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every binding in the build finds each of its views in its own layout. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /** A bind-only binding's layout: its name without Binding, in snake case (ToolbarRefresh binds fragment_home). */
    private static String layoutOf(String binding) {
        if (binding.equals("ToolbarRefreshBinding")) {
            return "fragment_home";
        }
        return binding.replaceAll("Binding(\\d*)$", "$1").replaceAll("(?<!^)(?=[A-Z])", "_").toLowerCase();
    }

    private static ViewBinding inflateOrBind(Class<?> type, String name, LayoutInflater inflater, ViewGroup parent)
            throws ReflectiveOperationException {
        try {
            return (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException bindOnly) {
            Context context = inflater.getContext();
            int layout = context.getResources().getIdentifier(layoutOf(name), "layout", context.getPackageName());
            return (ViewBinding) type.getMethod("bind", View.class).invoke(null, inflater.inflate(layout, parent, false));
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        String[] names = new File("target/classes/app/binding").list((dir, n) -> n.matches("\\w+Binding\\d*\\.class"));
        assertTrue(names != null && names.length > 0);
        List<String> failed = new ArrayList<>();
        for (String file : names) {
            String name = file.substring(0, file.length() - 6);
            Class<?> type = Class.forName("app.binding." + name);
            try {
                ViewBinding binding;
                try {
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException noParent) {
                    binding = inflateOrBind(type, name, inflater, parent);
                }
                assertTrue(name, binding.getRoot() != null);
            } catch (InvocationTargetException e) {
                failed.add(name + ": " + e.getCause());
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
