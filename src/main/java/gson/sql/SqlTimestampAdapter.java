package gson.sql;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import fa.e_2;
import fa.x_2;
import fa.y_2;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Reads and writes Timestamp through the java.util.Date adapter, so only what that adapter
 * preserves survives a round trip.
 */
class SqlTimestampAdapter extends x_2<Timestamp> {
  static final y_2 FACTORY =
      new y_2() {
        @Override
        public <T> x_2<T> b(e_2 gson, TypeToken<T> typeToken) {
          if (typeToken.getRawType() == Timestamp.class) {
            // Looked up once, when the factory builds the adapter, not on every read.
            final x_2<Date> dateTypeAdapter = gson.o(Date.class);
            return (x_2<T>) new SqlTimestampAdapter(dateTypeAdapter);
          }
          return null;
        }
      };

  private final x_2<Date> dateTypeAdapter;

  private SqlTimestampAdapter(x_2<Date> dateTypeAdapter) {
    this.dateTypeAdapter = dateTypeAdapter;
  }

  @Override
  public Timestamp b(JsonReader in) throws IOException {
    Date date = dateTypeAdapter.b(in);
    // A null date stays null. The result keeps only getTime()'s millisecond precision.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void d(JsonWriter out, Timestamp value) throws IOException {
    dateTypeAdapter.d(out, value);
  }
}
