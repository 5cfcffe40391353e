/*
 * Bind helper shared by the DAO implementations in this package.
 */
package com.weather.airquality.database.dao;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Binds a text value, or NULL for null, as the generated DAOs do for each nullable TEXT column.
 */
final class DaoBinds {
  private DaoBinds() {
  }

  static void bind(SupportSQLiteProgram stmt, int index, String value) {
    // bindString is never handed null; a null value is written as SQL NULL instead.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }
}
