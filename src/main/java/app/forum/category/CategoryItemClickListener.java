/*
 * Forwards a click on one category row to the adapter's item binder, passing the clicked view and
 * the model at the holder's current position.
 */
package app.forum.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.forum.callback.ItemBinder;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryItemClickListener(CategoryAdapter adapter, CategoryAdapter.CategoryViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        CategoryAdapter adapter = this.adapter;
        CategoryAdapter.CategoryViewHolder holder = this.holder;
        ItemBinder listener = adapter.listener;
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is detached or waiting for layout, so the click is dropped
        // instead of indexing models with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.bind(it, adapter.models.get(position));
    }
}
