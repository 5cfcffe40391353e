/*
 * Holds one pollutant's air-quality series in two forms. One form is the timestamp-keyed US, CN
 * and concentration lists that addPoll fills; the other is an hour-indexed list that buildFromJson
 * decodes. For the hour-indexed list, hstart and hoffset place each index on the clock, counting
 * backwards in time. getAllDataGroupByDay fills gaps and splits the list at each hour 0,
 * getListMaxValInDay reduces the result to six daily maxima, and getStringDate labels an index
 * with its hour. getTimeInMilli and getDay likewise step back from date by whole hours.
 */
package com.weather.airquality.models.aqi.historic;

import com.weather.airquality.models.PollutantType;
import com.weather.airquality.utils.Decoder;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import utils.Logger;

import org.json.JSONObject;

import org.joda.time.format.DateTimeFormat;

public class AqiModel {

    @PollutantType
    private String polID;

    private Date date;
    private List<Pair<String, Double>> aqiUs = new ArrayList<>();
    private List<Pair<String, Double>> aqiCn = new ArrayList<>();
    private List<Pair<String, Double>> conC = new ArrayList<>();

    private List<Pair<Integer, Double>> data;
    private List<Pair<Integer, Double>> dataCn;
    public String mainUs;
    public String mainCn;

    /**
     * Hour of day (0 to 23) of date in the default time zone, set by the four-argument
     * constructor.
     */
    private long hstart;
    /**
     * Added to every index before it is mapped to an hour of day.
     */
    private int hoffset;

    public AqiModel() {
    }

    public AqiModel(String polID, Date date, List<Pair<Integer, Double>> data, int hoffset) {
        this.polID = polID;
        this.date = date;
        this.hoffset = hoffset;
        this.data = data;

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        hstart = c.get(Calendar.HOUR_OF_DAY);
    }


