package ir.normebex.mpl.pecpayment.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import ir.normebex.mpl.pecpayment.view.CardToCardDialog;
import ir.normebex.mpl.pecpayment.view.CardToCardInitiator;

/**
 * A pager adapter to handle four steps of the CTC dialog
 */
public final class CardPagerAdapter extends PagerAdapter {
    private CardToCardInitiator initiator;
    private int[] layoutIds;
    private LayoutInflater inflater;
    private View currentView;
    private CardToCardDialog listener;

    /**
     * The pager adapter constructor to create the pager view
     * @param context is the CTC operation context
     * @param layoutIds is the list of integers that holds layout resource ids
     * @param listener binds the views of each inflated page
     */
    public CardPagerAdapter(CardToCardInitiator context, int[] layoutIds, CardToCardDialog listener) {
        this.initiator = context;
        this.layoutIds = layoutIds;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return layoutIds.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own root view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) initiator.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated with attachToRoot false and added explicitly, so the same view can
        // be returned as the page key and later removed in destroyItem.
        View view = inflater.inflate(layoutIds[position], container, false);
        container.addView(view);
        currentView = view;

        // Page order in layoutIds must match these positions, and a page beyond index 3 is
        // inflated but never bound. A page that is destroyed and instantiated again is bound once
        // more with its new view.
        if (position == 0) {
            listener.bindMainViews(view);
        } else if (position == 1) {
            listener.bindDestViews(view);
        } else if (position == 2) {
            listener.bindCardViews(view);
        } else if (position == 3) {
            listener.bindResultViews(view);
        }

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
