/*
 * Lists ResponseItem objects as rows, each row setting one TextView to the item's key and another
 * to its value.
 */
package ir.normebex.mpl.pecpayment.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.data.model.ResponseItem;

import java.util.ArrayList;

public final class ResponseAdapter extends BaseAdapter {
    private View convertView;
    private Activity activity;
    private ArrayList responses;
    private Activity inflaterContext;

    /**
     * Rows are inflated through inflaterContext.
     */
    public ResponseAdapter(Activity activity,Activity inflaterContext,ArrayList responses){
        this.activity=activity;
        this.responses=responses;
        this.inflaterContext=inflaterContext;
    }

    @Override
    public int getCount() {
        return responses.size();
    }

    @Override
    public Object getItem(int posititon) {
        return (ResponseItem)responses.get(posititon);
    }

    @Override
    public long getItemId(int id) {
        // All rows share id 0, so the id does not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        convertView=view;
        if(view==null){
            // Inflated only when there is no view to reuse; with a null parent, the layout's root
            // layout parameters are not applied against the list.
            view=LayoutInflater.from(inflaterContext).inflate(R.layout.item_list_final_response,null);
        }
        TextView rKey=(TextView)view.findViewById(R.id.ResponseKey);
        TextView rValue=(TextView)view.findViewById(R.id.ResponseValue);
        // Key and value are both read from the item at the same position, with a cast each time.
        rKey.setText(((ResponseItem)responses.get(position)).getKey());
        rValue.setText(((ResponseItem)responses.get(position)).getValue());
        return view;
    }
}
