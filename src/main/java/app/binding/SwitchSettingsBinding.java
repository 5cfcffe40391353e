/*
 * Binds a settings block with two switches, two images, a text view and three linear layouts, the
 * first of which is the root itself. Each inflate overload inflates the layout and calls bind.
 * bind casts the root to LinearLayout up front, then looks up seven ids in nested checks and
 * builds the binding only at the innermost level. Any null sends control out of the labeled block
 * to a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchSettingsBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Assigned the root view in bind, so layoutOne and getRoot return the same object.
     */
    public final LinearLayout layoutOne;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    /** Văn bản hiển thị */
    public final TextView textView;
    private SwitchSettingsBinding(LinearLayout rootView, LinearLayout layoutOne,
            AppCompatImageView imageOne, AppCompatImageView imageTwo, LinearLayout layoutTwo,
            LinearLayout layoutThree, SwitchCompat switchOne, SwitchCompat switchTwo,
            TextView textView) {
        this.rootView = rootView;
        this.layoutOne = layoutOne;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.textView = textView;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Delegates with a null parent and no attachment, so the returned root is detached.
     */
    public static SwitchSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * When attachToParent is true, parent must be non-null, because the root is added with addView
     * after inflating unattached.
     */
    public static SwitchSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.switchSettings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static SwitchSettingsBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when every child is present.
        LinearLayout layoutOne = (LinearLayout) rootView;
        int id;
        missingId: {
            // The nesting order is imageOne, imageTwo, layoutTwo, layoutThree, switchOne,
            // switchTwo, textView; each level runs only when the level above found its view.
            id = Ids.switchImageOne;
            AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne != null) {
                id = Ids.switchImageTwo;
                AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
                if (imageTwo != null) {
                    id = Ids.switchLayoutTwo;
                    LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
                    if (layoutTwo != null) {
                        id = Ids.switchLayoutThree;
                        LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
                        if (layoutThree != null) {
                            id = Ids.switchOne;
                            SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, id);
                            if (switchOne != null) {
                                id = Ids.switchTwo;
                                SwitchCompat switchTwo = ViewBindings.findChildViewById(rootView, id);
                                if (switchTwo != null) {
                                    id = Ids.switchText;
                                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        // Reached only when all seven lookups succeed; rootView
                                        // and layoutOne are passed as two arguments but are the
                                        // same view.
                                        return new SwitchSettingsBinding((LinearLayout) rootView, layoutOne, imageOne, imageTwo, layoutTwo, layoutThree, switchOne, switchTwo, textView);
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            // Each failing path ends in break missingId, which leaves id at the value set just
            // before the failed lookup, for example Ids.switchOne when only that switch is absent.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
