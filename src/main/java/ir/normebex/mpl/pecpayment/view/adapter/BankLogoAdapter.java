/*
 * Feeds a RecyclerView a practically endless strip of bank logos: it reports Integer.MAX_VALUE
 * items and folds each position back into its list of drawable ids.
 */
package ir.normebex.mpl.pecpayment.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.normebex.mpl.pecpayment.R;

import java.util.ArrayList;

public final class BankLogoAdapter extends RecyclerView.Adapter {

    private ArrayList<Integer> bankImages;

    public BankLogoAdapter(ArrayList<Integer> arrayList) {
        this.bankImages = arrayList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BankLogoViewHolder bankLogoViewHolder = (BankLogoViewHolder) viewHolder;
        // the list is endless, so wrap around the logos
        position = position % bankImages.size();
        // With 5 logos, position 12 gives 12 % 5 = 2, so the logos repeat every five rows.
        Integer num = this.bankImages.get(position);
        bankLogoViewHolder.logoView.setImageResource(num);
    }

    @Override
    public int getItemCount() {
        // Reporting Integer.MAX_VALUE rows lets the strip keep scrolling; onBindViewHolder maps
        // each position back into range.
        return Integer.MAX_VALUE;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder inflates ctc_banklist_item and keeps a reference to its bankImg view.
        return new BankLogoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ctc_banklist_item, viewGroup, false));
    }

    public final class BankLogoViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;

        public BankLogoViewHolder(View view) {
            super(view);
            this.logoView = (ImageView) view.findViewById(R.id.bankImg);
        }
    }
}
