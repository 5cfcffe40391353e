/*
 * Records heartbeat entries (a wall-clock time plus the current user-agent string) into a
 * HeartBeatStore and later drains them into a header value. flushHeartBeats runs recordHeartBeat
 * on the background executor, and getHeartBeatHeader runs buildHeartBeatPayload there. That method
 * reads all records, deletes them from the store, and encodes them as version "2" JSON that is
 * gzipped and then turned into URL-safe Base64 without padding or line breaks. Neither path
 * touches the store while the user is locked. recordHeartBeat, buildHeartBeatPayload and
 * getHeartBeatFlag are synchronized on the controller, so they never interleave.
 */
package heartbeat;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import com.google.firebase.inject.Provider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.components.Dependency;

import useragent.UserAgentSource;

public class HeartBeatController implements HeartBeatProvider, HeartBeatFlagProvider {

  /**
   * With the private constructor, every get() builds a new HeartBeatStore for the same context and
   * persistence key.
   */
  private final Provider<HeartBeatStore> store;
  /**
   * Only its size is read; an empty set makes flushHeartBeats return at once.
   */
  private final Set<HeartBeatSource> registrars;
  private final Executor executor;
  private final Provider<UserAgentSource> heartBeatInfo;
  private final Context context;

  /**
   * Wraps store creation in a Provider, so no store is built until a method first calls get().
   */
  private HeartBeatController(
      Context context,
      String persistenceKey,
      Set<HeartBeatSource> registrars,
      Provider<UserAgentSource> heartBeatInfo,
      Executor executor) {
    this(
        new Provider() {
          @Override
          public Object get() {
            return createStore(context, persistenceKey);
          }
        },
        registrars,
        executor,
        heartBeatInfo,
        context);
  }

  HeartBeatController(
      Provider<HeartBeatStore> dataStore,
      Set<HeartBeatSource> registrars,
      Executor executor,
      Provider<UserAgentSource> heartBeatInfo,
      Context context) {
    this.store = dataStore;
    this.registrars = registrars;
    this.executor = executor;
    this.heartBeatInfo = heartBeatInfo;
    this.context = context;
  }

  /** Builds the component registration for this controller. */
  public static Component<HeartBeatController> getComponent() {
    // The same Qualified key is declared as a dependency here and looked up in createInstance, so
    // the two must stay in step.
    final Qualified executor = Qualified.qualified(com.google.firebase.annotations.concurrent.Background.class, Executor.class);
    return Component.builder(HeartBeatController.class, HeartBeatProvider.class, HeartBeatFlagProvider.class)
        .add(Dependency.required(Context.class))
        .add(Dependency.required(com.google.firebase.FirebaseApp.class))
        .add(Dependency.setOf(HeartBeatSource.class))
        .add(Dependency.requiredProvider(UserAgentSource.class))
        .add(Dependency.required(executor))
        .factory(container -> createInstance(executor, container))
        .build();
  }

  /**
   * The FirebaseApp persistence key scopes the store to that app instance.
   */
  private static HeartBeatController createInstance(Qualified background, ComponentContainer container) {
    return new HeartBeatController(
        container.get(Context.class),
        container.get(com.google.firebase.FirebaseApp.class).getPersistenceKey(),
        container.setOf(HeartBeatSource.class),
        container.getProvider(UserAgentSource.class),
        (Executor) container.get(background));
  }

  private synchronized String buildHeartBeatPayload() throws IOException, JSONException {
    HeartBeatStore heartBeatStore = store.get();
    List<HeartBeatRecord> heartBeats = heartBeatStore.getAllHeartBeats();
    // Records are deleted right after being read, before any JSON or compression work runs.
    heartBeatStore.deleteAllHeartBeats();
    JSONArray heartBeatRecords = new JSONArray();
    for (int i = 0; i < heartBeats.size(); ++i) {
      HeartBeatRecord record = heartBeats.get(i);
      // Each record becomes an object such as {"agent": ..., "dates": [...]}; two records give a
      // "heartbeats" array of two such objects.
      JSONObject recordJSON = new JSONObject();
      recordJSON.put("agent", record.getUserAgent());
      JSONArray dates = new JSONArray(record.getDates());
      recordJSON.put("dates", dates);
      heartBeatRecords.put(recordJSON);
    }
    JSONObject heartBeatPayload = new JSONObject();
    heartBeatPayload.put("heartbeats", heartBeatRecords);
    heartBeatPayload.put("version", "2");
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    // Resources close in reverse order, so the gzip stream closes first and pushes its trailer and
    // the final Base64 characters into b. Only after that is b complete enough to read at the
    // return below.
    try (Base64OutputStream base64OutputStream =
            new Base64OutputStream(b, Base64.NO_PADDING | Base64.URL_SAFE | Base64.NO_WRAP);
        OutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
      gzipOutputStream.write(heartBeatPayload.toString().getBytes("UTF-8"));
    }
    // The bytes are URL-safe Base64 and therefore ASCII, so decoding them as UTF-8 is exact.
    return b.toString("UTF-8");
  }

  private static HeartBeatStore createStore(Context context, String persistenceKey) {
    return new HeartBeatStore(context, persistenceKey);
  }

  /**
   * Returns Void so it can serve as the callable for Tasks.call in flushHeartBeats.
   */
  private synchronized Void recordHeartBeat() {
    long now = System.currentTimeMillis();
    HeartBeatStore heartBeatStore = store.get();
    heartBeatStore.storeHeartBeat(now, heartBeatInfo.get().getUserAgent());
    return null;
  }

  @Override
  public com.google.android.gms.tasks.Task<String> getHeartBeatHeader() {
    // When UserManagerCompat.isUserUnlocked(context) is false, an empty header comes back and the store is not read or
    // drained.
    return !UserManagerCompat.isUserUnlocked(context)
        ? com.google.android.gms.tasks.Tasks.forResult("")
        : com.google.android.gms.tasks.Tasks.call(executor, () -> buildHeartBeatPayload());
  }

  @Override
  public synchronized HeartBeatFlagProvider.Flag getHeartBeatFlag(String heartBeatTag) {
    long now = System.currentTimeMillis();

    HeartBeatStore heartBeatStore = store.get();
    if (heartBeatStore.shouldSendGlobalHeartBeat(now)) {
      heartBeatStore.markGlobalHeartBeatSent();
      return HeartBeatFlagProvider.Flag.GLOBAL;
    }
    return HeartBeatFlagProvider.Flag.NONE;
  }

  /**
   * Resolves to a completed null Task without touching the store when there are no registrars or
   * the user is locked; otherwise the record is written on the executor.
   */
  public com.google.android.gms.tasks.Task<Void> flushHeartBeats() {
    if (registrars.size() <= 0) {
      return com.google.android.gms.tasks.Tasks.forResult(null);
    }
    return !UserManagerCompat.isUserUnlocked(context)
        ? com.google.android.gms.tasks.Tasks.forResult(null)
        : com.google.android.gms.tasks.Tasks.call(executor, () -> recordHeartBeat());
  }
}
