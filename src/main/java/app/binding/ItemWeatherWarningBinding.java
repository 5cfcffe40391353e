/*
 * Binds the item_weather_warning row: an icon, a label and a switch inside a container, all under
 * a LinearLayout root. inflate builds the row from that layout and hands it to bind. bind finds
 * the four children by the ids in Ids and throws, naming the first one that is absent. Every field
 * is final, so a binding keeps the views it was built with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import com.obralix.weather.R;

/**
 * Unlike most bindings here, the root LinearLayout and container are different views. container is
 * a RelativeLayout child found by ID.
 */
public final class ItemWeatherWarningBinding implements ViewBinding {

    private final LinearLayout root;
    public final RelativeLayout containerSwitch;
    public final AppCompatImageView iconImage;
    public final SwitchCompat switchToggleMenu;
    public final TextView labelText;

    /**
     * The parameter names differ from the fields they fill: container goes to containerSwitch and
     * toggleSwitch goes to switchToggleMenu.
     */
    private ItemWeatherWarningBinding(LinearLayout root, RelativeLayout container,
                              AppCompatImageView iconImage, SwitchCompat toggleSwitch,
                              TextView labelText) {
        this.root = root;
        this.containerSwitch = container;
        this.iconImage = iconImage;
        this.switchToggleMenu = toggleSwitch;
        this.labelText = labelText;
    }

    /**
     * Overload with no parent. The root gets no layout params from a parent and is never attached.
     */
    public static ItemWeatherWarningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * A null parent with attachToParent true throws at addView.
     */
    public static ItemWeatherWarningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent and attachToParent false gives the root the parent's layout
        // params and returns the row itself. Passing true would return the parent, and bind would
        // then search from the wrong view. The row is attached afterwards by addView.
        View root = inflater.inflate(R.layout.item_weather_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go container, icon, toggle, label. The root is cast to LinearLayout only in the
     * final return, so missing children are reported before a wrong root type.
     */
    public static ItemWeatherWarningBinding bind(View view) {
        // These ids come from Ids, not R.id, so each lookup works only while its constant matches
        // an id in item_weather_warning.
        int id = Ids.switchRowContainer;
        RelativeLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = Ids.switchRowIcon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = Ids.switchRowToggle;
                SwitchCompat toggleSwitch = ViewBindings.findChildViewById(view, id);
                if (toggleSwitch != null) {
                    id = Ids.switchRowLabel;
                    TextView labelText = ViewBindings.findChildViewById(view, id);
                    if (labelText != null) {
                        return new ItemWeatherWarningBinding((LinearLayout) view, container, iconImage, toggleSwitch, labelText);
                    }
                }
            }
        }
        // id names whichever of the four lookups returned null first.
        String id1Name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id1Name));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
