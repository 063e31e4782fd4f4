package app.reply.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lansalia.forum.model.QuestionModel
import java.io.Serializable

data class ReplyFragmentArgs(
    val questionModel: QuestionModel
) : NavArgs{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReplyFragmentArgs {
            // The class loader is set before reading so that the Bundle can rebuild the app's
            // QuestionModel class.
            bundle.classLoader = ReplyFragmentArgs::class.java.classLoader
            // The argument is required and has no default.
            if (!bundle.containsKey("questionModel")) run { throw IllegalArgumentException("Required argument \"questionModel\" is missing and does not have an android:defaultValue") }
            // Rejects a declared type that a Bundle cannot hold.
            if (!Parcelable::class.java.isAssignableFrom(QuestionModel::class.java) && !Serializable::class.java.isAssignableFrom(QuestionModel::class.java)) run {
                throw UnsupportedOperationException(QuestionModel::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but mapped to null also throws, so the cast below gets a
            // non-null object.
            val questionModel = bundle.get("questionModel") ?: run { throw IllegalArgumentException("Argument \"questionModel\" is marked as non-null but was passed a null value.") }
            return ReplyFragmentArgs(questionModel as QuestionModel)
        }
    }
}
