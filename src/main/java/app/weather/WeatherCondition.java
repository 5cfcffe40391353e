/*
 * Converts weather icon slugs into signed integer codes and back into slugs, icon names and
 * labels. Codes 1 to 12 are daytime conditions, and the negative of a code is its night variant.
 * adjustedCode runs iconToCode and then adjustForNight, which may call absoluteCode to switch
 * cloudy, snow or sleet to night outside 6 to 19. isKnownCode checks codes against the set held by
 * ContextProvider. The only instance is created in the static block.
 */
package app.weather;

import kotlin.text.StringsKt;

import app.context.ContextProvider;

/**
 * Thuần logic map tên icon ↔ mã thời tiết + điều chỉnh theo giờ (mã âm là ban đêm).
 */
public final class WeatherCondition {
   public static final WeatherCondition INSTANCE;

   private WeatherCondition() {
   }

   /**
    * Trả về mã dương nếu không phải đêm, ngược lại trả về mã âm.
    */
   public final int absoluteCode(int code, boolean isNight) {
      // Zero is not a weather state, so it throws instead of returning a code with no sign to
      // flip.
      if (code == 0) {
         throw new RuntimeException("Kh\u00f4ng pha\u0309i state cu\u0309a weather");
      } else {
         // The sign is flipped only when it disagrees with isNight: (3, true) gives -3, (-3, true)
         // stays -3, and (-3, false) gives 3.
         if (code < 0 ^ isNight) {
            code = -code;
         }

         return code;
      }
   }

   /**
    * Với cloudy/snow/sleet ngoài khung giờ 6–19 thì chuyển sang mã đêm; mã đêm hoặc khi shiftActive thì giữ nguyên.
    */
   public final int adjustForNight(int code, int endTimeMinute, boolean shiftActive) {
      if (this.isNight(code)) {
         return code;
      } else {
         // When shiftActive is true, a day code is returned unchanged whatever endTimeMinute is.
         if (shiftActive) {
            return code;
         } else {
            boolean hasNightVariant;
            switch (code) {
            case 3:
            case 9:
            case 10:
               hasNightVariant = true;
               break;
            default:
               hasNightVariant = false;
            }

            // Only codes 3, 9 and 10 change: (9, 20, false) gives -9, while (9, 12, false) stays 9
            // and (5, 22, false) stays 5.
            if (hasNightVariant && (6 > endTimeMinute || endTimeMinute >= 19)) {
               return this.absoluteCode(code, true);
            }

            return code;
         }
      }
   }

   /**
    * Áp trực tiếp từ tên icon và thời gian.
    */
   public final int adjustedCode(String iconName, int endTimeMinute, boolean shiftActive) {
      return this.adjustForNight(this.iconToCode(iconName), endTimeMinute, shiftActive);
   }

   public final boolean isKnownCode(int code) {
      return ContextProvider.INSTANCE.knownCodes().contains(code);
   }

   public final boolean isNight(int code) {
      boolean night;
      if (code < 0) {
         night = true;
      } else {
         night = false;
      }

      return night;
   }

   /**
    * Night codes map to the day name with a "_n" suffix; 0 and anything outside -12..12 yield an
    * empty string.
    */
   public final String toIconName(int code) {
      String iconName;
      switch (code) {
      case -12:
         iconName = "tornado_n";
         break;
      case -11:
         iconName = "hail_n";
         break;
      case -10:
         iconName = "sleet_n";
         break;
      case -9:
         iconName = "snow_n";
         break;
      case -8:
         iconName = "storm_n";
         break;
      case -7:
         iconName = "hazy_n";
         break;
      case -6:
         iconName = "fog_n";
         break;
      case -5:
         iconName = "rain_n";
         break;
      case -4:
         iconName = "low_cloudy_n";
         break;
      case -3:
         iconName = "cloudy_n";
         break;
      case -2:
         iconName = "windy_n";
         break;
      case -1:
         iconName = "clear_n";
         break;
      case 1:
         iconName = "clear";
         break;
      case 2:
         iconName = "windy";
         break;
      case 3:
         iconName = "cloudy";
         break;
      case 4:
         iconName = "low_cloudy";
         break;
      case 5:
         iconName = "rain";
         break;
      case 6:
         iconName = "fog";
         break;
      case 7:
         iconName = "hazy";
         break;
      case 8:
         iconName = "storm";
         break;
      case 9:
         iconName = "snow";
         break;
      case 10:
         iconName = "sleet";
         break;
      case 11:
         iconName = "hail";
         break;
      case 12:
         iconName = "tornado";
         break;
      default:
         iconName = "";
      }

      return iconName;
   }

