/*
 * Holds the string keys and fixed values that forum requests use as parameter names, plus the user
 * those requests act for. Callers read a key such as pageKey to build a HashMap for a cloud call,
 * so changing a value here renames that parameter wherever it is read. The companion turns such a
 * map into a ParseObject of a chosen subclass. logError sends non-null messages to Logcat under
 * the ForumParams tag.
 */
package app.forum.query

import android.util.Log

import com.parse.ParseObject

import app.forum.user.UserInfo2

import java.util.HashMap

class ForumParams(val currentUser: UserInfo2) {
    val pageSizeKey = "pageSize"
    val pageKey = "page"
    val scopeKey = "scope"
    val orderKey = "order"
    val publicValue = "public"
    val categoryKey = "category"
    val userKey = "user"
    val replyKey = "reply"
    val replyIdKey = "replyId"
    val questionKey = "question"
    val likeKey = "like"
    val timeKey = "time"
    val privateValue = "private"
    val descriptionKey = "description"
    @JvmField
    val dataKey = "data"
    @JvmField
    val metaDataKey = "meta-data"
    val termKey = "term"
    val typeKey = "type"
    val objectIdKey = "objectId"
    val reporterKey = "reporter"

    fun logError(s: String?) {
        if (s != null) {
            Log.e("ForumParams", s)
        }
    }

    companion object {
        // Builds a ParseObject of the given class from the non-null entries of the map
        @JvmStatic
        fun <T : ParseObject> createParseObject(params: ForumParams, data: HashMap<String, Any?>, reportClass: Class<T>): ParseObject {
            val parseReport = ParseObject.create(reportClass)
            data.forEach {
                if (it.value != null) {
                    parseReport.put(it.key, it.value!!)
                }
            }
            return parseReport
        }
    }
}
