/*
 * Gson reads score under its own name and maps the "species" key to the nested species model.
 */
package com.green.planto.models

import com.google.gson.annotations.SerializedName

class FindModelResultModel {

    var score : Double?  = null
    @SerializedName("species")
    var findModelResultSpeciesModel : FindModelResultSpeciesModel?  = null

}
