/*
 * Maps the Parse class MetaDataModel and names its total field key.
 */
package com.lansalia.forum.model

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("MetaDataModel")
class MetaDataModel : ParseObject(){

    @JvmField val totalKey = "total"


}
