/*
 * Settings holder that Gson fills from the stored JSON. Gson uses the no-argument constructor, so
 * keys absent from the JSON keep these defaults, and the field names serve as the JSON keys.
 */
package com.evraria.module_main.data

/**
 * The app lock's settings, stored as JSON in the "qsn_key" row. id is that row's id, -1 while
 * there is none. Times are "HH:mm", each start before its end.
 */
class QsnDataEntity {
    var id: Int = -1
    var locked: Boolean = false
    var password: String = ""
    var allow_period_open: Boolean = false
    var weekday_start: String = "08:00"
    var weekday_end: String = "22:00"
    var weekend_start: String = "08:00"
    var weekend_end: String = "22:00"
}
