package com.green.planto.models

/**
 * The species of one identification result; name is the scientific name, null until set.
 */
class FindModelResultSpeciesModel {

    var name : String?  = null

}
