/*
 * Room database holding only the settings table, at version 1 with no schema export; Room
 * implements mapDataDao.
 */
package com.evraria.module_main.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {MapData.class}, version = 1, exportSchema = false)
public abstract class MapDataDatabase extends RoomDatabase {
    public abstract MapDataDao mapDataDao();
}
