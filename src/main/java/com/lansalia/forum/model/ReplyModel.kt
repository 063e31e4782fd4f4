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
    private val replyCountKey = "replyCount"
    private val toQuestionKey = "toQuestion"
    private val descriptionKey = "description"
    private val likesKey = "likes"
    private val isUserLikedKey = "isUserLiked"
    private val isExpertKey = "isExpert"
    private var isExtraCache: Boolean? = null
    var pendingFlag = false

    private var expertCache: Boolean? = null

    fun getDescription(): String? {
        return getString(descriptionKey)
    }

    fun getFromUser(): ParseUser? {
        return getParseUser(fromUserKey)

    }

    /**
     * Falls back to the "objectId" data field when the object has no id; can be null.
     */
    fun getId(): String? {
        return if (objectId != null && objectId.isNotEmpty()) {
            objectId
        } else {
            getString(objectIdKey)
        }
    }

    fun getLikes(): Int {
        return getInt(likesKey)
    }

    fun getReplyCount(): Int {
        return getInt(replyCountKey)
    }

    private var userLikedCache: Boolean? = null

    /**
     * True only for a non-empty isUserLiked list; the first result is cached for this instance.
     */
    fun isUserLiked(): Boolean {

        if (userLikedCache == null) {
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

    fun getFormattedDate(): String {
        // An empty string marks "not computed"; after a failure the text stays empty and is
        // recomputed next call.
        if (createdText.isEmpty()) {
            if (createdAt == null) {
                try {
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
        // The cast throws if toReply holds a ParseObject that is not a ReplyModel.
        return getParseObject(toReplyKey) as ReplyModel? != null
    }

    override fun toString(): String {
        return "reply: ${getId()} "
    }

}
