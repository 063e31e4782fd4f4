package app.annotate.pest.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for pest annotation items
 */
public final class PestItemClickListener implements android.view.View.OnClickListener {

    public final PestAnnotationAdapter adapter;
    public final PestAnnotationAdapter.PestViewHolder holder;

    public PestItemClickListener(PestAnnotationAdapter adapter, PestAnnotationAdapter.PestViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PestAnnotationAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.e(adapter, "this$0");
        Intrinsics.e(holder, "this$1");
        ItemClickListener<Integer> listener = adapter.listener;
        Intrinsics.d(v, "it");
        int position = holder.getAdapterPosition();
        // The listener gets the pest's id rather than the pest itself. checkNotNull throws on a
        // null id, so the listener never receives null.
        Integer id = adapter.pests.get(holder.getAdapterPosition()).getId();
        Intrinsics.checkNotNull(id);
        listener.onItemClick(v, position, id);
    }

}
