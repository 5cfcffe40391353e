package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.obralix.weather.ui.custom.MenuItemView;

/**
 * Typed handle on Layouts.menuPanel: a frame, twenty-six MenuItemView entries, a footer and a
 * version label. All are required and final after bind.
 */
public final class MenuPanelBinding implements ViewBinding {

    private final LinearLayout root;
    public final FrameLayout frame;
    public final MenuItemView firstMenuItem;
    public final MenuItemView secondMenuItem;
    public final MenuItemView thirdMenuItem;
    public final MenuItemView fourthMenuItem;
    public final MenuItemView fifthMenuItem;
    public final MenuItemView sixthMenuItem;
    public final MenuItemView seventhMenuItem;
    public final MenuItemView eighthMenuItem;
    public final MenuItemView ninthMenuItem;
    public final MenuItemView tenthMenuItem;
    public final MenuItemView eleventhMenuItem;
    public final MenuItemView twelfthMenuItem;
    public final MenuItemView thirteenthMenuItem;
    public final MenuItemView fourteenthMenuItem;
    public final MenuItemView fifteenthMenuItem;
    public final MenuItemView sixteenthMenuItem;
    public final MenuItemView seventeenthMenuItem;
    public final MenuItemView eighteenthMenuItem;
    public final MenuItemView nineteenthMenuItem;
    public final MenuItemView twentiethMenuItem;
    public final MenuItemView twentyFirstMenuItem;
    public final MenuItemView twentySecondMenuItem;
    public final MenuItemView twentyThirdMenuItem;
    public final MenuItemView twentyFourthMenuItem;
    public final MenuItemView twentyFifthMenuItem;
    public final MenuItemView twentySixthMenuItem;
    public final LinearLayoutCompat footer;
    public final TextView versionText;

