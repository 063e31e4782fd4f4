package ir.normebex.mpl.pecpayment.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;

public final class BankLogoAdapter2 extends RecyclerView.Adapter {
    // The adapter holds a collection of bank logos
    private ArrayList<Integer> logoIds;


    /**
     * The constructor of bank logo adapter
     * @param logoIds is the list of bank logo resource ids
     */
    public BankLogoAdapter2(ArrayList<Integer> logoIds) {
        // The caller's list is kept as given, so changes to it show only after a notify call.
        this.logoIds = logoIds;
    }

    @Override
    public final int getItemCount() {
        return logoIds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BankLogoViewHolder.
        BankLogoViewHolder viewHolder = (BankLogoViewHolder) holder;
        Integer resource = logoIds.get(position);
        // A null element fails when it is unboxed to the int resource id.
        viewHolder.logo.setImageResource(resource);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater  = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.ctc_banklist_item, parent, false);
        return new BankLogoViewHolder(v);
    }



    /**
     * The view holder keeps the bank logo image view of an item
     */
    public final class BankLogoViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;

        /**
         * The initial constructor of the view holder
         * @param itemView is the inflated item view
         */
        public BankLogoViewHolder(View itemView) {
            super(itemView);
            this.logo = itemView.findViewById(R.id.bankImg);
        }
    }
}
