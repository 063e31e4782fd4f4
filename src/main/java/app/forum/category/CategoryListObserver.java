/*
 * Closes the loading dialog, appends each loaded category list to the fragment's shared list, and
 * tells the recycler adapter how many rows were inserted.
 */
package app.forum.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;

import com.lansalia.forum.model.CategoryModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.category.CategoryFragment;

import androidx.lifecycle.Observer;

import java.util.List;

public final class CategoryListObserver implements Observer<List<? extends CategoryModel>> {
    public final CategoryFragment fragment;

    public CategoryListObserver(CategoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<? extends CategoryModel> it) {
        CategoryFragment fragment = this.fragment;
        fragment.dismissDialog(null);
        fragment.categories.addAll(it);
        View view = fragment.getView();
        RecyclerView.Adapter adapter = ((RecyclerView) (view != null ? view.findViewById(R.id.recycleView) : null))
                .getAdapter();
        // Without an adapter there is nothing to refresh, but the categories are still kept in the
        // fragment's list.
        if (adapter != null) {
            // The range starts at 0 with one row per loaded item, so five categories on an empty
            // list report rows 0 to 4.
            adapter.notifyItemRangeInserted(0, it.size());
        }
    }
}
