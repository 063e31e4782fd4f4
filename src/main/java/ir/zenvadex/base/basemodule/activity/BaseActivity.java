package ir.zenvadex.base.basemodule.activity;

import android.app.Activity;

/**
 * The SDK's activities: an Activity with a name, like basemodule.fragment.BaseFragment.
 */
public abstract class BaseActivity extends Activity {

    public String mName = null;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
