/*
 * Base for the app's platform fragments: it adds a public parrent link and a settable name that
 * getName reads back, and otherwise leaves creation and view teardown to the framework Fragment.
 */
package ir.zenvadex.base.basemodule.fragment;

import android.app.Fragment;
import android.os.Bundle;

public abstract class BaseFragment extends Fragment implements IFragment {

    public BaseFragment parrent = null;

    public String mName = null;


    public BaseFragment() {
        super();
    }

    public String getName() {
        return mName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void setName(String name) {
        mName = name;
    }

}
