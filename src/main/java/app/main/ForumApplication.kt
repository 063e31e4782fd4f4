package app.main

import android.app.Application
import com.parse.ParseObject
import com.lansalia.forum.model.CategoryModel
import com.lansalia.forum.model.ExpertModel
import com.lansalia.forum.model.MetaDataModel
import com.lansalia.forum.model.QuestionModel
import com.lansalia.forum.model.ReplyModel
import com.lansalia.forum.model.ResponseModel
import ir.zenvadex.Zenvadex

class ForumApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Registering each subclass lets Parse return these model types from queries instead of
        // plain ParseObject, so this must run before any forum query.
        ParseObject.registerSubclass(CategoryModel::class.java)
        ParseObject.registerSubclass(QuestionModel::class.java)
        ParseObject.registerSubclass(ReplyModel::class.java)
        ParseObject.registerSubclass(MetaDataModel::class.java)
        ParseObject.registerSubclass(ResponseModel::class.java)
        ParseObject.registerSubclass(ExpertModel::class.java)
        Zenvadex.initialize (this)
    }
}
