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
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Maps java.sql.Time to a 12-hour "hh:mm:ss a" string. The parsed value has no date fields, so
 * they take the formatter's defaults.
 */
final class SqlTimeAdapter extends x_2<Time> {
  static final y_2 FACTORY =
      new y_2() {
        @Override
        public <T> x_2<T> b(e_2 gson, TypeToken<T> typeToken) {
          return typeToken.getRawType() == Time.class ? (x_2<T>) new SqlTimeAdapter() : null;
        }
      };

  /**
   * SimpleDateFormat keeps mutable state, hence the synchronized(this) around parse and format.
   */
  private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() {}

  @Override
  public Time b(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    String s = in.nextString();
    try {
      synchronized (this) {
        java.util.Date date = format.parse(s);
        return new Time(date.getTime());
      }
    } catch (ParseException e) {
      // Unparseable text is rethrown with the input and the JSON path for locating it.
      throw new s_2(
          "Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
    }
  }

  @Override
  public void d(JsonWriter out, Time value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    String timeString;
    synchronized (this) {
      timeString = format.format(value);
    }
    out.value(timeString);
  }
}
