/*
 * Builds one DAO per entity from the configs the DaoMaster registered and exposes them through
 * getters. For each DAO the constructor clones the shared DaoConfig, gives the clone an identity
 * scope of the requested type, constructs the DAO bound to this session, and registers it under
 * its entity class. The inherited session methods then use that registration to route an entity to
 * its DAO. Because the configs are cloned, identity caches belong to this session only, and other
 * sessions from the same DaoMaster keep separate caches over the same database.
 */
package com.obralix.weathersdk.models;

import com.obralix.weathersdk.models.location.SearchAddress;
import com.obralix.weathersdk.models.location.SearchAddressDao;
import com.obralix.weathersdk.models.location.SearchAddressEntity;
import com.obralix.weathersdk.models.location.SearchAddressEntityDao;
import com.obralix.weathersdk.models.weather.Alert;
import com.obralix.weathersdk.models.weather.AlertDao;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.CurrentlyDao;
import com.obralix.weathersdk.models.weather.Daily;
import com.obralix.weathersdk.models.weather.DailyDao;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.DataDayDao;
import com.obralix.weathersdk.models.weather.DataHour;
import com.obralix.weathersdk.models.weather.DataHourDao;
import com.obralix.weathersdk.models.weather.Hourly;
import com.obralix.weathersdk.models.weather.HourlyDao;
import com.obralix.weathersdk.models.weather.WeatherEntity;
import com.obralix.weathersdk.models.weather.WeatherEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database connection, with their identity scopes.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * All DAOs are final and set once in the constructor; the getters return these same instances
     * for the life of the session.
     */
    private final AddressDao addressDao;
    private final WeatherEntityDao weatherEntityDao;
    private final CurrentlyDao currentlyDao;
    private final HourlyDao hourlyDao;
    private final DataHourDao dataHourDao;
    private final DailyDao dailyDao;
    private final DataDayDao dataDayDao;
    private final AlertDao alertDao;
    private final FamousCityDao famousCityDao;
    private final LocalCityDao localCityDao;
    private final GeoPlaceDao geoPlaceDao;
    private final SearchAddressDao searchAddressDao;
    private final SearchAddressEntityDao searchAddressEntityDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing key makes get
     * return null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the master's template untouched, so each session starts with its own
        // empty identity scope instead of sharing one.
        DaoConfig addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        // With IdentityScopeType.None no entity cache is created, and each load builds a fresh
        // object.
        addressDaoConfig.initIdentityScope(type);
        addressDao = new AddressDao(addressDaoConfig, this);
        // Registration maps the entity class to its DAO, so generic session calls such as
        // inserting an Address reach addressDao.
        registerDao(Address.class, addressDao);

        // The same clone, scope, construct and register steps repeat for every entity; keep the
        // entity class passed to registerDao matched to its DAO type.
        DaoConfig weatherEntityDaoConfig = daoConfigMap.get(WeatherEntityDao.class).clone();
        weatherEntityDaoConfig.initIdentityScope(type);
        weatherEntityDao = new WeatherEntityDao(weatherEntityDaoConfig, this);
        registerDao(WeatherEntity.class, weatherEntityDao);

        DaoConfig currentlyDaoConfig = daoConfigMap.get(CurrentlyDao.class).clone();
        currentlyDaoConfig.initIdentityScope(type);
        currentlyDao = new CurrentlyDao(currentlyDaoConfig, this);
        registerDao(Currently.class, currentlyDao);

        DaoConfig hourlyDaoConfig = daoConfigMap.get(HourlyDao.class).clone();
        hourlyDaoConfig.initIdentityScope(type);
        hourlyDao = new HourlyDao(hourlyDaoConfig, this);
        registerDao(Hourly.class, hourlyDao);

        DaoConfig dataHourDaoConfig = daoConfigMap.get(DataHourDao.class).clone();
        dataHourDaoConfig.initIdentityScope(type);
        dataHourDao = new DataHourDao(dataHourDaoConfig, this);
        registerDao(DataHour.class, dataHourDao);

        DaoConfig dailyDaoConfig = daoConfigMap.get(DailyDao.class).clone();
        dailyDaoConfig.initIdentityScope(type);
        dailyDao = new DailyDao(dailyDaoConfig, this);
        registerDao(Daily.class, dailyDao);

        DaoConfig dataDayDaoConfig = daoConfigMap.get(DataDayDao.class).clone();
        dataDayDaoConfig.initIdentityScope(type);
        dataDayDao = new DataDayDao(dataDayDaoConfig, this);
        registerDao(DataDay.class, dataDayDao);

        DaoConfig alertDaoConfig = daoConfigMap.get(AlertDao.class).clone();
        alertDaoConfig.initIdentityScope(type);
        alertDao = new AlertDao(alertDaoConfig, this);
        registerDao(Alert.class, alertDao);

        // FamousCity and LocalCity get separate DAOs even though their columns match, so queries
        // on one table never return rows of the other.
        DaoConfig famousCityDaoConfig = daoConfigMap.get(FamousCityDao.class).clone();
        famousCityDaoConfig.initIdentityScope(type);
        famousCityDao = new FamousCityDao(famousCityDaoConfig, this);
        registerDao(FamousCity.class, famousCityDao);

        DaoConfig localCityDaoConfig = daoConfigMap.get(LocalCityDao.class).clone();
        localCityDaoConfig.initIdentityScope(type);
        localCityDao = new LocalCityDao(localCityDaoConfig, this);
        registerDao(LocalCity.class, localCityDao);

        // GeoPlace rows are keyed by the autoincrement _id, not by coordinates, so the identity
        // scope caches them by that id.
        DaoConfig geoPlaceDaoConfig = daoConfigMap.get(GeoPlaceDao.class).clone();
        geoPlaceDaoConfig.initIdentityScope(type);
        geoPlaceDao = new GeoPlaceDao(geoPlaceDaoConfig, this);
        registerDao(GeoPlace.class, geoPlaceDao);

        DaoConfig searchAddressDaoConfig = daoConfigMap.get(SearchAddressDao.class).clone();
        searchAddressDaoConfig.initIdentityScope(type);
        searchAddressDao = new SearchAddressDao(searchAddressDaoConfig, this);
        registerDao(SearchAddress.class, searchAddressDao);

        DaoConfig searchAddressEntityDaoConfig = daoConfigMap.get(SearchAddressEntityDao.class).clone();
        searchAddressEntityDaoConfig.initIdentityScope(type);
        searchAddressEntityDao = new SearchAddressEntityDao(searchAddressEntityDaoConfig, this);
        registerDao(SearchAddressEntity.class, searchAddressEntityDao);
    }

    /**
     * Getters return the session's own DAO, whose identity scope is the one set up in the
     * constructor.
     */
    public AddressDao getAddressDao() {
        return addressDao;
    }

    public WeatherEntityDao getWeatherEntityDao() {
        return weatherEntityDao;
    }

    public CurrentlyDao getCurrentlyDao() {
        return currentlyDao;
    }

    public HourlyDao getHourlyDao() {
        return hourlyDao;
    }

    public DataHourDao getDataHourDao() {
        return dataHourDao;
    }

    public DailyDao getDailyDao() {
        return dailyDao;
    }

    public DataDayDao getDataDayDao() {
        return dataDayDao;
    }

    public AlertDao getAlertDao() {
        return alertDao;
    }

    /**
     * Returns the DAO over FAMOUS_CITY; entities it loads are cached in this session when the
     * scope type is Session.
     */
    public FamousCityDao getFamousCityDao() {
        return famousCityDao;
    }

    public LocalCityDao getLocalCityDao() {
        return localCityDao;
    }

    public GeoPlaceDao getGeoPlaceDao() {
        return geoPlaceDao;
    }

    public SearchAddressDao getSearchAddressDao() {
        return searchAddressDao;
    }

    /**
     * Last getter; a DAO added to the session needs a field, a constructor block and a getter like
     * these.
     */
    public SearchAddressEntityDao getSearchAddressEntityDao() {
        return searchAddressEntityDao;
    }
}
