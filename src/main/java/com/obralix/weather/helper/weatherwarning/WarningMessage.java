/*
 * Carries one warning for one address: its type, display title and message lines, the value that
 * raised it, a severity level and an icon id. Equality depends only on address id, type and value,
 * so two messages for the same address, type and value count as equal even when their titles or
 * text differ. Clones are shallow and share the message list and value with the original.
 */
package com.obralix.weather.helper.weatherwarning;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WarningMessage implements Cloneable, Serializable {

    private final int level;
    private final int msgIcon;
    private final WarningType messageType;
    private final long addressId;
    private final String addressName;
    private final String title;
    private final List<String> message;
    private final Object value;

    public WarningMessage(WarningType messageType, long addressId,
                          String addressName, String title,
                          List<String> message, Object value, int level, int msgIcon) {
        this.messageType = messageType;
        this.addressId = addressId;
        this.addressName = addressName;
        this.title = title;
        this.message = message;
        this.value = value;
        this.level = level;
        this.msgIcon = msgIcon;
    }

    public long getAddressId() {
        return this.addressId;
    }

    public String getAddressName() {
        return this.addressName;
    }

    public int getLevel() {
        return level;
    }

    public List<String> getMessage() {
        return this.message;
    }

    public WarningType getMessageType() {
        return this.messageType;
    }

    public int getMsgIcon() {
        return this.msgIcon;
    }

    public String getTitle() {
        return this.title;
    }

    public Object getValue() {
        return this.value;
    }

    /**
     * A null or empty addressName gives the bare title; otherwise "Home" and "Rain" become "Home -
     * Rain".
     */
    public String getTitleWithAddressName() {
        return TextUtils.isEmpty(this.addressName) ? this.title : this.addressName + " - " + this.title;
    }

    @Override
    public Object clone() {
        try {
            // The class implements Cloneable, so Object.clone succeeds here and the catch branch
            // is not taken in practice.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int hashCode() {
        // Every object field here is dereferenced, so messageType, addressName, title, message and
        // value must all be non-null or this throws NullPointerException.
        int result = this.messageType.hashCode();
        result = 31 * result + this.addressName.hashCode();
        result = 31 * result + this.title.hashCode();
        result = 31 * result + this.message.hashCode();
        result = 31 * result + this.value.hashCode();
        result = 31 * result + this.level;
        result = 31 * result + this.msgIcon;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WarningMessage)) {
            return false;
        }
        if (this.addressId != ((WarningMessage) other).addressId) {
            return false;
        }
        if (this.messageType != ((WarningMessage) other).messageType) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((WarningMessage) other).value);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the caught exception propagates unchanged.
        throw (T) thrown;
    }
}
