/*
 * Thin writer over the DAO, reachable from anywhere through the top-level property once it has
 * been set; reading that property earlier throws UninitializedPropertyAccessException.
 */
package com.evraria.module_main.room

/**
 * Writes settings rows. Set once at start-up by MainApplication.
 */
lateinit var mapDataViewModel: MapDataViewModel

class MapDataViewModel(private val dao: MapDataDao) {

    /**
     * Room matches the row by id, so the object must carry an id that was read from the database.
     */
    fun update(mapData: MapData) {
        dao.update(mapData)
    }
}
