/*
 * Holds one int drawable id as a public static field.
 */
package app.resources;

public final class DrawableIds {
  public static int iconDrawableId = 2130837539;
}
