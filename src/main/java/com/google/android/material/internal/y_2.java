package com.google.android.material.internal;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

/** Builder for creating {@link StaticLayout} instances backwards compatibly. */
final class y_2 {

  // Default hyphenation frequency: normal from API 23 on, none below.
  static final int n =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
          ? Layout.HYPHENATION_FREQUENCY_NORMAL
          : StaticLayout.HYPHENATION_FREQUENCY_NONE;

  /**
   * Replaced by an empty string when build() finds it null.
   */
  private CharSequence a;
  private final TextPaint b;
  private final int c;

  private int d;
  private int e;
  private Layout.Alignment f = Layout.Alignment.ALIGN_NORMAL;
  /**
   * MAX_VALUE means no line limit; exactly 1 switches on up-front ellipsizing.
   */
  private int g = Integer.MAX_VALUE;
  private boolean l = false;
  private float h = 0.0f;
  private float i = 1.0f;
  private int j = n;
  private boolean k = true;
  private TextUtils.TruncateAt m = null;

  // This is a cache of the constructor for the StaticLayout.
  private static boolean o = false;
  /**
   * Shared by all builders and loaded at most once per process; o marks a successful load.
   */
  private static Constructor<StaticLayout> p;
  // Text direction passed to the reflectively loaded constructor.
  private static Object q;

  /*
   * Thrown when the StaticLayout constructor cannot be loaded or invoked.
   */
  static class a_2 extends Exception {
    /**
     * The cause's message is copied into this message, so the log shows it directly.
     */
    a_2(Throwable cause) {
      super("Error thrown initializing StaticLayout " + cause.getMessage(), cause);
    }
  }

  /**
   * Builder constructor.
   *
   * @param source The text to layout
   * @param paint The base paint used for layout
   * @param width The width in pixels
   */
  private y_2(CharSequence source, TextPaint paint, int width) {
    this.a = source;
    this.b = paint;
    this.c = width;
    this.d = 0;
    // The range defaults to the whole text: start 0, end its length.
    this.e = source.length();
  }

  /**
   * Only returns early after a full success. A failure leaves o false, so the next build tries
   * again.
   */
  private void b() throws a_2 {
    if (o) {
      return;
    }

    try {
      q = l && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                      ? TextDirectionHeuristics.RTL
                      : TextDirectionHeuristics.LTR;

      p =
          StaticLayout.class.getDeclaredConstructor(
              CharSequence.class,
              int.class,
              int.class,
              TextPaint.class,
              int.class,
              Layout.Alignment.class,
              TextDirectionHeuristic.class,
              float.class,
              float.class,
              boolean.class,
              TextUtils.TruncateAt.class,
              int.class,
              int.class);
      p.setAccessible(true);
      o = true;
    } catch (Exception e) {
      throw new a_2(e);
    }
  }

  /**
   * Creates a static layout builder.
   *
   * @param source The text to layout
   * @param paint The base paint used for layout
   * @param width The width in pixels
   * @return The builder used to construct the static layout
   */
  public static y_2 c(CharSequence source, TextPaint paint, int width) {
    return new y_2(source, paint, width);
  }

  /**
   * Builds a static layout.
   *
   * @return A static layout object
   * @throws a_2 Throws an exception if the builder is being used on an
   * unsupported android version or implementation
   */
  @SuppressWarnings("deprecation")
  public StaticLayout a() throws a_2 {
    if (a == null) {
      a = "";
    }

    // A negative width is clamped to 0.
    int wid = Math.max(0, c);
    CharSequence sequence = a;

    // A single line is ellipsized up front to fit the available width.
    if (g == 1) {
      // The result can be shorter than the source, so it becomes the text that is laid out.
      sequence = TextUtils.ellipsize(sequence, b, wid, m);
    }
    // The end must not pass the possibly shortened text. For example, a 40-char source ellipsized
    // to 12 chars gives an end of 12.
    e = Math.min(sequence.length(), e);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (l && g == 1) {
        // This change is kept in f, so it also applies to any later build from this builder.
        f = Layout.Alignment.ALIGN_OPPOSITE;
      }

      StaticLayout.Builder b = StaticLayout.Builder.obtain(sequence, d, e, this.b, wid);
      b.setAlignment(f);
      b.setIncludePad(k);
      b.setTextDirection(l ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
      if (m != null) {
        b.setEllipsize(m);
      }
      b.setMaxLines(g);
      // Only set when it differs from the defaults of 0 extra and a multiplier of 1.
      if (h != 0.0f
          || i != 1.0f) {
        b.setLineSpacing(h, i);
      }
      // Hyphenation only matters when text can wrap onto more lines.
      if (g > 1) {
        b.setHyphenationFrequency(j);
      }

      return b.build();
    } else {
      b();

      try {
        // Here spacing is fixed at a multiplier of 1 and 0 extra, with no ellipsize mode. Values
        // from i() and e() only apply from API 23 on.
        return androidx.core.util.Preconditions.checkNotNull(p).newInstance(
            sequence,
            d,
            e,
            b,
            wid,
            f,
            androidx.core.util.Preconditions.checkNotNull(q),
            1.0f,
            0.0f,
            k,
            null,
            wid,
            g);
      } catch (Exception e) {
        throw new a_2(e);
      }
    }
  }

  /**
   * Sets the text alignment to be used for layout, default is {@link
   * Layout.Alignment#ALIGN_NORMAL}.
   *
   * @return This builder
   * @see StaticLayout.Builder#setAlignment(Layout.Alignment)
   */
  public y_2 d(Layout.Alignment alignment) {
    this.f = alignment;
    return this;
  }

  /**
   * Set the text ellipsize mode to be used for layout, default is none.
   *
   * @return This builder
   * @see StaticLayout.Builder#setEllipsize(TextUtils.TruncateAt)
   */
  public y_2 e(TextUtils.TruncateAt ellipsize) {
    this.m = ellipsize;
    return this;
  }

  /**
   * Set the hyphenation frequency to be used for layout, default is {@link
   * Layout#HYPHENATION_FREQUENCY_NORMAL} from API 23 on.
   *
   * @return This builder
   * @see StaticLayout.Builder#setHyphenationFrequency(int)
   */
  public y_2 f(int hyphenationFrequency) {
    this.j = hyphenationFrequency;
    return this;
  }

  /**
   * Set whether to include extra space beyond font ascent and descent.
   *
   * @return This builder
   * @see StaticLayout.Builder#setIncludePad(boolean)
   */
  public y_2 g(boolean includePad) {
    this.k = includePad;
    return this;
  }

  /**
   * Sets whether the text layout direction is RTL or not.
   *
   * @return This builder
   * @see StaticLayout.Builder#setTextDirection(TextDirectionHeuristic)
   */
  public y_2 h(boolean rtl) {
    this.l = rtl;
    return this;
  }

  /**
   * Set line spacing parameters that get multiplied by the line height and added to each line.
   *
   * @return This builder
   * @see StaticLayout.Builder#setLineSpacing(float, float)
   */
  public y_2 i(float spacingAdd, float spacingMult) {
    this.h = spacingAdd;
    this.i = spacingMult;
    return this;
  }

  /**
   * Set the max lines to be displayed for the text.
   *
   * @return This builder
   * @see StaticLayout.Builder#setMaxLines(int)
   */
  public y_2 j(int maxLines) {
    this.g = maxLines;
    return this;
  }

  /**
   * Accepts a layout callback; the callback is not used.
   */
  public y_2 k(StaticLayoutBuilderConfigurer callback) {
    return this;
  }
}
