/*
 * Wraps a Parse Reply record, which may point to a question and to a parent reply. Its getters
 * read fixed field keys, while isUserLiked and formattedDate are worked out once and kept in
 * fields. toggleLike changes only the cached like state and never writes the record, so the shown
 * state and the stored field can differ.
 */
package com.lansalia.forum.model

import app.di.TimeAgoFormatter
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser

@ParseClassName("Reply")
class ReplyModel : ParseObject() {

    private val objectIdKey = "objectId"
    private val createdAtKey = "createdAt"
    private val fromUserKey = "fromUser"
    private val toReplyKey = "toReply"
    @JvmField val replyCountKey = "replyCount"
    @JvmField val toQuestionKey = "toQuestion"
    private val descriptionKey = "description"
    @JvmField val likesKey = "likes"
    private val isUserLikedKey = "isUserLiked"
    @JvmField val isExpertKey = "isExpert"
    /**
     * Declared for callers; nothing in this class reads it.
     */
    @JvmField var isExtraCache: Boolean? = null
    var pendingFlag = false

    @JvmField var expertCache: Boolean? = null

    val description: String?
        get() {
        return getString(descriptionKey)
    }

    val fromUser: ParseUser?
        get() {
        return getParseUser(fromUserKey)

    }

    val id: String?
        get() {
        // Uses the Parse id when set, else a plain objectId field copied into the record's data.
        return if (objectId != null && objectId.isNotEmpty()) {
            objectId
        } else {
            getString(objectIdKey)
        }
    }

    val likes: Int
        get() {
        return getInt(likesKey)
    }

    val replyCount: Int
        get() {
        return getInt(replyCountKey)
    }

    @JvmField var userLikedCache: Boolean? = null

    val isUserLiked: Boolean
        get() {

        if (userLikedCache == null) {
            val value = get(isUserLikedKey)
            // True only for a non-empty list; any other value, including a missing field, gives
            // false.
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
        // An empty text means not yet computed, so once filled it is never refreshed and does not
        // age.
        if (createdText.isEmpty()) {
            if (createdAt == null) {
                try {
                    // A missing createdAt string throws here; the exception is printed and the
                    // date stays empty.
                    val text = getString(createdAtKey)!!
                    createdText = TimeAgoFormatter.timeAgo(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                createdText = TimeAgoFormatter.elapsedText(createdAt)
            }
        }
        return createdText
    }

     fun hasParentReply(): Boolean {
        // True when the toReply pointer holds a record; the cast expects that record to be a
        // ReplyModel.
        return getParseObject(toReplyKey) as ReplyModel? != null
    }

    /** The reply is liked from now on if it was not, and the other way round. */
    fun toggleLike() {
        // Reading isUserLiked first fills the cache from the record, so the first toggle of a
        // liked reply gives false.
        userLikedCache = !isUserLiked
    }

    override fun toString(): String {
        return "reply: ${id} "
    }

}
