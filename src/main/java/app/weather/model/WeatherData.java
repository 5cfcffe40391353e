/*
 * Pairs an address with the weather entity for it and compares them by value. The address is
 * required and null-checked in the constructor, while the weather entity may be null.
 */
package app.weather.model;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherData {
    private final Address address;
    private final WeatherEntity weatherEntity;

    public WeatherData(Address address, WeatherEntity weatherEntity2) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
        this.weatherEntity = weatherEntity2;
    }

    public final Address getAddress() {
        return this.address;
    }

    public final WeatherEntity getWeatherEntity() {
        return this.weatherEntity;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeatherData)) {
            return false;
        }
        WeatherData weatherData = (WeatherData) other;
        // Intrinsics.areEqual treats two nulls as equal, so two records with the same address and
        // no weather entity are equal.
        if (!Intrinsics.areEqual(this.address, weatherData.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weatherEntity, weatherData.weatherEntity)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null weather entity adds 0, so a record without weather hashes to 31 times the address
        // hash.
        int result = this.address.hashCode() * 31;
        WeatherEntity weatherEntity2 = this.weatherEntity;
        return result + (weatherEntity2 == null ? 0 : weatherEntity2.hashCode());
    }

    @Override
    public String toString() {
        return "WeatherData(address=" + this.address + ", weatherEntity=" + this.weatherEntity + ')';
    }
}
