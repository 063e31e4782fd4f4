/*
 * Rebuilds the ask-question screen's navigation arguments from a Bundle. The only argument is an
 * optional CategoryModel, which stays null when the bundle has no "categoryModel" key.
 */
package app.ui.askquestion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lansalia.forum.model.CategoryModel
import java.io.Serializable

data class AskQuestionFragmentArgs(
    val categoryModel: CategoryModel? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AskQuestionFragmentArgs {
            var categoryModel: CategoryModel? = null
            // Sets the class loader before any read so that the stored CategoryModel can be
            // unmarshalled with the app's classes.
            bundle.setClassLoader(AskQuestionFragmentArgs::class.java.getClassLoader())
            if (bundle.containsKey("categoryModel")) {
                // This tests the CategoryModel class, not the stored value, so the branch taken is
                // the same on every call.
                if (Parcelable::class.java.isAssignableFrom(CategoryModel::class.java)
                    || Serializable::class.java.isAssignableFrom(CategoryModel::class.java)
                ) {
                    // A stored null passes through as null. A value of another type fails this
                    // cast with ClassCastException.
                    categoryModel = bundle.get("categoryModel") as CategoryModel?
                } else {
                    throw UnsupportedOperationException(CategoryModel::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return AskQuestionFragmentArgs(categoryModel)
        }
    }
}
