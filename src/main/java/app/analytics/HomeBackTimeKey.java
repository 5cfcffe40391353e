/*
 * Holds the single key string "Home_Back_Time", returned by getKey.
 */
package app.analytics;

public enum HomeBackTimeKey {
  HOME_BACK_TIME("Home_Back_Time");

  private final String key;

  HomeBackTimeKey(String key) {
    this.key = key;
  }

  public final String getKey() {
    return key;
  }
}
