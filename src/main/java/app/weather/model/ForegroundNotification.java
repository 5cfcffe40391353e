/*
 * Immutable value describing a foreground notification: its id, channel name and id, importance,
 * title and content. Equality and hashing use all six fields, so two instances built from the same
 * arguments are interchangeable in comparisons and as map keys. Only the title and content have
 * getters.
 */
package app.weather.model;

import kotlin.jvm.internal.Intrinsics;

public final class ForegroundNotification {
    private final int notificationId;
    private final String channelName;
    private final String channelId;
    private final int importance;
    private final String title;
    private final String content;

    /**
     * Each String argument is checked against null and the call throws if one is null, which lets
     * equals and hashCode use the string fields without null guards.
     */
    public ForegroundNotification(int notificationId, String channelName, String channelId, int importance, String title, String content) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.notificationId = notificationId;
        this.channelName = channelName;
        this.channelId = channelId;
        this.importance = importance;
        this.title = title;
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForegroundNotification)) {
            return false;
        }
        ForegroundNotification foregroundNotification = (ForegroundNotification) other;
        if (this.notificationId != foregroundNotification.notificationId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelName, foregroundNotification.channelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, foregroundNotification.channelId)) {
            return false;
        }
        if (this.importance != foregroundNotification.importance) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, foregroundNotification.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, foregroundNotification.content)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain in field declaration order, and int overflow simply
        // wraps. With every other field fixed, raising importance by 1 raises the hash by 31 × 31
        // = 961, because two more fields follow it in the chain.
        return (((((((((this.notificationId * 31) + this.channelName.hashCode()) * 31) + this.channelId.hashCode()) * 31) + this.importance) * 31) + this.title.hashCode()) * 31) + this.content.hashCode();
    }

    @Override
    public String toString() {
        return "ForegroundNotification(notificationId=" + this.notificationId + ", channelName=" + this.channelName + ", channelId=" + this.channelId + ", importance=" + this.importance + ", title=" + this.title + ", content=" + this.content + ')';
    }
}
