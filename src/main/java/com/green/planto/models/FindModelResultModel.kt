package com.green.planto.models

/**
 * Both fields start null and stay null until set.
 */
class FindModelResultModel {

    var score : Double?  = null
    var findModelResultSpeciesModel : FindModelResultSpeciesModel?  = null

}
