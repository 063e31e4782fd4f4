/*
 * Adapts a list of strings for a Spinner. The collapsed view is a RelativeLayout holding a centred
 * label and a left-aligned down arrow, and each dropdown row is a right-aligned 12sp black text
 * view. Positions double as item ids, and every call builds a new view rather than reusing
 * convertView.
 */
package app.ui.main.yard;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;

import com.green.planto.R;

import app.billing.toast.TypefaceTextView;

import java.util.List;

public class StringDropdownAdapter extends BaseAdapter implements SpinnerAdapter {

    public Context context;
    public List<String> items;

    public StringDropdownAdapter(final Context context, final List<String> items) {

        this.context = context;
        this.items = items;
    }

    /**
     * When the list is null the count is 0, which keeps the Spinner from requesting any row view
     * that would index into it.
     */
    public int getCount() {

        return this.items == null ? 0 : this.items.size();
    }

    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {

        var textView = new TypefaceTextView(this.context);
        // These values are raw pixels for padding and sp for text size, the default units of these
        // setters.
        textView.setPadding(16, 16, 16, 16);
        textView.setTextSize(12);
        textView.setGravity(Gravity.RIGHT);
        textView.setText(this.items.get(position));
        textView.setTextColor(this.context.getResources().getColor(R.color.black));
        return textView;
    }

    // The first entry has no item behind it.
    public Object getItem(final int position) {

        return position == 0 ? null : this.items.get(position);
    }

    public long getItemId(final int position) {

        // Ids track positions directly: the item at position 4 has id 4 until the list is
        // reordered.
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {

        var spinnerView = new RelativeLayout(this.context);

        var spinnerText = new TypefaceTextView(this.context);
        spinnerText.setGravity(Gravity.CENTER);
        spinnerText.setText(this.items.get(position));
        spinnerText.setTextColor(this.context.getResources().getColor(R.color.black));
        spinnerText.setPadding(30, 20, 30, 20);
        spinnerText.setTextSize(12);
        spinnerText.setId(View.generateViewId());
        var spinnerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        spinnerView.addView(spinnerText, spinnerLayoutParams);
        // Adding the rule after addView still works, because the child holds this params object
        // and it is read at the next layout pass.
        spinnerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerLayoutParams.setMargins(0, 0, 0, 0);

        var arrowLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        var downArrowView = new ImageView(this.context);
        downArrowView.setImageResource(R.drawable.down_arrow);
        downArrowView.setPadding(10, 50, 50, 50);
        downArrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        arrowLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        spinnerText.setId(View.generateViewId());
        spinnerView.addView(downArrowView, arrowLayoutParams);
        // Combined with CENTER_VERTICAL, this pins the arrow to the left edge at mid-height, while
        // the label stays centred in the layout.
        arrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        return spinnerView;
    }
}
