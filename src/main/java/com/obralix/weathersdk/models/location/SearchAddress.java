/*
 * Holds one stored place search, with its row id and search text. Its list of SearchAddressEntity
 * results is loaded lazily through the DAO session that SearchAddressDao attaches when it loads or
 * saves the entity.
 */
package com.obralix.weathersdk.models.location;

import com.obralix.weathersdk.models.DaoSession;
import java.util.List;

/**
 * A cached place search: the search text and its results.
 */
public class SearchAddress {

    private Long id;
    private String key;

    /**
     * Null until first loaded; there is no setter, so it is filled only from the database.
     */
    private List<SearchAddressEntity> results;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    public SearchAddress() {
    }

    public SearchAddress(Long id, String key) {
        this.id = id;
        this.key = key;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** To-many relationship, resolved on first access when the entity is attached to a session. */
    public List<SearchAddressEntity> getResults() {
        // Once filled, the list is cached, so later database changes are not seen. A detached
        // entity with no session gets null. The id must be set, because it is unboxed to long for
        // the query.
        if (results == null && daoSession != null) {
            results = daoSession.getSearchAddressEntityDao()._querySearchAddress_Results(id);
        }
        return results;
    }
}
