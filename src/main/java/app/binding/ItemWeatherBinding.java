/*
 * Collects the twenty-one child views of a weather card, along with its RelativeLayout root, into
 * final, non-null fields. Both inflate overloads inflate item_weather and pass the root to bind.
 * bind looks up each child in a fixed order, casting each one to its field's type, and calls the
 * private constructor only after all twenty-one are found. The ids do not always follow the field
 * names: textFirst comes from title_text, and titleText and subtitleText come from weather_title
 * and weather_subtitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.lifecycle.Ids;
import app.lifecycle.Layouts;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravalor.theme.customview.themeview.ThemeIconImageView;

public final class ItemWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Bound from Ids.shape_image. It is the first lookup, so a missing shape_image is reported
   * before anything else.
   */
  @NonNull
  public final ShapeableImageView shapeImage;

  /**
   * The three plain ImageView fields come from image_left, image_center and image_right. Because
   * they are typed as ImageView, any ImageView subclass under those ids passes the cast.
   */
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final ImageView imageRight;

  /**
   * Bound from Ids.theme_icon and cast to the theme library's ThemeIconImageView, so a plain
   * ImageView under that id fails the cast.
   */
  @NonNull
  public final ThemeIconImageView themeIcon;

  /**
   * The three LinearLayout fields are found under layout_first, layout_second and layout_third,
   * which are checked in that order.
   */
  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  /**
   * Found under Ids.container_layout. It is a separate field from the private root, even though
   * both are typed RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Filled from the view under Ids.title_text, not from an id named after the field. That is the
   * same id that ItemForecastBinding binds as its titleText.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * textSecond through textFourth do follow their names, coming from text_second, text_third and
   * text_fourth.
   */
  @NonNull
  public final TextView textFourth;

  /**
   * Filled from Ids.weather_title, not from title_text, which goes to textFirst instead.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView detailText;

  /**
   * labelText and captionText are typed as TextView, unlike their AppCompatTextView neighbours.
   * Any TextView under label_text or caption_text is therefore accepted.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView extraText;

  /**
   * The parameters follow the field order exactly. Several neighbouring parameters share a type,
   * so a reordering at the call in bind would compile and silently bind the wrong views.
   */
  private ItemWeatherBinding(@NonNull RelativeLayout root, @NonNull ShapeableImageView shapeImage,
      @NonNull ImageView imageLeft, @NonNull ImageView imageCenter, @NonNull ImageView imageRight,
      @NonNull ThemeIconImageView themeIcon, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull LinearLayout layoutThird,
      @NonNull RelativeLayout containerLayout, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView detailText,
      @NonNull TextView labelText, @NonNull TextView captionText,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView extraText) {
    this.root = root;
    this.shapeImage = shapeImage;
    this.imageLeft = imageLeft;
    this.imageCenter = imageCenter;
    this.imageRight = imageRight;
    this.themeIcon = themeIcon;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.containerLayout = containerLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root is detached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. When attachToParent is true, the root is added by
    // hand and parent must be non-null.
    View root = inflater.inflate(Layouts.item_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first required id for which ViewBindings.findChildViewById yields null. A view
   * found under an id but of another class fails its cast with a ClassCastException instead.
   * rootView itself must be a RelativeLayout.
   */
  @NonNull
  public static ItemWeatherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order below matches the field order. Because it determines which id a failure
      // reports, reordering these steps changes the error message but not the result on success.
      id = Ids.shape_image;
      ShapeableImageView shapeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = Ids.image_left;
      ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = Ids.image_center;
      ImageView imageCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = Ids.image_right;
      ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = Ids.theme_icon;
      ThemeIconImageView themeIcon = (ThemeIconImageView) ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = Ids.layout_first;
      LinearLayout layoutFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = Ids.layout_second;
      LinearLayout layoutSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = Ids.layout_third;
      LinearLayout layoutThird = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = Ids.container_layout;
      RelativeLayout containerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // This is the title_text id, assigned to the local textFirst. The local named titleText is
      // filled further down from weather_title.
      id = Ids.title_text;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = Ids.text_second;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = Ids.text_third;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = Ids.text_fourth;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // weather_title and weather_subtitle fill titleText and subtitleText. If both were missing,
      // the error would name weather_title, since it is checked first.
      id = Ids.weather_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.weather_subtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.value_text;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = Ids.detail_text;
      AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast is to plain TextView here, matching the field type, so AppCompatTextView or any
      // other TextView subclass satisfies it.
      id = Ids.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = Ids.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = Ids.footer_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // extra_text is the last lookup. Reaching the return below therefore means every one of the
      // twenty-one children was found.
      id = Ids.extra_text;
      AppCompatTextView extraText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The arguments line up one-to-one with the constructor's parameters. Of these, textFirst
      // through textFourth, labelText and captionText are TextView, and the six others are
      // AppCompatTextView.
      return new ItemWeatherBinding((RelativeLayout) rootView, shapeImage, imageLeft, imageCenter,
          imageRight, themeIcon, layoutFirst, layoutSecond, layoutThird, containerLayout,
          textFirst, textSecond, textThird, textFourth, titleText, subtitleText, valueText,
          detailText, labelText, captionText, footerText, extraText);
    }
    // id still holds the value set just before the break. For example, if image_left and
    // theme_icon were both absent, the message names image_left, because the lookups stopped
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
