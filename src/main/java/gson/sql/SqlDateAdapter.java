package gson.sql;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fa.e_2;
import fa.s_2;
import fa.x_2;
import fa.y_2;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Maps java.sql.Date to text in the "MMM d, yyyy" pattern, using the default locale and time zone
 * current when the adapter is built.
 */
final class SqlDateAdapter extends x_2<Date> {
  static final y_2 FACTORY =
      new y_2() {
        @Override
        public <T> x_2<T> b(e_2 gson, TypeToken<T> typeToken) {
          // Only the exact raw type matches. Subclasses and java.util.Date get null, leaving them
          // to other factories.
          return typeToken.getRawType() == Date.class ? (x_2<T>) new SqlDateAdapter() : null;
        }
      };

  /**
   * SimpleDateFormat keeps mutable state, so every parse and format is guarded by
   * synchronized(this).
   */
  private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateAdapter() {}

  @Override
  public Date b(JsonReader in) throws IOException {
    // JSON null reads as null, and a null value writes JSON null.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    String s = in.nextString();
    try {
      synchronized (this) {
        java.util.Date utilDate = format.parse(s);
        return new Date(utilDate.getTime());
      }
    } catch (ParseException e) {
      throw new s_2(
          "Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
    }
  }

  @Override
  public void d(JsonWriter out, Date value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    String dateString;
    synchronized (this) {
      dateString = format.format(value);
    }
    out.value(dateString);
  }
}