   // Null and unknown names fall back to cloudy (3).
   public final int iconToCode(String iconName) {
      // "cloudy" has no case of its own and reaches 3 through this default, as any unlisted slug
      // does.
      int code = 3;
      if (iconName != null) {
         switch (iconName) {
         case "partly-cloudy-night":
            code = -4;
            break;
         case "thunderstorm":
            code = 8;
            break;
         case "clear-day":
            code = 1;
            break;
         case "tornado":
            code = 12;
            break;
         case "fog":
            code = 6;
            break;
         case "hail":
            code = 11;
            break;
         case "hazy":
            code = 7;
            break;
         case "rain":
            code = 5;
            break;
         case "snow":
            code = 9;
            break;
         case "wind":
            code = 2;
            break;
         case "sleet":
            code = 10;
            break;
         case "clear-night":
            code = -1;
            break;
         case "partly-cloudy-day":
            code = 4;
            break;
         default:
            break;
         }
      }

      return code;
   }

   public final String codeToSlug(int code) {
      String slug;
      // Day and night share one slug except for 1/-1 and 4/-4; 7, -7, 0 and any code outside the
      // listed cases yield "cloudy".
      switch (code) {
      case -12:
      case 12:
         slug = "tornado";
         break;
      case -11:
      case 11:
         slug = "hail";
         break;
      case -10:
      case 10:
         slug = "sleet";
         break;
      case -9:
      case 9:
         slug = "snow";
         break;
      case -8:
      case 8:
         slug = "thunderstorm";
         break;
      case -7:
      default:
         slug = "cloudy";
         break;
      case -6:
      case 6:
         slug = "fog";
         break;
      case -5:
      case 5:
         slug = "rain";
         break;
      case -4:
         slug = "partly-cloudy-night";
         break;
      case -3:
      case 3:
         slug = "cloudy";
         break;
      case -2:
      case 2:
         slug = "wind";
         break;
      case -1:
         slug = "clear-night";
         break;
      case 1:
         slug = "clear-day";
         break;
      case 4:
         slug = "partly-cloudy-day";
      }

      return slug;
   }

   public final String codeToLabel(int code) {
      // Removes "-day" and "-night", turns the remaining hyphens into spaces and upper-cases the
      // first letter, so -4 gives "partly-cloudy-night", then "partly cloudy", then "Partly
      // cloudy".
      String slug = StringsKt.replace(StringsKt.replace(StringsKt.replace(this.codeToSlug(code), "-day", "", false), "-night", "", false), "-", " ", false);
      String label = slug;
      if (slug.length() > 0) {
         StringBuilder builder = new StringBuilder();
         char first = Character.toUpperCase(slug.charAt(0));
         String rest = slug.substring(1);
         label = builder.append(first).append(rest).toString();
      }

      return label;
   }

   public final String codeToDefaultName(int code) {
      String name;
      // Matches codeToSlug except that 7 and -7 give "hazy", and 0 or any unlisted code gives
      // "clear-day".
      switch (code) {
      case -12:
      case 12:
         name = "tornado";
         break;
      case -11:
      case 11:
         name = "hail";
         break;
      case -10:
      case 10:
         name = "sleet";
         break;
      case -9:
      case 9:
         name = "snow";
         break;
      case -8:
      case 8:
         name = "thunderstorm";
         break;
      case -7:
      case 7:
         name = "hazy";
         break;
      case -6:
      case 6:
         name = "fog";
         break;
      case -5:
      case 5:
         name = "rain";
         break;
      case -4:
         name = "partly-cloudy-night";
         break;
      case -3:
      case 3:
         name = "cloudy";
         break;
      case -2:
      case 2:
         name = "wind";
         break;
      case -1:
         name = "clear-night";
         break;
      case 0:
      default:
         name = "clear-day";
         break;
      case 4:
         name = "partly-cloudy-day";
      }

      return name;
   }

   static {
      WeatherCondition instance = new WeatherCondition();
      INSTANCE = instance;
   }

   // Default-argument bridge: bit 4 of the mask leaves shiftActive at false.
   public static int adjustedCode$default(WeatherCondition condition, String iconName, int endTimeMinute, boolean shiftActive, int mask, Object unused) {
      // When bit 4 is set the passed shiftActive is ignored, so a night switch outside 6 to 19 can
      // still happen.
      if ((mask & 4) != 0) {
         shiftActive = false;
      }

      return condition.adjustedCode(iconName, endTimeMinute, shiftActive);
   }
}
