/*
 * Prepares the Parse backend in Application.onCreate, before any activity starts. It registers the
 * forum's ParseObject subclasses and turns on anonymous automatic users. It then initializes Parse
 * with the fixed app id and a resolved server address, and finally starts another library with the
 * application context.
 */
package app.main

import android.app.Application
import com.parse.Parse
import com.parse.ParseObject
import com.parse.ParseUser
import com.lansalia.forum.model.CategoryModel
import com.lansalia.forum.model.ExpertModel
import com.lansalia.forum.model.MetaDataModel
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.model.ReplyModel
import com.lansalia.forum.model.ResponseModel
import ir.zenvadex.Zenvadex
import ir.zenvadex.helper.BaseUrlHelper

open class ForumApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // These are registered before Parse.initialize so that fetched objects come back as these
        // model classes rather than as plain ParseObject.
        ParseObject.registerSubclass(CategoryModel::class.java)
        ParseObject.registerSubclass(QuestionModel::class.java)
        ParseObject.registerSubclass(ReplyModel::class.java)
        ParseObject.registerSubclass(MetaDataModel::class.java)
        ParseObject.registerSubclass(ResponseModel::class.java)
        ParseObject.registerSubclass(ExpertModel::class.java)
        // The forum needs a current user: an anonymous one, created on the server when first saved.
        ParseUser.enableAutomaticUser()
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(PARSE_APP_ID)
                .server(BaseUrlHelper.resolve(PARSE_SERVER))
                .build()
        )
        Zenvadex.initialize (this)
    }

    /**
     * Fixed connection values. The server string is passed through BaseUrlHelper.resolve before
     * use rather than used as it stands.
     */
    companion object {
        const val PARSE_APP_ID = "planto"
        const val PARSE_SERVER = "https://parse.planto.example/parse/"
    }
}
