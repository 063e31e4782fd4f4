/*
 * Wraps a ParseUser, by default the one logged in at construction, and reads its avatar file, id
 * and userName on each access.
 */
package app.forum.user

import com.parse.ParseFile
import com.parse.ParseUser

class UserInfo2(val user: ParseUser = ParseUser.getCurrentUser()) {
    val nickNameKey = "nickName"
    val userNameKey = "userName"
    val avatarKey = "avatar"

    val avatar: ParseFile? get() = user.getParseFile(avatarKey)
    fun getObjectId(): String = user.objectId
    val userName: String? get() = user.getString(userNameKey)
}
