/*
 * Binds a settings screen whose ConstraintLayout root holds a themed background, six row
 * containers, five switches and a toolbar. inflate builds the tree from Layouts.settingsView and
 * passes it to bind. bind resolves the thirteen children in field order and throws, naming the
 * first one that is missing. Rows and switches are separate fields, and this code links no switch
 * to any row.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

public final class SettingsViewBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * Found under Ids.background, the same id constant ForecastBinding uses for its background.
     */
    public final ThemeBackgroundView background;
    /**
     * Row containers are exposed separately from the switches; which switch sits in which row is
     * set by the layout, not by this code.
     */
    public final LinearLayoutCompat rowOne;
    public final LinearLayoutCompat rowTwo;
    public final LinearLayoutCompat rowThree;
    public final LinearLayoutCompat rowFour;
    public final LinearLayoutCompat rowFive;
    public final LinearLayoutCompat rowSix;
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final SwitchCompat switchThree;
    public final SwitchCompat switchFour;
    public final SwitchCompat switchFive;
    /**
     * An androidx Toolbar found under Ids.toolbar, the same id constant ToolbarLayoutBinding2
     * uses.
     */
    public final Toolbar toolbar;

    private SettingsViewBinding(@NonNull ConstraintLayout root,
                                @NonNull ThemeBackgroundView background,
                                @NonNull LinearLayoutCompat rowOne,
                                @NonNull LinearLayoutCompat rowTwo,
                                @NonNull LinearLayoutCompat rowThree,
                                @NonNull LinearLayoutCompat rowFour,
                                @NonNull LinearLayoutCompat rowFive,
                                @NonNull LinearLayoutCompat rowSix,
                                @NonNull SwitchCompat switchOne,
                                @NonNull SwitchCompat switchTwo,
                                @NonNull SwitchCompat switchThree,
                                @NonNull SwitchCompat switchFour,
                                @NonNull SwitchCompat switchFive,
                                @NonNull Toolbar toolbar) {
        this.root = root;
        this.background = background;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets parent shape layout params without adding the view. Adding happens below only
        // when asked, and then parent must not be null.
        View root = inflater.inflate(Layouts.settingsView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child throws after the view was already
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static SettingsViewBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id pointing at the child
        // that was absent. Because the order is background, rows, switches and then toolbar, a
        // missing row is reported before any missing switch.
        missingId: {
            id = Ids.background;
            // findChildViewById searches the root's descendants but never matches the root itself,
            // and returns null on no match.
            ThemeBackgroundView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = Ids.rowOne;
            LinearLayoutCompat rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = Ids.rowTwo;
            LinearLayoutCompat rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = Ids.rowThree;
            LinearLayoutCompat rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = Ids.rowFour;
            LinearLayoutCompat rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = Ids.rowFive;
            LinearLayoutCompat rowFive = ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = Ids.rowSix;
            LinearLayoutCompat rowSix = ViewBindings.findChildViewById(rootView, id);
            if (rowSix == null) {
                break missingId;
            }

            // Switch lookups begin only after all six rows were found.
            id = Ids.switchOne;
            SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, id);
            if (switchOne == null) {
                break missingId;
            }

            id = Ids.switchTwo;
            SwitchCompat switchTwo = ViewBindings.findChildViewById(rootView, id);
            if (switchTwo == null) {
                break missingId;
            }

            id = Ids.switchThree;
            SwitchCompat switchThree = ViewBindings.findChildViewById(rootView, id);
            if (switchThree == null) {
                break missingId;
            }

            id = Ids.switchFour;
            SwitchCompat switchFour = ViewBindings.findChildViewById(rootView, id);
            if (switchFour == null) {
                break missingId;
            }

            id = Ids.switchFive;
            SwitchCompat switchFive = ViewBindings.findChildViewById(rootView, id);
            if (switchFive == null) {
                break missingId;
            }

            // The toolbar is checked last, so it is reported only when everything before it
            // exists.
            id = Ids.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, after all thirteen
            // lookups have passed.
            return new SettingsViewBinding((ConstraintLayout) rootView, background, rowOne, rowTwo, rowThree,
                    rowFour, rowFive, rowSix, switchOne, switchTwo, switchThree, switchFour, switchFive,
                    toolbar);
        }
        // Reached only through a break; getResourceName maps the failing id to the name shown in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
