package app.forum.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.ResourceIds;

import com.lansalia.forum.model.CategoryModel;
import com.lansalia.forum.ui.BaseFragment;
import com.lansalia.forum.ui.category.CategoryFragment;

import e.q.t;

import java.util.List;

public final class CategoryListObserver implements t<List<? extends CategoryModel>> {
    public final CategoryFragment fragment;

    public CategoryListObserver(CategoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<? extends CategoryModel> it) {
        CategoryFragment fragment = this.fragment;
        int i = CategoryFragment.startIndex;
        BaseFragment.dismissDialog$default(fragment, null, 1, null);
        // Assumes categories starts empty, because the inserted range reported below begins at 0
        // and spans it.size() items.
        fragment.categories.addAll(it);
        View view = fragment.getView();
        RecyclerView.Adapter adapter = ((RecyclerView) (view != null ? view.findViewById(ResourceIds.recycleView) : null))
                .getAdapter();
        // With no adapter set, nothing is notified, but the items are still added to categories.
        if (adapter != null) {
            adapter.notifyItemRangeInserted(0, it.size());
        }
    }
}
