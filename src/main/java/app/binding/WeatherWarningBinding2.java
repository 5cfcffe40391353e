/*
 * Binds the second weather-warning layout: a LinearLayout root with a title, three icons, a left
 * column, a row layout, three value texts, a banner, a divider and a WeatherWarningStatusView.
 * inflate inflates R.layout.weatherwarning2 and passes the root to bind. bind resolves twelve
 * children in order, stops at the first absent one and throws with its id, and casts the root only
 * in the final return.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import com.obralix.weather.R;

import com.obralix.weather.ui.custom.WeatherWarningStatusView;

public final class WeatherWarningBinding2 implements ViewBinding {

    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout root;
    public final TextView titleText;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final LinearLayout leftColumn;
    public final LinearLayoutCompat rowLayout;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final RelativeLayout banner;
    public final View divider;
    public final WeatherWarningStatusView warningStatus;

    /**
     * Only bind calls this constructor, with every argument non-null.
     */
    private WeatherWarningBinding2(LinearLayout root, TextView titleText,
                                   AppCompatImageView iconOne, AppCompatImageView iconTwo,
                                   AppCompatImageView iconThree, LinearLayout leftColumn,
                                   LinearLayoutCompat rowLayout, TextView valueOne,
                                   TextView valueTwo, TextView valueThree, RelativeLayout banner,
                                   View divider, WeatherWarningStatusView warningStatus) {
        this.root = root;
        this.titleText = titleText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.leftColumn = leftColumn;
        this.rowLayout = rowLayout;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.banner = banner;
        this.divider = divider;
        this.warningStatus = warningStatus;
    }

    public static WeatherWarningBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layouts.weatherWarning is WeatherWarningBinding's ConstraintLayout; this LinearLayout has its own.
        View root = inflater.inflate(R.layout.weatherwarning2, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WeatherWarningBinding2 bind(View view) {
        // titleText is looked up under Ids.moreButton, the id that DetailPanelBinding binds as a
        // CommonMoreButtonView. In this layout the view under that id must be a TextView, or the
        // assignment below throws ClassCastException.
        int id = Ids.moreButton;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = Ids.warningIconOne;
            AppCompatImageView iconOne = ViewBindings.findChildViewById(view, id);
            if (iconOne != null) {
                id = Ids.warningIconTwo;
                AppCompatImageView iconTwo = ViewBindings.findChildViewById(view, id);
                if (iconTwo != null) {
                    id = Ids.warningIconThree;
                    AppCompatImageView iconThree = ViewBindings.findChildViewById(view, id);
                    if (iconThree != null) {
                        id = Ids.warningLeftColumn;
                        LinearLayout leftColumn = ViewBindings.findChildViewById(view, id);
                        if (leftColumn != null) {
                            // Ids.itemsLayout is read here as a LinearLayoutCompat, while
                            // DetailPanelBinding reads the same id as a LinearLayout; each
                            // layout's own view must match the type its binding expects.
                            id = Ids.itemsLayout;
                            LinearLayoutCompat rowLayout = ViewBindings.findChildViewById(view, id);
                            if (rowLayout != null) {
                                // The three value texts are looked up only after the row layout is
                                // found, so an absent value text is reported only once every child
                                // above it exists.
                                id = Ids.warningValueOne;
                                TextView valueOne = ViewBindings.findChildViewById(view, id);
                                if (valueOne != null) {
                                    id = Ids.warningValueTwo;
                                    TextView valueTwo = ViewBindings.findChildViewById(view, id);
                                    if (valueTwo != null) {
                                        id = Ids.warningValueThree;
                                        TextView valueThree = ViewBindings.findChildViewById(view, id);
                                        if (valueThree != null) {
                                            id = Ids.warningBanner;
                                            RelativeLayout banner = ViewBindings.findChildViewById(view, id);
                                            if (banner != null) {
                                                id = Ids.warningDivider;
                                                // divider is typed as a plain View, so any view
                                                // class under Ids.warningDivider qualifies.
                                                View divider = ViewBindings.findChildViewById(view, id);
                                                if (divider != null) {
                                                    id = Ids.warningStatus;
                                                    WeatherWarningStatusView warningStatus = ViewBindings.findChildViewById(view, id);
                                                    if (warningStatus != null) {
                                                        // The LinearLayout cast is deferred until every
                                                        // child is found, so an absent child is reported
                                                        // before a wrong root type.
                                                        return new WeatherWarningBinding2((LinearLayout) view,
                                                                titleText, iconOne, iconTwo, iconThree, leftColumn, rowLayout,
                                                                valueOne, valueTwo, valueThree, banner, divider, warningStatus);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the title and all three icons exist but leftColumn is absent, id holds
        // Ids.warningLeftColumn and the message names it.
        String id1Name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id1Name));
    }

    /**
     * Satisfies ViewBinding with a covariant LinearLayout return.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
