/*
 * Holds two int view ids as public static fields.
 */
package app.resources;

public final class ViewIds {
  public static int firstViewId = 2131231586;

  public static int secondViewId = 2131231599;
}
