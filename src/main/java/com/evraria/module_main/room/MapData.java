/*
 * Room entity for the settings table: one row per key, with an id that Room generates on insert.
 */
package com.evraria.module_main.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored setting: a value under a key, with a description for readers of the database.
 */
@Entity
public class MapData {
    /**
     * With autoGenerate, an id of 0 on insert asks Room to assign the next free id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String key;

    public String value;

    public String description;

    /**
     * Room can build rows through this constructor because its parameter names match the fields.
     */
    public MapData(String key, String value, String description, int id) {
        this.key = key;
        this.value = value;
        this.description = description;
        this.id = id;
    }

    /**
     * Changes only this object; the row changes only after it is passed to the DAO's update.
     */
    public void setMapValue(String value) {
        this.value = value;
    }
}
