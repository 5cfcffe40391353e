/*
 * Binds a LinearLayout row holding a theme icon image and two text views. inflate creates the
 * layout and passes the root to bind. bind looks up the icon, first text and second text ids in
 * order and returns a binding only when all three are present; the first missing one is reported
 * by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravalor.theme.customview.themeview.ThemeIconImageView;

public final class ThemeIconRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Typed as the theme library's icon image view, so the view at the icon id must be that class
     * or a subclass, or the assignment in bind fails with ClassCastException.
     */
    public final ThemeIconImageView icon;
    public final TextView firstText;
    public final TextView secondText;
    private ThemeIconRowBinding(LinearLayout rootView, ThemeIconImageView icon, TextView firstText,
            TextView secondText) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Needs a non-null parent when attachToParent is true, because the root is then passed to
     * parent.addView.
     */
    public static ThemeIconRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.themeIconRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ThemeIconRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = Ids.themeIcon;
            ThemeIconImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = Ids.themeIconFirstText;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = Ids.themeIconSecondText;
                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        return new ThemeIconRowBinding((LinearLayout) rootView, icon, firstText, secondText);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
