/*
 * Contract for getting long and short display text from a QuietTime.
 */
package app.weather.location;

import schedule.time.QuietTime;

public interface LocationTextSource {
    String getLongName(QuietTime time);

    String getShortName(QuietTime time);
}
