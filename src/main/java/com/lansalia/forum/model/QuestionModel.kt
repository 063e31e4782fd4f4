/*
 * Wraps a Parse Question record with typed getters over fixed field keys. isExpert, isUserLiked
 * and formattedDate are worked out on first read and kept in fields, so later changes to the
 * record are not seen until those fields are reset: the two public Boolean caches can be set back
 * to null, but the date text cannot.
 */
package com.lansalia.forum.model

import app.di.TimeAgoFormatter
import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseUser

@ParseClassName("Question")
class QuestionModel : ParseObject(){

    private val objectIdKey  = "objectId"
    private val createdAtKey  = "createdAt"
    @JvmField val titleKey = "title"
    @JvmField val picKey = "pic"
    @JvmField val userKey = "user"
    @JvmField val likesKey = "likes"
    @JvmField val replyCountKey = "replyCount"
    @JvmField val categoryKey = "category"
    private val isUserLikedKey = "isUserLiked"
    @JvmField val isExpertKey = "isExpert"
    /**
     * A local flag only; nothing in this class reads or writes it.
     */
    var pendingFlag = false

    @JvmField var expertCache : Boolean? = null
    val isExpert: Boolean
        get() {
        if (expertCache == null){
            val value = get(isExpertKey)
            // Only a non-empty list counts as true: a list of one item gives true, while an empty
            // list, a Boolean true or a missing field gives false.
            expertCache = when (value) {

                is List<*> -> {
                    value.size > 0
                }
                else -> {
                    false
                }
            }
        }
        return expertCache!!
    }

     val id: String?
        get() {
        // Falls back to a plain objectId field, which a record built from raw data may carry when
        // Parse's own id is unset.
        return if (objectId != null && objectId.isNotEmpty()){
            objectId
        }else{
            getString(objectIdKey)
        }
    }

    val picFile: ParseFile?
        get() {
        return getParseFile(picKey)
    }

    val likes: Int
        get() {
        return getInt(likesKey)
    }

    val replyCount: Int
        get() {
        return getInt(replyCountKey)
    }


    @JvmField var userLikedCache : Boolean? = null

    val isUserLiked: Boolean
        get() {

        if (userLikedCache == null){
            val value = get(isUserLikedKey)
            userLikedCache = when (value) {

                is List<*> -> {
                    value.size > 0
                }
                else -> {
                    false
                }
            }
        }
        return userLikedCache!!
    }

    private var createdText = ""
    val formattedDate: String
        get() {
        // The empty string doubles as "not yet computed", so a failed parse is retried on the next
        // read.
        if (createdText.isEmpty()){
            if(createdAt == null){
                try {
                    // A missing createdAt string makes this throw; the exception is printed and
                    // the text stays empty.
                    val text = getString(createdAtKey)!!
                    createdText = TimeAgoFormatter.timeAgo(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else{
                // The server creation date wins over the string field whenever it is set.
                createdText = TimeAgoFormatter.elapsedText(createdAt)
            }
        }

        return createdText
    }
    val title: String?
        get() {
        return getString(titleKey)
    }

    val user: ParseUser?
        get() {
        return getParseUser(userKey)
    }

}