    /**
     * Takes the root plus 29 views, 26 of them of the same MenuItemView type. Arguments are
     * matched only by position, so the call in bind must keep the first-to-twenty-sixth order. A
     * swap compiles and silently moves a view to another field.
     */
    private MenuPanelBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull FrameLayout frame, @androidx.annotation.NonNull MenuItemView firstMenuItem, @androidx.annotation.NonNull MenuItemView secondMenuItem, @androidx.annotation.NonNull MenuItemView thirdMenuItem, @androidx.annotation.NonNull MenuItemView fourthMenuItem, @androidx.annotation.NonNull MenuItemView fifthMenuItem, @androidx.annotation.NonNull MenuItemView sixthMenuItem, @androidx.annotation.NonNull MenuItemView seventhMenuItem, @androidx.annotation.NonNull MenuItemView eighthMenuItem, @androidx.annotation.NonNull MenuItemView ninthMenuItem, @androidx.annotation.NonNull MenuItemView tenthMenuItem, @androidx.annotation.NonNull MenuItemView eleventhMenuItem, @androidx.annotation.NonNull MenuItemView twelfthMenuItem, @androidx.annotation.NonNull MenuItemView thirteenthMenuItem, @androidx.annotation.NonNull MenuItemView fourteenthMenuItem, @androidx.annotation.NonNull MenuItemView fifteenthMenuItem, @androidx.annotation.NonNull MenuItemView sixteenthMenuItem, @androidx.annotation.NonNull MenuItemView seventeenthMenuItem, @androidx.annotation.NonNull MenuItemView eighteenthMenuItem, @androidx.annotation.NonNull MenuItemView nineteenthMenuItem, @androidx.annotation.NonNull MenuItemView twentiethMenuItem, @androidx.annotation.NonNull MenuItemView twentyFirstMenuItem, @androidx.annotation.NonNull MenuItemView twentySecondMenuItem, @androidx.annotation.NonNull MenuItemView twentyThirdMenuItem, @androidx.annotation.NonNull MenuItemView twentyFourthMenuItem, @androidx.annotation.NonNull MenuItemView twentyFifthMenuItem, @androidx.annotation.NonNull MenuItemView twentySixthMenuItem, @androidx.annotation.NonNull LinearLayoutCompat footer, @androidx.annotation.NonNull TextView versionText) {
        this.root = rootView;
        this.frame = frame;
        this.firstMenuItem = firstMenuItem;
        this.secondMenuItem = secondMenuItem;
        this.thirdMenuItem = thirdMenuItem;
        this.fourthMenuItem = fourthMenuItem;
        this.fifthMenuItem = fifthMenuItem;
        this.sixthMenuItem = sixthMenuItem;
        this.seventhMenuItem = seventhMenuItem;
        this.eighthMenuItem = eighthMenuItem;
        this.ninthMenuItem = ninthMenuItem;
        this.tenthMenuItem = tenthMenuItem;
        this.eleventhMenuItem = eleventhMenuItem;
        this.twelfthMenuItem = twelfthMenuItem;
        this.thirteenthMenuItem = thirteenthMenuItem;
        this.fourteenthMenuItem = fourteenthMenuItem;
        this.fifteenthMenuItem = fifteenthMenuItem;
        this.sixteenthMenuItem = sixteenthMenuItem;
        this.seventeenthMenuItem = seventeenthMenuItem;
        this.eighteenthMenuItem = eighteenthMenuItem;
        this.nineteenthMenuItem = nineteenthMenuItem;
        this.twentiethMenuItem = twentiethMenuItem;
        this.twentyFirstMenuItem = twentyFirstMenuItem;
        this.twentySecondMenuItem = twentySecondMenuItem;
        this.twentyThirdMenuItem = twentyThirdMenuItem;
        this.twentyFourthMenuItem = twentyFourthMenuItem;
        this.twentyFifthMenuItem = twentyFifthMenuItem;
        this.twentySixthMenuItem = twentySixthMenuItem;
        this.footer = footer;
        this.versionText = versionText;
    }

    /**
     * Narrows ViewBinding.getRoot() to LinearLayout so callers need no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static MenuPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params and inflate returns the
        // new root. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(Layouts.menuPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all 29 views in a fixed order and throws NullPointerException naming the first one
     * missing; views after it are not checked. The root must be a LinearLayout, or the final cast
     * throws ClassCastException once every lookup has passed.
     */
    @androidx.annotation.NonNull
    public static MenuPanelBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id still set to the id just tried. Only a run where
        // every view is found reaches the return.
        missingId: {
            FrameLayout frame;
            if ((frame = ViewBindings.findChildViewById(rootView, id = Ids.menuFrame)) == null) {
                break missingId;
            }
            // Each item has its own Ids constant. Adding or removing an item means changing the
            // field, the constructor parameter, this lookup and the constructor call together, or
            // the counts stop matching.
            MenuItemView firstMenuItem;
            if ((firstMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.firstMenuItem)) == null) {
                break missingId;
            }
            MenuItemView secondMenuItem;
            if ((secondMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.secondMenuItem)) == null) {
                break missingId;
            }
            MenuItemView thirdMenuItem;
            if ((thirdMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.thirdMenuItem)) == null) {
                break missingId;
            }
            MenuItemView fourthMenuItem;
            if ((fourthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.fourthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView fifthMenuItem;
            if ((fifthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.fifthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView sixthMenuItem;
            if ((sixthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.sixthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView seventhMenuItem;
            if ((seventhMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.seventhMenuItem)) == null) {
                break missingId;
            }
            MenuItemView eighthMenuItem;
            if ((eighthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.eighthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView ninthMenuItem;
            if ((ninthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.ninthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView tenthMenuItem;
            if ((tenthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.tenthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView eleventhMenuItem;
            if ((eleventhMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.eleventhMenuItem)) == null) {
                break missingId;
            }
            MenuItemView twelfthMenuItem;
            if ((twelfthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.twelfthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView thirteenthMenuItem;
            if ((thirteenthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.thirteenthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView fourteenthMenuItem;
            if ((fourteenthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.fourteenthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView fifteenthMenuItem;
            if ((fifteenthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.fifteenthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView sixteenthMenuItem;
            if ((sixteenthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.sixteenthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView seventeenthMenuItem;
            if ((seventeenthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.seventeenthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView eighteenthMenuItem;
            if ((eighteenthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.eighteenthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView nineteenthMenuItem;
            if ((nineteenthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.nineteenthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView twentiethMenuItem;
            if ((twentiethMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.twentiethMenuItem)) == null) {
                break missingId;
            }
            MenuItemView twentyFirstMenuItem;
            if ((twentyFirstMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.twentyFirstMenuItem)) == null) {
                break missingId;
            }
            MenuItemView twentySecondMenuItem;
            if ((twentySecondMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.twentySecondMenuItem)) == null) {
                break missingId;
            }
            MenuItemView twentyThirdMenuItem;
            if ((twentyThirdMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.twentyThirdMenuItem)) == null) {
                break missingId;
            }
            MenuItemView twentyFourthMenuItem;
            if ((twentyFourthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.twentyFourthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView twentyFifthMenuItem;
            if ((twentyFifthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.twentyFifthMenuItem)) == null) {
                break missingId;
            }
            MenuItemView twentySixthMenuItem;
            if ((twentySixthMenuItem = ViewBindings.findChildViewById(rootView, id = Ids.twentySixthMenuItem)) == null) {
                break missingId;
            }
            // footer and versionText are looked up last, so a missing menu item is reported before
            // either of them.
            LinearLayoutCompat footer;
            if ((footer = ViewBindings.findChildViewById(rootView, id = Ids.menuFooter)) == null) {
                break missingId;
            }
            TextView versionText;
            if ((versionText = ViewBindings.findChildViewById(rootView, id = Ids.versionText)) == null) {
                break missingId;
            }
            // Argument order must follow the constructor's parameter order, not the lookup order.
            // In this class the two match, from frame through versionText.
            return new MenuPanelBinding((LinearLayout) rootView, frame, firstMenuItem, secondMenuItem, thirdMenuItem, fourthMenuItem, fifthMenuItem, sixthMenuItem, seventhMenuItem, eighthMenuItem, ninthMenuItem, tenthMenuItem, eleventhMenuItem, twelfthMenuItem, thirteenthMenuItem, fourteenthMenuItem, fifteenthMenuItem, sixteenthMenuItem, seventeenthMenuItem, eighteenthMenuItem, nineteenthMenuItem, twentiethMenuItem, twentyFirstMenuItem, twentySecondMenuItem, twentyThirdMenuItem, twentyFourthMenuItem, twentyFifthMenuItem, twentySixthMenuItem, footer, versionText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
