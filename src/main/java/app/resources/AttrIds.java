/*
 * Holds two int attribute ids as public static fields.
 */
package app.resources;

public final class AttrIds {
  public static int firstAttrId = 2130771982;

  public static int secondAttrId = 2130771983;
}