    /**
     * The offset is the whole hours from hourOffset up to uTime, truncated and clamped at 0; for
     * example, uTime 10800 seconds past hourOffset gives 3. It stays 0 when hourOffset is not
     * positive. date is one hour after uTime, converted from seconds to milliseconds. A missing
     * "n" or "d" key, or any exception from decoding, returns null.
     */
    public static AqiModel buildFromJson(long uTime, long hourOffset, JSONObject object) {
        try {
            int offset = 0;
            if (hourOffset > 0) {
                long off = uTime - hourOffset;
                offset = (int) (off / 3600);
                if (offset < 0) {
                    offset = 0;
                }
            }
            String polId = object.getString("n");
            String aqis = object.getString("d");
            Date date = new Date((uTime + 3600) * 1000);

            List<Pair<Integer, Double>> data = Decoder.decode(aqis);
            return new AqiModel(polId, date, data, offset);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps entries with index up to 168 (seven days of 24 hours) in their original order.
     */
    private List<Pair<Integer, Double>> getDataWeek() {
        if (data == null) return new ArrayList<>();
        List<Pair<Integer, Double>> result = new ArrayList<>();
        for (Pair<Integer, Double> item : data) {
            if (item.first <= 168)
                result.add(item);
        }

        return result;
    }

    /**
     * Missing fields are stored as 0.
     */
    public void addPoll(String date, JSONObject object) {
        aqiUs.add(new Pair<>(date, object.optDouble("aqius", 0)));
        aqiCn.add(new Pair<>(date, object.optDouble("aqicn", 0)));
        conC.add(new Pair<>(date, object.optDouble("conc", 0)));
    }


    /**
     * Turns the "T" into a space and drops the "Z", then parses in Joda's default zone. A value
     * without milliseconds doesn't match the pattern, and Joda throws IllegalArgumentException.
     */
    public void createDate(String date) {
        this.date = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS").parseDateTime(date.replace("T", " ").replace("Z", "")).toDate();
    }


    /**
     * Walks every hour from 0 to the last kept index, which assumes the indices ascend. A gap hour
     * repeats the previous entry's value, or the first entry's value before any entry is used; for
     * example, [(0,10),(2,30)] yields (0,10),(1,10),(2,30). A group closes when the hour counted
     * back from hstart reaches 0, and at the last hour. With hstart 5 and hoffset 0, the first
     * group holds indices 0 to 5 and the next holds 6 to 29.
     */
    public List<List<Pair<Integer, Double>>> getAllDataGroupByDay() {
        List<List<Pair<Integer, Double>>> result = new ArrayList<>();
        List<Pair<Integer, Double>> _tmpData = getDataWeek();
        if (_tmpData == null || _tmpData.isEmpty()) return result;

        List<Pair<Integer, Double>> tmp = new ArrayList<>();
        int end = _tmpData.get(_tmpData.size() - 1).first;
        int hoverIndex = 0;

        for (int i = 0; i <= end; i++) {

            Pair<Integer, Double> inf = _tmpData.get(hoverIndex);
            if (i < inf.first) {
                //item to prev
                if (hoverIndex != 0) {
                    inf = _tmpData.get(hoverIndex - 1);
                }
                inf = new Pair<>(i, inf.second);
            } else {
                hoverIndex++;
            }

            long dayInd = hstart - (hoffset + i);
            while (dayInd < 0) {
                dayInd += 24; // start 0h -> 23h
            }

            tmp.add(inf);
            if (dayInd == 0 || i + 1 > end) {
                result.add(new ArrayList<>(tmp));
                tmp.clear();
            }
        }

        Logger.log("getAllDataGroupByDay : " + result.size());

        return result;
    }


    /**
     * Returns the index of the last entry, not the largest one, or 0 when data is null.
     */
    public int duration() {
        if (data == null)
            return 0;

        int d = 0;
        for (Pair<Integer, Double> it : data) {
            d = it.first;
        }
        return d;
    }

    /**
     * Returns exactly six pairs unless there are no days. Extra days are dropped, and missing ones
     * repeat the last maximum at indices 24 apart; for example, four days ending at (50, 80.0)
     * gain (74, 80.0) and (98, 80.0).
     */
    public List<Pair<Integer, Double>> getListMaxValInDay() {
        List<List<Pair<Integer, Double>>> result = getAllDataGroupByDay();
        List<Pair<Integer, Double>> listMax = new ArrayList<>();
        for (List<Pair<Integer, Double>> info : result) {
            listMax.add(getMaxValueInDay(info));
        }

        if (listMax.isEmpty()) return listMax;
        if (listMax.size() > 6) {
            return new ArrayList<>(listMax.subList(0, 6));
        } else if (listMax.size() < 6) {
            Pair<Integer, Double> lastItem = listMax.get(listMax.size() - 1);
            int _size = 6 - listMax.size();
            for (int i = 0; i < _size; i++) {
                listMax.add(listMax.size(), new Pair<>(lastItem.first + (24 * (i + 1)), lastItem.second));
            }
        }

        return listMax;
    }


    public Date getDate() {
        return date;
    }

    @PollutantType
    public String getPolID() {
        return polID;
    }

    public List<Pair<Integer, Double>> getData() {
        return data;
    }

    public long getHstart() {
        return hstart;
    }

    public int getHoffset() {
        return hoffset;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setHoffset(int hoffset) {
        this.hoffset = hoffset;
    }

    public void setHstart(int hstart) {
        this.hstart = hstart;
    }


    public void setPolID(@PollutantType String polID) {
        this.polID = polID;
    }


    public String getStringDate(Pair<Integer, Double> informationInDay) {
        // Uses the same backward wrap as getAllDataGroupByDay, so the label is an hour from 0 to
        // 23.
        long day = (hstart - (informationInDay.first + hoffset));
        while (day < 0) {
            day += 24; // start 0h -> 23h
        }
        return day + "";
    }

    public long getTimeInMilli(int add) {
        return date.getTime() - (add * 3600 * 1000);
    }


    /**
     * Formats in the default locale as an abbreviated weekday followed by a two-digit day of
     * month.
     */
    public String getDay(int add) {
        Date d = new Date();
        d.setTime(date.getTime() - (add * 3600 * 1000));
        SimpleDateFormat format = new SimpleDateFormat("E dd");
        return format.format(d);
    }

    /**
     * Ties go to the later entry, since only a strictly larger running maximum is skipped. A zero
     * maximum is returned as 0.01 at the same index, and an empty day gives (0, 0.0).
     */
    public Pair<Integer, Double> getMaxValueInDay(List<Pair<Integer, Double>> informationInDay) {
        if (informationInDay.isEmpty()) return new Pair<>(0, 0.0);
        Pair<Integer, Double> maxValueInDays = informationInDay.get(0);
        for (Pair<Integer, Double> info : informationInDay) {
            if (maxValueInDays.second > info.second) continue;
            maxValueInDays = info;
        }
        if (maxValueInDays.second == 0) {
            return new Pair<>(maxValueInDays.first, 0.01);
        }

        return maxValueInDays;
    }


    public List<Pair<String, Double>> getAqiUs() {
        return aqiUs;
    }

    public List<Pair<String, Double>> getAqiCn() {
        return aqiCn;
    }

    public List<Pair<String, Double>> getConCs() {
        return conC;
    }


    public String getMainUs() {
        return mainUs;
    }

    public String getMainCn() {
        return mainCn;
    }

    public void setAqiUs(List<Pair<String, Double>> aqiUs) {
        this.aqiUs = aqiUs;
    }

    public void setAqiCn(List<Pair<String, Double>> aqiCn) {
        this.aqiCn = aqiCn;
    }

    public void setConCs(List<Pair<String, Double>> conCs) {
        this.conC = conCs;
    }

    public void setData(ArrayList<Pair<Integer, Double>> data) {
        this.data = data;
    }

    public void setMainCn(String mainCn) {
        this.mainCn = mainCn;
    }

    public void setMainUs(String mainUs) {
        this.mainUs = mainUs;
    }
}
