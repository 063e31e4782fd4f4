package app.forum.user

import com.parse.ParseFile
import com.parse.ParseUser

/**
 * The default user is read once, when each instance is constructed.
 */
class UserInfo2(val user: ParseUser = ParseUser.getCurrentUser()) {
    val nickNameKey = "nickName"
    val userNameKey = "userName"
    val avatarKey = "avatar"

    fun getAvatar(): ParseFile? = user.getParseFile(avatarKey)
    fun getObjectId(): String = user.objectId
    fun getUserName(): String? = user.getString(userNameKey)
}
