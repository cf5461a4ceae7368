package com.evraria.module_main.data

import com.evraria.module_main.room.MapData

/**
 * Top-level mutable value, holding a default QsnDataEntity until reassigned.
 */
var qsn_key: QsnDataEntity = QsnDataEntity()
// Stored record for the app lock data
var qsn_map = MapData("qsn_key", "", "应用锁数据", -1)
