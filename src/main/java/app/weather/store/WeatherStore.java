/*
 * Persists and reads weather app data through a shared greenDAO DaoSession: saved addresses, the
 * current-location address, weather snapshots with their nested rows, city lists, geocoding places
 * and search results. Weather writes store the parent row before its children, because each child
 * row stores the id the parent gets on save. Most methods return early or return an empty result
 * when the session is null; the rest catch the failure and log it. Changes to addresses, the
 * current location and weather data are posted as TimedEvent objects on the default EventBus. Many
 * reads call detachAll first, so they return new objects read from the database rather than
 * objects cached earlier.
 */
package app.weather.store;

import android.os.SystemClock;
import android.text.TextUtils;

import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.AddressDao;
import com.obralix.weathersdk.models.DaoSession;
import com.obralix.weathersdk.models.FamousCity;
import com.obralix.weathersdk.models.FamousCityDao;
import com.obralix.weathersdk.models.GeoPlace;
import com.obralix.weathersdk.models.GeoPlaceDao;
import com.obralix.weathersdk.models.LocalCity;
import com.obralix.weathersdk.models.LocalCityDao;
import com.obralix.weathersdk.models.location.SearchAddress;
import com.obralix.weathersdk.models.location.SearchAddressDao;
import com.obralix.weathersdk.models.location.SearchAddressEntity;
import com.obralix.weathersdk.models.weather.Alert;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.Daily;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.DataHour;
import com.obralix.weathersdk.models.weather.Hourly;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.obralix.weathersdk.models.weather.WeatherEntityDao;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import utils.Logger;

import utils.NetworkUtils2;

import org.greenrobot.greendao.AbstractDao;

import app.event.AppEventType;
import app.event.TimedEvent;

/**
 * Contains encapsulates the methods for interacting with the database
 *
 */
public class WeatherStore {

    /**
     * Shared by every method; when it is null, most methods do nothing or return null or an empty
     * list, while getAddress, the activate methods and the current-address getters rely on
     * catching the resulting exception.
     */
    private final DaoSession daoSession;

    /**
     * The session is stored as given; a null session is accepted and turns most calls into no-ops.
     */
    public WeatherStore(DaoSession daoSession) {
        this.daoSession = daoSession;
    }


    /**
     * Merge the stored daily data of the address with the days from the given list that come after the last stored day
     */
    private List<DataDay> mergeDailyData(long addressId, List<DataDay> daily) {
        // Reads the weather linked to the address row, not the 30-day entity that getWeather30Days
        // looks up.
        WeatherEntity entity = getWeatherEntity(addressId);

        List<DataDay> mergedList = new ArrayList<>();

        if (entity != null && entity.getDaily() != null && !NetworkUtils2.isEmpty(entity.getDaily().getData())) {
            // Only the list is copied, so the id reset below changes the same DataDay objects that
            // the stored entity holds.
            List<DataDay> previousDays = new ArrayList<>(entity.getDaily().getData());

            // The last stored element is taken as the latest day, so the stored list is assumed to
            // be in ascending time order.
            DataDay lastDay = previousDays.get(previousDays.size() - 1);

            long lastDayInMilliseconds = lastDay.getTime();

            mergedList.addAll(previousDays);

            // reset the ids so the stored days are saved again as new rows
            for (DataDay dataDay : mergedList) {
                // With a null id, a later save inserts each stored day as a new row instead of
                // updating the old one.
                dataDay.setId(null);
            }

            if (daily != null) {
                // compare all days and store only the days that are in future compared to the existing ones
                for (DataDay dataDay : daily) {
                    // Only strictly later days are appended. For example, with stored times 100,
                    // 200 and 300 and incoming times 200, 300, 400 and 500, the result is 100,
                    // 200, 300, 400, 500.
                    if (dataDay.getTime() > lastDayInMilliseconds) {
                        mergedList.add(dataDay);
                    }
                }
            }
        }
        else if (daily != null) {
            // With nothing stored, the incoming days are used as they are; with both sides empty
            // or null, the result is an empty list, never null.
            mergedList.addAll(daily);
        }

        return mergedList;
    }

