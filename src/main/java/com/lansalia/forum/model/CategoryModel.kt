/*
 * Wraps the Parse class Category, reading a nullable title and a showQuestionImage flag through
 * fixed field keys. toString also reads the pic file's URL and always writes false after expert.
 */
package com.lansalia.forum.model

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Category")
class CategoryModel : ParseObject() {

    @JvmField val titleKey = "title"
    val picKey = "pic"
    private val showQuestionImageKey = "showQuestionImage"

    val title: String?
        get() = getString(titleKey)

    val showQuestionImage: Boolean
        get() = getBoolean(showQuestionImageKey)

    override fun toString(): String {
        return try {
            ("title : " + title + "  image :" +
                    getParseFile(picKey)?.url + "  show : " + getBoolean(showQuestionImageKey) + " expert " + false)
        } catch (e: Exception) {
            // On any failure the text falls back to the string form of Unit instead of throwing.
            e.printStackTrace()
            "${Unit}"
        }
    }


}
