/*
 * Holds one stored weather alert: title, description, severity, a link and two long time values.
 * It is tied to its parent weather record by weatherEntityId. AlertDao writes and reads these
 * fields and uses weatherEntityId to load every alert of one record. The id stays null until
 * insertion assigns it.
 */
package com.obralix.weathersdk.models.weather;

/**
 * A weather alert of a forecast (an item of "alerts").
 */
public class Alert {

    private Long id;
    /**
     * Row id of the parent weather record. As a primitive it is 0 until set, matching its NOT NULL
     * column.
     */
    private long weatherEntityId;
    private String title;
    private String description;
    private String severity;
    private String uri;
    /**
     * time and expires are primitives stored in NOT NULL INTEGER columns, so an unset value is
     * stored as 0.
     */
    private long time;
    private long expires;

    public Alert() {
    }

    public Alert(Long id, long weatherEntityId, String title, String description, String severity, String uri, long time, long expires) {
        this.id = id;
        this.weatherEntityId = weatherEntityId;
        this.title = title;
        this.description = description;
        this.severity = severity;
        this.uri = uri;
        this.time = time;
        this.expires = expires;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getWeatherEntityId() {
        return weatherEntityId;
    }

    public void setWeatherEntityId(long weatherEntityId) {
        this.weatherEntityId = weatherEntityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }
}
