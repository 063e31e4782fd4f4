/*
 * Maps the Parse class name Expert to this type, with no fields of its own.
 */
package com.lansalia.forum.model

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Expert")
class ExpertModel : ParseObject(){

}
