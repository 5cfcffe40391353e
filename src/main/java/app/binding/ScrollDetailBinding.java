/*
 * Binds a detail screen: a RelativeLayout root holding three images, a LinearLayout, a ScrollView,
 * three text views and a Button. inflate creates the tree and calls bind. bind resolves the nine
 * children in declaration order and leaves the labeled block at the first miss. The code after the
 * block turns the last assigned id into a resource name and throws, so a returned binding has
 * every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.lifecycle.Ids;
import app.lifecycle.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Unlike the other fields, its id is taken directly from a generated R class instead of from
   * Ids.
   */
  @NonNull
  public final Button btTestDefaultTheme;

  private ScrollDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
      @NonNull AppCompatImageView imageThird, @NonNull LinearLayout infoContainer,
      @NonNull ScrollView scrollView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView footerText, @NonNull Button btTestDefaultTheme) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.infoContainer = infoContainer;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.btTestDefaultTheme = btTestDefaultTheme;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root that bind casts; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(Layouts.scrollDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so the code after it can still read which lookup failed.
    int id;
    missingId: {
      id = Ids.detailImageFirst;
      AppCompatImageView imageFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = Ids.detailImageSecond;
      AppCompatImageView imageSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = Ids.detailImageThird;
      AppCompatImageView imageThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = Ids.detailInfoContainer;
      LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // The ScrollView is found by id under the root, not taken as the root, so the root stays the
      // RelativeLayout cast below.
      id = Ids.detailScrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.detailTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.detailSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.detailFooter;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The button is looked up last, so it is reported missing only when all eight earlier views
      // exist.
      id = com.obralix.weather.R.id.btTestDefaultTheme;
      Button btTestDefaultTheme = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btTestDefaultTheme == null) {
        break missingId;
      }

      return new ScrollDetailBinding((RelativeLayout) rootView, imageFirst, imageSecond, imageThird,
          infoContainer, scrollView, titleText, subtitleText, footerText, btTestDefaultTheme);
    }
    // concat appends the resource name to the fixed prefix; the exception type is
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
