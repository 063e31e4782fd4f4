/*
 * Installs a PestAnnotationAdapter built from the given list on the pest fragment's
 * recyclerAnnotationPest list, packaged as a Runnable so it can be posted and run later. The view
 * is looked up only when the task runs, so a missing fragment view or list widget leaves it doing
 * nothing.
 */
package app.jalvilix.load;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;
import app.annotate.pest.adapter.PestAnnotationAdapter;

import com.green.planto.ui.jalviLix.fragment.AnnotateResponsePestFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PestAdapterLoader implements Runnable {

    public final AnnotateResponsePestFragment fragment;
    public final List data;

    public PestAdapterLoader(AnnotateResponsePestFragment fragment, List data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        AnnotateResponsePestFragment fragment = this.fragment;
        List data = this.data;
        View view2 = fragment.getView();
        // getView() is null once the fragment's view is gone, and findViewById is null without
        // that widget; both cases skip setting the adapter.
        RecyclerView view1 = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.recyclerAnnotationPest));
        if (view1 != null) {
            FragmentActivity activity = fragment.requireActivity();
            // Each run builds a fresh adapter from data, replacing whatever adapter the list held
            // before.
            view1.setAdapter(new PestAnnotationAdapter(activity, data, fragment));
        }

    }

}
