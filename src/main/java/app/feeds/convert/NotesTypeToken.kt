/*
 * Captures the generic ArrayList<String> type so Gson can read it at runtime.
 */
package app.feeds.convert

import com.google.gson.reflect.TypeToken

class NotesTypeToken : TypeToken<ArrayList<String>>()
