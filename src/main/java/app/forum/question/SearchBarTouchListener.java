/*
 * Turns taps on the search bar's compound drawables into search actions. Only touch action 1 is
 * handled, and all other actions return false, so the edit text keeps its normal touch behaviour.
 * A tap on the right drawable, when one is set, clears the text, leaves search mode and reloads
 * the list.
 */
package app.forum.question;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.green.planto.R;
import com.lansalia.forum.ui.question.QuestionFragment;

public final class SearchBarTouchListener implements View.OnTouchListener {
    public final QuestionFragment fragment;

    public SearchBarTouchListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    // A tap on the left drawable starts a search; a tap on the right drawable clears the search.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        QuestionFragment questionFragment = this.fragment;
        if (motionEvent.getAction() != 1) {
            return false;
        }
        // The left hit area ends at the bar's left edge plus its left padding plus the left
        // drawable's width. With left 0, padding 16 and a 48 px drawable, any raw x up to 64
        // searches.
        if (motionEvent.getRawX() <= ((AppCompatEditText) (questionFragment.getView() == null ? null : questionFragment.getView().findViewById(R.id.searchBar))).getCompoundDrawables()[0].getBounds().width() + ((AppCompatEditText) (questionFragment.getView() == null ? null : questionFragment.getView().findViewById(R.id.searchBar))).getLeft() + ((AppCompatEditText) (questionFragment.getView() == null ? null : questionFragment.getView().findViewById(R.id.searchBar))).getPaddingLeft()) {
            questionFragment.search();
            return true;
        } else if (((AppCompatEditText) (questionFragment.getView() == null ? null : questionFragment.getView().findViewById(R.id.searchBar))).getCompoundDrawables()[questionFragment.DRAWABLE_RIGHT] == null) {
            return false;
        } else {
            // The right hit area starts at the bar's right edge minus the drawable width and the
            // right padding. With right 1080, drawable 48 and padding 16, a raw x of 1016 or more
            // clears the search.
            if (motionEvent.getRawX() >= ((AppCompatEditText) (questionFragment.getView() == null ? null : questionFragment.getView().findViewById(R.id.searchBar))).getRight() - ((AppCompatEditText) (questionFragment.getView() == null ? null : questionFragment.getView().findViewById(R.id.searchBar))).getCompoundDrawables()[questionFragment.DRAWABLE_RIGHT].getBounds().width() - ((AppCompatEditText) (questionFragment.getView() == null ? null : questionFragment.getView().findViewById(R.id.searchBar))).getPaddingRight()) {
                ((AppCompatEditText) (questionFragment.getView() == null ? null : questionFragment.getView().findViewById(R.id.searchBar))).setText("");
                // The search icon and isSearching are reset before resetList and loadPage(false),
                // so the reload runs with search mode off.
                questionFragment.setSearchIcon(false);
                questionFragment.isSearching = false;
                questionFragment.resetList();
                questionFragment.loadPage(false);
                ((SwipeRefreshLayout) questionFragment.requireView().findViewById(R.id.swipeRefresh)).setRefreshing(false);
                return true;
            }
            return false;
        }
    }
}
