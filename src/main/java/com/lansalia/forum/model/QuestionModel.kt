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
    private val titleKey = "title"
    private val picKey = "pic"
    private val userKey = "user"
    private val likesKey = "likes"
    private val replyCountKey = "replyCount"
    private val categoryKey = "category"
    private val isUserLikedKey = "isUserLiked"
    private val isExpertKey = "isExpert"
    var pendingFlag = false

    private var expertCache : Boolean? = null
    /**
     * True only when isExpert holds a non-empty list; missing or other types give false. The first
     * result is cached, so later field changes are not seen.
     */
    fun isExpert() : Boolean {
        if (expertCache == null){
            val value = get(isExpertKey)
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

     fun getId() : String? {
        // Uses the object's own id when set, else the "objectId" data field; null if both are
        // absent.
        return if (objectId != null && objectId.isNotEmpty()){
            objectId
        }else{
            getString(objectIdKey)
        }
    }

    fun getPicFile(): ParseFile? {
        return getParseFile(picKey)
    }

    /**
     * Parse getInt returns 0 for a missing key.
     */
    fun getLikes(): Int {
        return getInt(likesKey)
    }

    fun getReplyCount(): Int {
        return getInt(replyCountKey)
    }


    private var userLikedCache : Boolean? = null

    /**
     * Same rule and caching as isExpert: true only for a non-empty list.
     */
    fun isUserLiked() : Boolean{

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
    fun getFormattedDate(): String {
        // An empty string means "not yet computed", so a failed format is retried on every call.
        if (createdText.isEmpty()){
            if(createdAt == null){
                try {
                    // Without createdAt, the string field is formatted; a missing field throws
                    // here and is caught below.
                    val text = getString(createdAtKey)!!
                    createdText = TimeAgoFormatter.timeAgo(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else{
                createdText = TimeAgoFormatter.elapsedText(createdAt)
            }
        }

        return createdText
    }
    fun getTitle(): String? {
        return getString(titleKey)
    }

    fun getUser(): ParseUser? {
        return getParseUser(userKey)
    }

}
