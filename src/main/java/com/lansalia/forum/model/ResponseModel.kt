/*
 * Holds a list of Parse records under data and another under meta-data. getData returns the list
 * typed as the caller's T, unchecked.
 */
package com.lansalia.forum.model

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("ResponseModel")
class ResponseModel : ParseObject() {

    private val dataKey = "data"
    @JvmField val metaDataKey = "meta-data"

    fun<T : ParseObject> getData(): List<T>? {
        return getList(dataKey)
    }

    fun setData(value: List<ParseObject>) {
        put(dataKey, value)
    }

    fun setMetaData(value: List<ParseObject>) {
        put(metaDataKey, value)
    }
}
