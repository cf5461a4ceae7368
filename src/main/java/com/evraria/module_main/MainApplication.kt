/*
 * Prepares the process before any screen runs. It initialises DialogX, opens the Room database,
 * and publishes the row writer in mapDataViewModel. It then loads the app lock's settings row into
 * qsn_map and its parsed JSON into qsn_key.
 */
package com.evraria.module_main

import android.app.Application
import androidx.room.Room
import com.blankj.utilcode.util.GsonUtils
import com.evraria.module_main.data.QsnDataEntity
import com.evraria.module_main.data.qsn_key
import com.evraria.module_main.data.qsn_map
import com.evraria.module_main.room.MapData
import com.evraria.module_main.room.MapDataDatabase
import com.evraria.module_main.room.MapDataViewModel
import com.evraria.module_main.room.mapDataViewModel
import com.kongzue.dialogx.DialogX

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        DialogX.init(this)

        // The settings row is a few bytes, read once here and written on each change.
        val database = Room.databaseBuilder(this, MapDataDatabase::class.java, "module_main.db")
            .allowMainThreadQueries()
            .build()
        val dao = database.mapDataDao()
        mapDataViewModel = MapDataViewModel(dao)

        // The app lock's row is made on the first start; Room gives it its id (0 asks for one).
        if (dao.findByKey(qsn_map.key) == null) {
            // The new row's id of 0 lets Room assign a fresh one on insert.
            dao.insert(MapData(qsn_map.key, qsn_map.value, qsn_map.description, 0))
        }
        // Reading the row again returns it with the id Room stored, which the inserted object did
        // not get back.
        qsn_map = dao.findByKey(qsn_map.key)
        // A new row holds no JSON yet, so the defaults stand.
        qsn_key = GsonUtils.fromJson(qsn_map.value, QsnDataEntity::class.java) ?: QsnDataEntity()
        // Copies the row id into the settings, so they carry the id of the row that holds them.
        qsn_key.id = qsn_map.id
    }
}
