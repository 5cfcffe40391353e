/*
 * Immutable value type, generated by AutoValue, that holds a label, description, URL, duration in
 * milliseconds and icon name. Callers get a builder from newBuilder, set each property and call
 * build, which fails if any property was left unset.
 */
package model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Settings2 {

  public abstract String getLabel();
  public abstract String getDescription();
  public abstract String getUrl();
  public abstract long getDurationMillis();
  public abstract String getIconName();

  /**
   * Built once when the class loads and shared by every caller, so its configuration comes only
   * from AdsConfig.CONFIG.
   */
  public static final com.google.firebase.encoders.DataEncoder DEFAULT = new com.google.firebase.encoders.json.JsonDataEncoderBuilder().configureWith(AdsConfig.CONFIG).build();

  /**
   * Returns a fresh builder each call, so builders are never shared between callers.
   */
  public static Builder newBuilder() {
    return new AutoValue_Settings2.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {


    public abstract Builder setLabel(String value);
    public abstract Builder setDescription(String value);
    public abstract Builder setUrl(String value);
    public abstract Builder setDurationMillis(long value);
    public abstract Builder setIconName(String value);

    public abstract Settings2 build();
  }
}
