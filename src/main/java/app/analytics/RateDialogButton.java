/*
 * Maps each rate dialog outcome, including closing by back, to the key string getKey returns.
 */
package app.analytics;

public enum RateDialogButton {

  RATE_US("RateUs"),
  I_DONT_LIKE("IDontLike"),
  CLOSE_D_BY_BACK("CloseDByBack"),
  GIVE_ME_MORE_TIME("GiveMeMoreTime");

  private final String key;

  RateDialogButton(String key) {
    this.key = key;
  }

  public final String getKey() {
    return key;
  }
}
