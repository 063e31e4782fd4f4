/*
 * Observes a Boolean LiveData value for a fragment; the fragment is stored, but the handler only
 * unboxes the value.
 */
package app.ui.main;

import androidx.lifecycle.Observer;

import com.green.planto.ui.BaseFragment;

public final class FragmentBooleanObserver implements Observer{

    public final BaseFragment fragment;

    public FragmentBooleanObserver(BaseFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object obj) {

        FragmentBooleanObserver.handleChange(this.fragment, (Boolean) obj);
    }

    /**
     * A null emission throws NullPointerException at the unboxing step.
     */
    private static void handleChange(BaseFragment fragment, final Boolean bool) {

        // The value is only unboxed; nothing reacts to it yet.
        bool.booleanValue();
    }
}
