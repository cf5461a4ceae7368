/*
 * Room generates the statements: findByKey returns null when no row matches, insert returns the
 * new row id, and update matches rows by primary key.
 */
package com.evraria.module_main.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface MapDataDao {
    /**
     * key is quoted with backticks because KEY is an SQL keyword.
     */
    @Query("SELECT * FROM MapData WHERE `key` = :key LIMIT 1")
    MapData findByKey(String key);

    @Insert
    long insert(MapData mapData);

    @Update
    void update(MapData mapData);
}
