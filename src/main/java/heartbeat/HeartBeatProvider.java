package heartbeat;

/** Supplies the stored heartbeats as an encoded header value. */
public interface HeartBeatProvider {

  /**
   * Returns the stored heartbeats as a gzipped, base64-encoded JSON string, or an empty string
   * while the user is locked.
   */
  com.google.android.gms.tasks.Task<String> getHeartBeatHeader();
}