    /**
     * Save a WeatherEntity object in the database
     */
    private void saveWeatherEntity(long addressId, WeatherEntity weatherEntity) {
        // Without a session nothing is written and the caller gets no error.
        if (this.daoSession == null) {
            return;
        }

        AbstractDao<WeatherEntity, Long> weatherEntityDao = this.daoSession.getWeatherEntityDao();

        // delete old weather data if any
        try {
            // Every non-hourly-by-time entity of the address is removed together with its
            // children, so the address keeps only the snapshot saved below. A failure here is
            // printed and the save goes on.
            List<WeatherEntity> weatherEntities = weatherEntityDao.queryBuilder().where(WeatherEntityDao.Properties.AddressId.eq(addressId), WeatherEntityDao.Properties.IsHourlyByTime.eq(false)).build().list();

            if (weatherEntities != null && !weatherEntities.isEmpty()) {
                for (WeatherEntity we : weatherEntities) {
                    deleteWeatherEntity(we);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // save currently data
        AbstractDao<Currently, Long> currentlyDao = this.daoSession.getCurrentlyDao();
        Currently currently = weatherEntity.currently;
        // The parent row is saved first so that getId() returns the generated key that is copied
        // into the children below. This also means currently, hourly and daily must be set on the
        // entity, and hourly.data and daily.data must be non-null, because they are used without
        // checks.
        currentlyDao.save(currently);
        weatherEntity.setCurrently(currently);

        // save hourly data
        AbstractDao<Hourly, Long> hourlyDao = this.daoSession.getHourlyDao();
        Hourly hourly = weatherEntity.hourly;
        hourlyDao.save(hourly);
        weatherEntity.setHourly(hourly);

        AbstractDao<DataHour, Long> dataHourLongAbstractDao = this.daoSession.getDataHourDao();
        List<DataHour> listDataHours = hourly.data;
        for (DataHour dataHour : listDataHours) {
            dataHour.setHourlyId(hourly.getId());
        }
        // The hour rows are written in one transaction, but the whole method is not one
        // transaction, so a failure part way through leaves the rows saved before it.
        dataHourLongAbstractDao.saveInTx(listDataHours);

        // save daily data
        AbstractDao<Daily, Long> dailyDao = this.daoSession.getDailyDao();
        Daily daily = weatherEntity.daily;
        dailyDao.save(daily);
        weatherEntity.setDaily(daily);

        AbstractDao<DataDay, Long> dataDayLongAbstractDao = this.daoSession.getDataDayDao();
        List<DataDay> listDataDay = daily.data;

        for (DataDay dataDay : listDataDay) {
            dataDay.setDailyId(daily.getId());
        }

        dataDayLongAbstractDao.saveInTx(listDataDay);

        // The timestamp is time since boot, not wall-clock time, so it can only be compared with
        // other elapsedRealtime values from the same boot.
        weatherEntity.setUpdated(SystemClock.elapsedRealtime());

        weatherEntity.setAddressId(addressId);

        // The entity is saved before the alerts because each alert stores the entity's generated
        // id.
        weatherEntityDao.save(weatherEntity);

        List<Alert> listAlerts = weatherEntity.alerts;

        if (listAlerts != null) {
            // save alerts if any present

            for (int i = 0; i < listAlerts.size(); ++i) {
                Alert alert = listAlerts.get(i);
                alert.setWeatherEntityId(weatherEntity.getId());
            }

            this.daoSession.getAlertDao().saveInTx(listAlerts);
        }
    }

    /**
     * The parent SearchAddress is saved first so that its id exists before it is copied into each
     * result row. Any exception is logged and not rethrown, and rows written before the failure
     * stay in the database.
     */
    public void saveSearchAddress(SearchAddress searchAddress, List<SearchAddressEntity> addressEntities) {
        if (daoSession != null) {
            try {
                daoSession.getSearchAddressDao().save(searchAddress);
                if (addressEntities != null && !addressEntities.isEmpty()) {
                    AbstractDao<SearchAddressEntity, Long> searchAddressEntityDao = daoSession.getSearchAddressEntityDao();
                    for (SearchAddressEntity addressEntity : addressEntities) {
                        addressEntity.setSearchAddressId(searchAddress.getId());
                        searchAddressEntityDao.save(addressEntity);
                    }
                }
            }
            catch (Exception ex) {
                Logger.logException(ex);
            }
        }
    }

    /***
     * If address does not exists return inserted
     * if address exists returns existing address
     */
    public Address saveAddress(Address address, boolean isChange) {
        // Without a session the input is returned unsaved and keeps a null id.
        if (daoSession == null) {
            return address;
        }

        AbstractDao<Address, Long> addressDao = daoSession.getAddressDao();

        // Names decide identity: a stored address with the same name is returned in place of the
        // argument, and the argument is discarded.
        Address insertedAddress = findAddressByName(address.getAddressName());

        // add address only if there aren't any address with the same name
        if (insertedAddress == null) {
            // Only active, non-ad addresses are counted, in ascending priority, so the last
            // element has the highest priority.
            List<Address> addresses = getAddresses();
            // place the new address after the last one when its priority is above 2
            if (!addresses.isEmpty()) {
                Address lastAddress = addresses.get(addresses.size() - 1);
                // When the last address has priority 5, the new one gets 6; when it has 2 or less,
                // the new one keeps the priority it came with.
                if (lastAddress.getPriority() > 2) {
                    address.setPriority(lastAddress.getPriority() + 1);
                }
            }

            address.setCreated(System.currentTimeMillis());

            // The insert assigns the id that the event below carries.
            addressDao.insert(address);
            // A famous city row with exactly the same coordinates is marked selected, so the city
            // list can show it as already added.
            if (address.getIsActive())
                selectFamousCity(address.getLatitude(), address.getLongitude());

            // When isChange is false the insert is silent, which lets a caller add several
            // addresses before it notifies anyone.
            if (isChange) {
                TimedEvent event = new TimedEvent(AppEventType.ADDRESS_LIST_CHANGED);
                event.addressId = address.getId();
                EventBus.getDefault().post(event);
            }
        }
        else {
            address = insertedAddress;
        }

        return address;
    }

    public void saveGeoPlace(GeoPlace geoPlace) {
        if (daoSession != null) {
            daoSession.getGeoPlaceDao().save(geoPlace);
        }
    }

    /**
     * The day list is rebuilt as stored days plus newer incoming days, and the result is written
     * as a new entity flagged as 30-day data.
     */
    public void saveWeather30Days(long addressId, WeatherEntity weatherEntity) {
        if (daoSession == null) {
            return;
        }

        AbstractDao<WeatherEntity, Long> weatherEntityDao = daoSession.getWeatherEntityDao();
        AbstractDao<Daily, Long> dailyLongAbstractDao = daoSession.getDailyDao();

        // Finds the previous 30-day entity of this address; only that WeatherEntity row is deleted
        // below, through the DAO.
        WeatherEntity existingWeatherEntity = getWeather30Days(addressId);

        // With no earlier 30-day entity for the address, the new one is simply added.
        if (existingWeatherEntity != null) {
            weatherEntityDao.delete(existingWeatherEntity);
        }

        // merge the data from api to db
        List<DataDay> listOfDays = mergeDailyData(addressId, weatherEntity.daily.data);

        // replace with the merged list
        weatherEntity.daily.data = listOfDays;

        // save daily
        Daily daily = weatherEntity.daily;
        // save() inserts when the Daily id is null and updates otherwise; the resulting id is then
        // copied into every merged day.
        dailyLongAbstractDao.save(daily);
        weatherEntity.setDaily(daily);

        for (DataDay dailyData : listOfDays) {
            dailyData.setDailyId(daily.getId());
        }
        // save data days
        daoSession.getDataDayDao().saveInTx(listOfDays);

        //set weather entity flag for data 30 days
        weatherEntity.setIsData30Days(true);
        // Uses time since boot, the same clock as saveWeatherEntity.
        weatherEntity.setUpdated(SystemClock.elapsedRealtime());
        weatherEntity.setAddressId(addressId);
        weatherEntityDao.save(weatherEntity);
    }

    /**
     * Hourly-by-time snapshots are keyed by address id plus getTimeHourlyByTime(), so saving the
     * same pair again replaces the older row.
     */
    public void saveHourlyWeather(long addressId, WeatherEntity weatherEntity) {
        if (daoSession == null) {
            return;
        }

        AbstractDao<WeatherEntity, Long> weatherEntityDao = daoSession.getWeatherEntityDao();

        // Any existing entity with the same address and hour is looked up first and then deleted.
        WeatherEntity existingHourlyByTime = getHourlyWeather(addressId, weatherEntity.getTimeHourlyByTime());

        if (existingHourlyByTime != null) {
            weatherEntityDao.delete(existingHourlyByTime);
        }

        // save currently data
        AbstractDao<Currently, Long> currentlyDao = daoSession.getCurrentlyDao();
        Currently currently = weatherEntity.currently;
        // Currently and Hourly must be non-null and hourly.data non-null, because they are saved
        // and iterated without checks; daily and alerts are not written by this method.
        currentlyDao.save(currently);
        weatherEntity.setCurrently(currently);

        // save hourly data
        AbstractDao<Hourly, Long> hourlyDao = daoSession.getHourlyDao();
        Hourly hourly = weatherEntity.hourly;
        hourlyDao.save(hourly);
        weatherEntity.setHourly(hourly);

        AbstractDao<DataHour, Long> dataHourDao = daoSession.getDataHourDao();
        List<DataHour> listDataHours = hourly.data;
        for (DataHour dataHour : listDataHours) {
            dataHour.setHourlyId(hourly.getId());
        }
        dataHourDao.saveInTx(listDataHours);

        // The flag keeps this entity out of the deletion query in saveWeatherEntity, which only
        // removes non-hourly-by-time rows.
        weatherEntity.setIsHourlyByTime(true);
        weatherEntity.setAddressId(addressId);
        weatherEntity.setUpdated(SystemClock.elapsedRealtime());

        weatherEntityDao.save(weatherEntity);

        // The event's timestamp field carries the address id here, not a time.
        TimedEvent event = new TimedEvent(AppEventType.WEATHER_HOURLY_BY_TIME_DATA_CHANGED);
        event.setTimestamp(addressId);
        EventBus.getDefault().post(event);
    }

    public List<FamousCity> searchFamousCities(String query) {
        if (daoSession == null) {
            return new ArrayList<>();
        }
        // Lower-cases the query and wraps it in % signs for a substring LIKE match on Search_name;
        // for example "Par" becomes "%par%". Any % or _ the user types also acts as a wildcard.
        query = query.toLowerCase();
        query = "%" + query + "%";
        return daoSession.getFamousCityDao().queryBuilder().where(FamousCityDao.Properties.Search_name.like(query)).list();
    }

    public List<LocalCity> searchLocalCities(String query) {
        if (daoSession == null) {
            return new ArrayList<>();
        }
        // Same substring matching as searchFamousCities, applied to local cities.
        query = query.toLowerCase();
        query = "%" + query + "%";
        return daoSession.getLocalCityDao().queryBuilder().where(LocalCityDao.Properties.Search_name.like(query)).list();
    }

    /**
     * @param fromLocationService if is set to true, will always be updated
     */
    public void updateCurrentLocation(String addressName, String city, String country, String countryCode, String timezone, double latitude, double longitude, boolean fromLocationService) {
        // Updates the single address flagged as current, or creates it when none exists.
        if (daoSession == null) {
            return;
        }

        AbstractDao<Address, Long> addressDao = daoSession.getAddressDao();

        // If several rows are flagged as current, only the first one returned is updated.
        List<Address> addressList = addressDao.queryBuilder().where(AddressDao.Properties.IsCurrentAddress.eq(true)).build().list();

        Address existingAddress = null;

        if (addressList != null && !addressList.isEmpty()) {
            existingAddress = addressList.get(0);
        }

        Logger.logMessage("Update: " + addressName + "\n" + "countryCode: " + countryCode);

        if (existingAddress != null) {

            // Country, country code and city are changed in memory whenever a non-empty value
            // arrives, but they are written only by one of the update calls below.
            if (!country.isEmpty()) {
                existingAddress.setCountry(country);
            }

            if (!countryCode.isEmpty()) {
                existingAddress.setCountry_code(countryCode);
            }

            if (!TextUtils.isEmpty(city)) {
                existingAddress.setCity(city);
            }

            // update the current location only for a new address name from the service or when no coordinates are stored yet
            if (addressName != null && !addressName.isEmpty()) {

                // The name and coordinates are replaced only when the name differs and either the
                // call comes from the location service or both stored coordinates are exactly 0,
                // which is the placeholder that insertEmptyCurrentAddress writes. For example,
                // with a stored name "", coordinates 0,0, a new name "B" and fromLocationService
                // false, the row is still replaced.
                if (!existingAddress.getAddressName().equals(addressName) && (fromLocationService || (existingAddress.getLatitude() == 0d && existingAddress.getLongitude() == 0d))) {
                    existingAddress.setAddressName(addressName);
                    existingAddress.setLatitude(latitude);
                    existingAddress.setLongitude(longitude);
                    existingAddress.setFromLocationService(fromLocationService);
                    existingAddress.setUpdated(System.currentTimeMillis());
                    if (!TextUtils.isEmpty(timezone)) {
                        existingAddress.setTimezone(timezone);
                    }
                    addressDao.update(existingAddress);

                    // Listeners are told about the change only when the location itself changed,
                    // not for country-only updates.
                    TimedEvent event = new TimedEvent(AppEventType.CURRENT_LOCATION_DATA_CHANGED);
                    event.setTimestamp(existingAddress.getId());
                    EventBus.getDefault().post(event);
                }
                else if (!country.isEmpty() && !countryCode.isEmpty())
                    addressDao.update(existingAddress);
            }
            else if (!country.isEmpty() && !countryCode.isEmpty()) {
                // When no name is given, the same rule applies: the row is written only if both
                // country and country code are non-empty.
                addressDao.update(existingAddress);
            }
        }
        else {
            // insert new current location
            Address newAddress = new Address();
            // A new current address gets priority 1; when city is empty, the country is used as
            // its city.
            newAddress.setPriority(1);
            newAddress.setIsCurrentAddress(true);
            newAddress.setUpdated(System.currentTimeMillis());
            newAddress.setCreated(System.currentTimeMillis());
            newAddress.setAddressName(addressName);
            newAddress.setCity(TextUtils.isEmpty(city) ? country : city);
            newAddress.setTimezone(timezone);
            newAddress.setLatitude(latitude);
            newAddress.setLongitude(longitude);
            newAddress.setFromLocationService(fromLocationService);
            if (!country.isEmpty()) {
                newAddress.setCountry(country);
            }
            if (!countryCode.isEmpty()) {
                newAddress.setCountry_code(countryCode);
            }
            // save() inserts here because the new object has no id, and the insert assigns the id
            // that the event carries.
            addressDao.save(newAddress);

            TimedEvent event = new TimedEvent(AppEventType.ADDRESS_LIST_CHANGED);
            event.addressId = newAddress.getId();
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Updates the priorities for the input addresses
     *
     * @param addresses
     */
    public synchronized void updateAddressPriorities(List<Address> addresses) {
        // Synchronized so that two reorderings cannot interleave their renumbering and write.
        if (daoSession == null) {
            return;
        }

        setAddressPriorities(addresses);

        AbstractDao<Address, Long> addressDao = daoSession.getAddressDao();
        // All changed rows are written in one transaction after the priorities have been rewritten
        // in memory.
        addressDao.updateInTx(addresses);
    }

    /**
     * Numbers priorities from 0 in list order; for example, the list [X, Y, Z] becomes X=0, Y=1,
     * Z=2, so callers pass the list in the order they want shown.
     */
    private static void setAddressPriorities(List<Address> addresses) {
        int counter = 0;
        for (Address address : addresses) {
            address.setPriority(counter++);
        }
    }

    /**
     * Update weather data
     */
    public void updateWeatherData(long addressId, WeatherEntity weatherEntity) {
        if (daoSession == null) {
            return;
        }

        // A missing address means nothing is saved and no event is posted.
        Address address = getAddress(addressId);
        if (address != null) {
            Logger.logMessage("address: " + address.getAddressName());
            // The snapshot is written first so that it has an id before the address is linked to
            // it.
            saveWeatherEntity(addressId, weatherEntity);
            // The address is read again because getAddress detaches cached objects, so the earlier
            // instance is not the one tracked by the session.
            address = getAddress(addressId);
            address.setWeatherEntity(weatherEntity);

            daoSession.getAddressDao().update(address);

            // As with the hourly event, the timestamp field carries the address id.
            TimedEvent event = new TimedEvent(AppEventType.WEATHER_DATA_CHANGED);
            event.setTimestamp(address.getId());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Marks the address active and selects the famous city at its coordinates. Exceptions,
     * including those from a null session, are logged and ignored.
     */
    public void activateAddress(Long id) {
        try {
            Logger.logMessage("");
            AbstractDao<Address, Long> addressDao = daoSession.getAddressDao();
            // Clears the cached addresses so that the load below reads the stored row.
            addressDao.detachAll();
            Address address = getAddress(id);
            if (address != null) {
                address.setIsActive(true);
                addressDao.update(address);
                selectFamousCity(address.getLatitude(), address.getLongitude());
            }
        }
        catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    public void activateCurrentLocation() {
        try {
            Logger.logMessage("");
            AbstractDao<Address, Long> addressDao = daoSession.getAddressDao();
            addressDao.detachAll();
            // Takes the first address flagged as current; if there is none, the call does nothing
            // and posts no event.
            List<Address> addresses = addressDao.queryBuilder().where(AddressDao.Properties.IsCurrentAddress.eq(true)).build().list();
            Address address = null;
            if (addresses != null && !addresses.isEmpty())
                address = addresses.get(0);

            if (address != null) {
                address.setIsActive(true);
                addressDao.update(address);

                TimedEvent event = new TimedEvent(AppEventType.ACTIVE_CURRENT_LOCATION);
                event.addressId = address.getId();
                EventBus.getDefault().post(event);
            }
        }
        catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    /**
     * Matches on exact double equality of both coordinates. unique() throws when more than one
     * city matches, and that exception is not caught here.
     */
    public void deselectFamousCity(double latitude, double longitude) {
        if (daoSession == null) {
            return;
        }

        AbstractDao<FamousCity, Long> famousCityLongAbstractDao = daoSession.getFamousCityDao();

        // Only the selected flag is changed; the city row itself is kept.
        FamousCity famousCity = famousCityLongAbstractDao.queryBuilder().where(FamousCityDao.Properties.Latitude.eq(latitude), FamousCityDao.Properties.Longitude.eq(longitude)).build().unique();

        if (famousCity != null) {
            famousCity.setSelected(false);
            famousCityLongAbstractDao.update(famousCity);
        }
    }

    public void selectFamousCity(double latitude, double longitude) {
        if (daoSession == null) {
            return;
        }

        AbstractDao<FamousCity, Long> famousCityLongAbstractDao = daoSession.getFamousCityDao();

        // Same exact-coordinate lookup as deselectFamousCity, setting the flag to true.
        FamousCity famousCity = famousCityLongAbstractDao.queryBuilder().where(FamousCityDao.Properties.Latitude.eq(latitude), FamousCityDao.Properties.Longitude.eq(longitude)).build().unique();

        if (famousCity != null) {
            famousCity.setSelected(true);
            famousCityLongAbstractDao.update(famousCity);
        }
    }

    /**
     * Delete that always posts DELETE_ADDRESS.
     */
    public void deleteAddress(Address address) {
        deleteAddressAndNotify(address, true);
    }

    public void deleteAddressAndNotify(Address address, boolean isChange) {
        if (daoSession == null) {
            return;
        }

        // The id is read before the delete so that the weather query below still has it.
        long addressId = address.getId();

        // delete the address
        daoSession.getAddressDao().delete(address);
        // Clears the selected mark on a famous city at the same coordinates so it can be added
        // again.
        deselectFamousCity(address.getLatitude(), address.getLongitude());

        // delete all weather entities for deleted address
        List<WeatherEntity> list = daoSession.getWeatherEntityDao().queryBuilder().where(WeatherEntityDao.Properties.AddressId.eq(addressId)).list();
        if (!NetworkUtils2.isEmpty(list)) {
            daoSession.getWeatherEntityDao().deleteInTx(list);
        }
        if (isChange) {
            TimedEvent event = new TimedEvent(AppEventType.DELETE_ADDRESS);
            event.addressId = address.getId();
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Removes the entity's child rows and then the entity itself; a null entity or null session
     * makes this a no-op.
     */
    public void deleteWeatherEntity(WeatherEntity weatherEntity) {
        if (this.daoSession == null || weatherEntity == null) {
            return;
        }

        AbstractDao<Currently, Long> currentlyDao = daoSession.getCurrentlyDao();
        Currently currently = weatherEntity.getCurrently();
        if (currently != null) {
            currentlyDao.delete(currently);
        }

        // delete daily
        AbstractDao<DataDay, Long> dataDayLongAbstractDao = daoSession.getDataDayDao();
        Daily daily = weatherEntity.getDaily();
        if (daily != null) {
            List<DataDay> listDataDay = daily.getData();
            if (listDataDay != null && !listDataDay.isEmpty()) {
                // Day rows are deleted before their Daily parent, and hour rows before their
                // Hourly parent.
                dataDayLongAbstractDao.deleteInTx(listDataDay);
            }
            daoSession.getDailyDao().delete(daily);
        }

        // delete hourly
        AbstractDao<DataHour, Long> dataHourLongAbstractDao = daoSession.getDataHourDao();
        Hourly hourly = weatherEntity.getHourly();
        if (hourly != null) {
            List<DataHour> listDataHours = hourly.getData();
            if (listDataHours != null && !listDataHours.isEmpty()) {
                dataHourLongAbstractDao.deleteInTx(listDataHours);
            }
            daoSession.getHourlyDao().delete(hourly);
        }

        // delete alerts
        List<Alert> listAlert = weatherEntity.getAlerts();
        if (listAlert != null) {
            daoSession.getAlertDao().deleteInTx(listAlert);
        }

        // The entity row is deleted last, after all rows that store its id.
        daoSession.getWeatherEntityDao().delete(weatherEntity);
    }


    /**
     * Exact key match; the result is true both when there is no session and when the query fails,
     * for example when unique() finds several rows. Both cases read the same as a found key.
     */
    public boolean hasSearchAddress(String key) {
        if (daoSession != null) {
            AbstractDao<SearchAddress, Long> searchAddressDao = daoSession.getSearchAddressDao();
            try {
                SearchAddress searchAddress = searchAddressDao.queryBuilder().where(SearchAddressDao.Properties.Key.eq(key)).build().unique();

                return searchAddress != null;
            }
            catch (Exception e) {
                Logger.logException(e);
            }
            return true;
        }
        return true;
    }

    /**
     * get address for addressId but only if is active
     *
     * @param addressId
     * @return address
     */
    public Address getActiveAddress(long addressId) {
        // Returns null both for a missing address and for an inactive one.
        Address address = getAddress(addressId);
        if (address != null && address.getIsActive()) {
            return address;
        }
        return null;
    }

    /**
     * @param addressName
     * @return address if it exists or null
     */
    public Address findAddressByName(String addressName) {
        if (this.daoSession == null) {
            return null;
        }

        AbstractDao<Address, Long> addressDao = daoSession.getAddressDao();
        // Cached objects are cleared so that the name lookup reads stored rows; unique() throws
        // when two rows share the name, which saveAddress guards against by checking this method
        // before it inserts.
        addressDao.detachAll();
        return addressDao.queryBuilder().where(AddressDao.Properties.AddressName.eq(addressName)).build().unique();
    }

    public Address getAddress(long addressId) {
        try {
            // A null session or a failed load is logged and reported as null, the same result as
            // an unknown id.
            AbstractDao<Address, Long> addressDao = daoSession.getAddressDao();

            addressDao.detachAll();
            // Loads by primary key after detachAll, so each call returns a new object read from
            // the database.
            return addressDao.load(addressId);
        }
        catch (Exception ex) {
            Logger.logException(ex);
        }
        return null;
    }

    public SearchAddress findSearchAddress(String key) {
        AbstractDao<SearchAddress, Long> searchAddressLongAbstractDao = daoSession.getSearchAddressDao();
        try {
            // Unlike hasSearchAddress, this is a lower-cased substring LIKE match, and the first
            // matching row is returned.
            key = key.toLowerCase();
            key = "%" + key + "%";
            List<SearchAddress> searchAddress = searchAddressLongAbstractDao.queryBuilder().where(SearchAddressDao.Properties.Key.like(key)).build().list();
            if (searchAddress != null && !searchAddress.isEmpty()) {
                return searchAddress.get(0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Retrieve the active addresses that are not ads, ordered by priority
     *
     * @return
     */
    public ArrayList<Address> getAddresses() {
        // Excludes inactive addresses; use queryAddresses(true) to include them.
        return queryAddresses(false);
    }

    /**
     * @param includeInactive
     * @return list of addresses
     */
    public ArrayList<Address> queryAddresses(boolean includeInactive) {
        if (daoSession == null) {
            return new ArrayList<>();
        }

        try {
            AbstractDao<Address, Long> addressDao = this.daoSession.getAddressDao();

            // Clears cached addresses so that the query returns objects read from the database.
            addressDao.detachAll();

            QueryBuilder<Address> queryBuilder = addressDao.queryBuilder();
            // Ad rows are always excluded; only the active filter depends on the flag.
            if (includeInactive)
                queryBuilder = queryBuilder.where(AddressDao.Properties.IsAds.eq(false));
            else
                queryBuilder = queryBuilder.where(AddressDao.Properties.IsAds.eq(false), AddressDao.Properties.IsActive.eq(true));

            List<Address> dataAddresses = queryBuilder
                    .orderAsc(AddressDao.Properties.Priority).build().list();

            // Returns a new ArrayList, so callers can reorder it, for example before
            // updateAddressPriorities, without touching the DAO's result.
            return dataAddresses == null ? new ArrayList<>() : new ArrayList<>(dataAddresses);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return new ArrayList<>();
    }

    public Address getActiveCurrentAddress() {
        try {

            // Unlike getAddress, this does not call detachAll, so it may return an object the
            // session has already cached.
            QueryBuilder<Address> addressQueryBuilder = daoSession.getAddressDao().queryBuilder();

            List<Address> currentAddresses = addressQueryBuilder.where(AddressDao.Properties.IsCurrentAddress.eq(true),

                    AddressDao.Properties.IsActive.eq(true))

                    .build().list();

            // Returns the first current address that is also active, or null when there is none or
            // the query fails.
            if (currentAddresses != null && !currentAddresses.isEmpty()) {
                return currentAddresses.get(0);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public Address getCurrentAddress() {
        try {
            // Same as getActiveCurrentAddress, but the row may be inactive, such as the
            // placeholder from insertEmptyCurrentAddress.
            List<Address> currentAddresses = daoSession.getAddressDao().queryBuilder().where(AddressDao.Properties.IsCurrentAddress.eq(true)).build().list();

            if (currentAddresses != null && !currentAddresses.isEmpty()) {
                return currentAddresses.get(0);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public List<FamousCity> getFamousCities() {
        if (daoSession == null) {
            return new ArrayList<>();
        }
        // Sorted by name for display; getLocalCities applies no ordering.
        return daoSession.getFamousCityDao().queryBuilder().orderAsc(FamousCityDao.Properties.Address_name).list();
    }

    public List<LocalCity> getLocalCities() {
        if (daoSession == null) {
            return new ArrayList<>();
        }
        return daoSession.getLocalCityDao().queryBuilder().list();
    }

    public GeoPlace findGeoPlace(String latitude, String longitude) {
        if (daoSession != null) {
            AbstractDao<GeoPlace, Long> geoPlaceLongAbstractDao = daoSession.getGeoPlaceDao();

            // Coordinates are compared as the given strings, so "1.5" and "1.50" do not match.
            List<GeoPlace> geoPlaces = geoPlaceLongAbstractDao.queryBuilder().where(GeoPlaceDao.Properties.Latitude.eq(latitude), GeoPlaceDao.Properties.Longitude.eq(longitude)).build().list();

            if (geoPlaces != null && !geoPlaces.isEmpty()) {
                return geoPlaces.get(0);
            }
        }
        return null;
    }

    public WeatherEntity getWeather30Days(long addressId) {
        WeatherEntity weatherEntity = null;
        if (daoSession != null) {
            AbstractDao<WeatherEntity, Long> weatherEntityDao = daoSession.getWeatherEntityDao();

            // Clears cached entities so that the 30-day row is read from the database; if several
            // match, the first is returned.
            weatherEntityDao.detachAll();
            List<WeatherEntity> listWeatherEntity = weatherEntityDao.queryBuilder().where(WeatherEntityDao.Properties.IsData30Days.eq(true), WeatherEntityDao.Properties.AddressId.eq(addressId)).build().list();

            if (listWeatherEntity != null && !listWeatherEntity.isEmpty()) {
                weatherEntity = listWeatherEntity.get(0);
            }
        }
        return weatherEntity;
    }

    public WeatherEntity getWeatherEntity(long addressId) {
        // Follows the address's link to its weather entity; a missing address gives null.
        Address address = getAddress(addressId);
        return address == null ? null : address.getWeatherEntity();
    }

    public WeatherEntity getHourlyWeather(long addressId, long time) {
        WeatherEntity weatherEntity = null;
        if (daoSession != null) {
            AbstractDao<WeatherEntity, Long> weatherEntityDao = daoSession.getWeatherEntityDao();

            // All three conditions must match: the hourly flag, the address id and the exact hour
            // value that saveHourlyWeather stored.
            List<WeatherEntity> weatherEntities = weatherEntityDao.queryBuilder().where(WeatherEntityDao.Properties.IsHourlyByTime.eq(true), WeatherEntityDao.Properties.AddressId.eq(addressId), WeatherEntityDao.Properties.TimeHourlyByTime.eq(time)).build().list();

            if (weatherEntities != null && !weatherEntities.isEmpty()) {
                weatherEntity = weatherEntities.get(0);
            }
        }

        return weatherEntity;

    }

    public void disableCurrentLocation() {
        try {
            // Only an address that is both current and active is changed; otherwise nothing
            // happens and no event is posted.
            Address address = getActiveCurrentAddress();
            if (address != null) {
                Logger.logMessage("");
                address.setIsActive(false);
                AbstractDao<Address, Long> addressDao = daoSession.getAddressDao();
                // detachAll comes after the flag is set; update() then writes the row by its
                // primary key.
                addressDao.detachAll();
                addressDao.update(address);
                TimedEvent event = new TimedEvent(AppEventType.DISABLE_CURRENT_LOCATION);
                event.addressId = address.getId();
                EventBus.getDefault().post(event);
            }
        }
        catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Insert current address without details, but fill id
     */
    public void insertEmptyCurrentAddress() {
        // Creates the current-address row ahead of time so it has an id; the empty name and 0,0
        // coordinates are the values updateCurrentLocation accepts as replaceable even without the
        // location service.
        if (daoSession == null) {
            return;
        }

        Address newAddress = new Address();
        newAddress.setPriority(1);
        newAddress.setIsCurrentAddress(true);
        // Starts inactive, so getActiveCurrentAddress and getAddresses leave it out until it is
        // activated.
        newAddress.setIsActive(false);
        newAddress.setUpdated(System.currentTimeMillis());
        newAddress.setCreated(System.currentTimeMillis());
        newAddress.setAddressName("");
        newAddress.setLatitude(0d);
        newAddress.setLongitude(0d);
        daoSession.getAddressDao().insert(newAddress);
    }

    /**
     * save() inserts or updates depending on the id; a failure is logged with the city name and
     * not rethrown.
     */
    public void saveFamousCity(FamousCity famousCity) {
        if (daoSession != null) {
            try {
                daoSession.getFamousCityDao().save(famousCity);
            }
            catch (Exception ex) {
                Logger.logMessage("Exception: " + famousCity.getAddress_name());
            }
        }
    }

    /**
     * Same save-and-log behaviour as saveFamousCity, applied to a LocalCity.
     */
    public void saveLocalCity(LocalCity famousCity) {
        if (daoSession != null) {
            try {
                daoSession.getLocalCityDao().save(famousCity);
            }
            catch (Exception ex) {
                Logger.logMessage("Exception: " + famousCity.getAddress_name());
            }
        }
    }
}
