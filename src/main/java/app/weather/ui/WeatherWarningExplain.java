/*
 * An immutable row model for the explain list. It holds resource ids for the name and description
 * strings, the background color and the icon, plus ready-formatted range text. equals and hashCode
 * compare all five fields.
 */
package app.weather.ui;

public final class WeatherWarningExplain {
   private final int name;
   private final int description;
   /**
    * Must be non-null, because equals and hashCode call methods on it and throw
    * NullPointerException otherwise.
    */
   private final String rangeValueString;
   private final int backgroundColor;
   private final int iconRes;

   public WeatherWarningExplain(int name, int description, String rangeValueString, int backgroundColor, int iconRes) {
      this.name = name;
      this.description = description;
      this.rangeValueString = rangeValueString;
      this.backgroundColor = backgroundColor;
      this.iconRes = iconRes;
   }

   public final int getBackgroundColor() {
      return this.backgroundColor;
   }

   public final int getDescription() {
      return this.description;
   }

   public final int getIconRes() {
      return this.iconRes;
   }

   public final int getName() {
      return this.name;
   }

   public final String getRangeValueString() {
      return this.rangeValueString;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WeatherWarningExplain)) {
         return false;
      } else {
         WeatherWarningExplain explain = (WeatherWarningExplain) other;
         if (this.name != explain.name) {
            return false;
         } else if (this.description != explain.description) {
            return false;
         } else if (!this.rangeValueString.equals(explain.rangeValueString)) {
            return false;
         } else if (this.backgroundColor != explain.backgroundColor) {
            return false;
         } else {
            return this.iconRes == explain.iconRes;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields with factor 31 in declaration order. For example, name 1, description 2,
      // range "A" (hash 65), color 3 and icon 4 give 33, then 1088, then 33731, then 1045665.
      // Large ids wrap on int overflow.
      return (((this.name * 31 + this.description) * 31 + this.rangeValueString.hashCode()) * 31 + this.backgroundColor) * 31 + this.iconRes;
   }

   @Override
   public String toString() {
      return "WeatherWarningExplain(name=" + this.name + ", description=" + this.description + ", rangValueString=" + this.rangeValueString + ", backgroundColor=" + this.backgroundColor + ", iconRes=" + this.iconRes + ")";
   }
}
