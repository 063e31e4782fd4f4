/*
 * Installs a PlantAnnotationAdapter built from the given list on the fragment's recyclerAnnotation
 * list, packaged as a Runnable so the caller can post it and run it later. The fragment and the
 * list are fixed when the task is made, but the view is looked up only when it runs.
 */
package app.annotate.load;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.green.planto.R;
import app.annotate.adapter.click.PlantAnnotationAdapter;

import com.green.planto.ui.annotate.fragment.AnnotateResponseFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotateAdapterLoader implements Runnable {

    public final AnnotateResponseFragment fragment;
    public final List data;

    public AnnotateAdapterLoader(AnnotateResponseFragment fragment, List data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        AnnotateResponseFragment fragment = this.fragment;
        List data = this.data;
        View view3 = fragment.getView();
        // getView() is null once the fragment's view is gone, and findViewById is null without
        // that widget; either way nothing is set and the run ends quietly.
        RecyclerView view2 = (RecyclerView) (view3 == null ? null : view3.findViewById(R.id.recyclerAnnotation));
        if (view2 != null) {
            FragmentActivity activity = fragment.requireActivity();
            // Each run builds a fresh adapter from data, replacing whatever adapter the list held
            // before.
            view2.setAdapter(new PlantAnnotationAdapter(activity, data, fragment));
        }

    }

}
