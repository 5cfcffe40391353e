/*
 * Binds the main screen layout, giving typed access to a themed background, an icon, a panel, a
 * RecyclerView inside a swipe-to-refresh layout, a toolbar and three text views under a
 * ConstraintLayout root. inflate creates the layout detached, attaches it when asked, and calls
 * bind. bind resolves the nine children in a fixed order and throws naming the first id it cannot
 * find, so a successfully returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.dravalor.theme.customview.themeview.ThemeBackgroundView;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ThemeBackgroundView backgroundView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayoutCompat panelLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * Comes from Ids.mainTitle and subtitleText from Ids.mainSubtitle, the first two lookups in
   * bind.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footerText;

  private MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThemeBackgroundView backgroundView, @NonNull AppCompatImageView iconImage,
      @NonNull LinearLayoutCompat panelLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull TextView footerText) {
    this.root = rootView;
    this.backgroundView = backgroundView;
    this.iconImage = iconImage;
    this.panelLayout = panelLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported.
    int id;
    // Lookup order differs from field order: titles and icon come first, the toolbar and footer
    // text last. With both the icon and the toolbar missing, only Ids.iconImage is reported,
    // because the block exits at the first null and the toolbar is never searched.
    missingId: {
      id = Ids.mainTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.mainSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = Ids.backgroundView;
      ThemeBackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = Ids.panelLayout;
      LinearLayoutCompat panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = Ids.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is looked up after the RecyclerView; both are required, so a layout
      // lacking either fails bind even though they are separate lookups.
      id = Ids.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = Ids.mainToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The unchecked cast means a root other than ConstraintLayout throws ClassCastException, but
      // only once all nine children have been found.
      return new MainScreenBinding((ConstraintLayout) rootView, backgroundView, iconImage,
          panelLayout, recyclerView, refreshLayout, subtitleText, titleText, toolbar, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the layout root with parent-derived
    // layout params; attaching is then manual and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(Layouts.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
