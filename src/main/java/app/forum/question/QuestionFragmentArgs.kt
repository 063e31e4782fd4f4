package app.forum.question

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lansalia.forum.model.CategoryModel
import java.io.Serializable

data class QuestionFragmentArgs(
    val categoryModel: CategoryModel
) : NavArgs{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
            // The class loader is set before any read so that the Bundle can rebuild the app's own
            // CategoryModel class from its parcelled or serialized form.
            bundle.classLoader = QuestionFragmentArgs::class.java.classLoader
            // A missing key is an error because the argument has no default value.
            if (!bundle.containsKey("categoryModel")) run { throw IllegalArgumentException("Required argument \"categoryModel\" is missing and does not have an android:defaultValue") }
            // Checks that the declared type could have been stored in a Bundle at all.
            if (!Parcelable::class.java.isAssignableFrom(CategoryModel::class.java) && !Serializable::class.java.isAssignableFrom(CategoryModel::class.java)) run {
                throw UnsupportedOperationException(CategoryModel::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null also throws, so the cast below only ever sees a
            // non-null value.
            val categoryModel = bundle.get("categoryModel") ?: run { throw IllegalArgumentException("Argument \"categoryModel\" is marked as non-null but was passed a null value.") }
            return QuestionFragmentArgs(categoryModel as CategoryModel)
        }
    }
}
