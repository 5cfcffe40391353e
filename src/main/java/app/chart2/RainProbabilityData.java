/*
 * Value object for one precipitation point: getValue exposes the rain probability for charting,
 * next to a precipitation type and intensity. equals and hashCode both cover all three fields.
 */
package app.chart2;

import kotlin.jvm.internal.Intrinsics;
import app.weather.chart2.RainType;

public final class RainProbabilityData implements PrecipitationData {
   private final float rainProbability;

   private final RainType precipType;

   private final double precipIntensity;

   public RainProbabilityData(float rainProbability, RainType precipType, double precipIntensity) {
      // A null type is rejected here, which lets hashCode call precipType.hashCode() without a
      // null check.
      Intrinsics.checkNotNullParameter(precipType, "precipType");
      this.rainProbability = rainProbability;
      this.precipType = precipType;
      this.precipIntensity = precipIntensity;
   }

   @Override
   public double getPrecipIntensity() {
      return precipIntensity;
   }

   @Override
   public RainType getPrecipType() {
      return precipType;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof RainProbabilityData)) {
         return false;
      }

      RainProbabilityData that = (RainProbabilityData) other;

      // Float.compare and Double.compare treat NaN as equal to itself and 0.0 as different from
      // -0.0, unlike ==, which keeps equals consistent with Float.hashCode and Double.hashCode.
      if (Float.compare(this.rainProbability, that.rainProbability) != 0) {
         return false;
      }
      // Types are matched by reference, not through equals.
      if (this.precipType != that.precipType) {
         return false;
      }
      if (Double.compare(this.precipIntensity, that.precipIntensity) != 0) {
         return false;
      }
      return true;
   }

   @Override
   public float getValue() {
      return rainProbability;
   }

   @Override
   public int hashCode() {
      // Combines the field hashes with the usual multiplier of 31: hashes a, b and c give (31*a +
      // b)*31 + c.
      int result = Float.hashCode(rainProbability);
      result = 31 * result + precipType.hashCode();
      result = 31 * result + Double.hashCode(precipIntensity);
      return result;
   }

   @Override
   public String toString() {
      float rainProbability = this.rainProbability;
      RainType precipType = this.precipType;
      double precipIntensity = this.precipIntensity;
      return "RainProbabilityData(rainProbability=" + rainProbability + ", precipType=" + precipType + ", precipIntensity=" + precipIntensity + ")";
   }
}
