/*
 * Shows forum categories in a two-column grid and opens the next navigation destination for the
 * one the user picks. setupViews empties the categories list, observes the view model's category
 * data through CategoryListObserver, and gives CategoryAdapter that same list with this fragment
 * as its ItemBinder. Only after that does it ask the view model for data ordered by time. bind
 * puts the chosen CategoryModel into a Bundle and navigates with it.
 */
package com.lansalia.forum.ui.category

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.Navigation
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.forum.callback.ItemBinder
import app.forum.category.CategoryAdapter
import app.forum.category.CategoryListObserver
import app.forum.category.CategoryViewModel
import app.forum.category.OpenAskQuestionClickListener
import com.green.planto.R.layout as LayoutIds
import com.green.planto.R.id as ResourceIds
import com.green.planto.R.string as StringIds
import com.google.android.material.button.MaterialButton
import com.lansalia.forum.utils.screenWidthPercent
import com.lansalia.forum.enums.OrderEnum
import com.lansalia.forum.model.CategoryModel
import com.lansalia.forum.ui.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class CategoryFragment : BaseFragment(), ItemBinder<View, CategoryModel> {

    private val viewModel: CategoryViewModel by viewModel()
    /**
     * setupViews passes this same list instance to CategoryAdapter.
     */
    @JvmField
    val categories: MutableList<CategoryModel> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_category_forum, container, false)
    }

    override fun setupViews() {
        // The list is emptied first so a re-created view does not start with entries from an
        // earlier load.
        categories.clear()
        setLoading(true)
        setTitle(resources.getString(StringIds.f_mainTitle))
        view!!.findViewById<MaterialButton>(ResourceIds.askQuestionBtn)
                .setOnClickListener(OpenAskQuestionClickListener.instance)
        // The observer is registered before getData runs at the end of this method. It is tied to
        // viewLifecycleOwner, so it stops receiving updates once this view is destroyed.
        viewModel.categories.value.observe(viewLifecycleOwner, CategoryListObserver(this))
        view!!.findViewById<RecyclerView>(ResourceIds.recycleView).apply {
            layoutManager = GridLayoutManager(context, 2)
            // Item width is 40 percent of the screen while the fragment has an activity. Without
            // one, null is passed.
            adapter = CategoryAdapter(requireContext(),
                    categories,
                    this@CategoryFragment,
                    activity?.let { screenWidthPercent(it, 40) })
        }

        showDialog()
        viewModel.getData(OrderEnum.time)
    }

    override fun bind(view: View, value: CategoryModel) {
        val navController = Navigation.findNavController(view)
        // The selected category is passed to the next destination as "categoryModel"
        val bundle = Bundle()
        // Parcelable is tried first, so a model that implements both interfaces goes through
        // putParcelable. The checks test the class, so every item takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(CategoryModel::class.java)) {
            bundle.putParcelable("categoryModel", value)
        } else {
            if (!Serializable::class.java.isAssignableFrom(CategoryModel::class.java)) {
                throw UnsupportedOperationException(CategoryModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("categoryModel", value as Serializable)
        }
        navController.navigate(ResourceIds.actionNext, bundle, null)
    }
}
