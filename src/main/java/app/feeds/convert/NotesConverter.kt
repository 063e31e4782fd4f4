/*
 * Parses a JSON array string into an ArrayList of strings using Gson and NotesTypeToken.
 */
package app.feeds.convert

import com.google.gson.Gson

object NotesConverter {
    @JvmStatic
    fun parseNotes(value: String): ArrayList<String> {
        val type = NotesTypeToken().type
        val result = Gson().fromJson<Any>(value, type) as ArrayList<String>
        return result
    }
}
