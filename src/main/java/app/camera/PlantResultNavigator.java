/*
 * Runs once a plant identification has succeeded: it hides the progress dialog and then picks a
 * path from the response status. Status "success" opens the annotation result screen with the
 * whole response. Any other status falls back to the candidate species held in the fragment's
 * resultModels. The state must be a Result.Success, and any exception, a failed cast included, is
 * swallowed.
 */
package app.camera;

import android.content.Intent;

import app.analytics.EventTracker;
import app.billing.Result;
import app.annotate.viewmodel.AnnotateViewModel;

import com.green.planto.data.responses.AnnotateResponse;
import com.green.planto.models.FindModelResultModel;
import com.green.planto.models.FindModelResultSpeciesModel;
import com.green.planto.ui.annotate.AnnotateResponseActivity;
import com.green.planto.ui.camera.CameraPlantFragment;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PlantResultNavigator implements Runnable {

    public final CameraPlantFragment fragment;
    public final Result state;

    public PlantResultNavigator(CameraPlantFragment fragment, Result state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void run() {
        CameraPlantFragment fragment = this.fragment;
        Result state = this.state;
        try {
            // Hiding comes first, so the dialog is dismissed even when a later step throws and the
            // exception is swallowed.
            fragment.getProgressDialog().hideLoading();
            // Any status other than "success", null included, is handled as an unknown plant. Each
            // named candidate species is logged, then the first named candidate's Latin name is looked up.
            if (!Intrinsics.areEqual(((AnnotateResponse) ((Result.Success) state).data).getStatus(), "success")) {
                Iterator<FindModelResultModel> iterator = fragment.resultModels.iterator();
                String firstName = null;

                while (iterator.hasNext()) {
                    FindModelResultModel model = iterator.next();
                    EventTracker tracker = (EventTracker) fragment.analyticsTracker.getValue();
                    FindModelResultSpeciesModel species = model.getFindModelResultSpeciesModel();
                    String speciesName = species == null ? null : species.getName();
                    // A candidate with no species or no name is skipped.
                    if (speciesName == null) {
                        continue;
                    }
                    // Only the first named candidate is kept. For example, with candidates named
                    // null, "Rosa canina" and "Rosa rubiginosa", two events are sent and firstName
                    // is "Rosa canina".
                    if (firstName == null) {
                        firstName = speciesName;
                    }
                    // Between events only the species name changes; the other arguments are the
                    // same for every candidate.
                    tracker.sendEvent("Unknown Plants V3", "Unknown Plants V3", speciesName, 0);
                }

                // With no named candidate there is nothing to look up.
                if (firstName == null) {
                    return;
                }
                // The name is stored on the fragment, and SciNameObserver later reads it back from
                // speciesNameLatin for the dialog text.
                fragment.speciesNameLatin = firstName;
                AnnotateViewModel viewModel = fragment.getAnnotateViewModel();
                String sciName = fragment.speciesNameLatin;
                // Throws if getAnnotateViewModel returned null; that exception is swallowed by the
                // catch and no lookup starts.
                Objects.requireNonNull(viewModel);
                viewModel.sciNameTranslate(sciName);
                return;
            }

            Intent intent = new Intent(fragment.requireActivity(), AnnotateResponseActivity.class);
            // The whole response goes into the intent as a Serializable under "ANNOTATION_IMAGE",
            // the same key PlantResultObserver uses.
            intent.putExtra("ANNOTATION_IMAGE", (Serializable) ((Result.Success) state).data);
            fragment.startActivity(intent);
        } catch (Exception e) {
            // failures while handling the result are ignored
        }
    }
}
