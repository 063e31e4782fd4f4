/*
 * Watches the activity's image-permission flag. When the flag becomes true, it resets the flag and
 * replays a click on the image-attach button.
 */
package app.ui.askquestion;

import android.view.View;

import com.green.planto.R;

import com.google.android.material.button.MaterialButton;
import com.lansalia.forum.ui.askQuestion.AskQuestionFragment;

import androidx.lifecycle.Observer;

public final class AttachImageObserver implements Observer<Boolean> {
    public final AskQuestionFragment fragment;

    public AttachImageObserver(AskQuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean selectImage) {
        AskQuestionFragment fragment = this.fragment;
        // Null and false are ignored, so setting the flag back to false below does not start this
        // action again.
        if (selectImage != null && selectImage) {
            // The grant is taken once, so a form opened later does not open the gallery by itself.
            fragment.getActivityViewModel().getImagePermissionGranted().setValue(false);
            View view = fragment.getView();
            ((MaterialButton) (view == null ? null : view.findViewById(R.id.imageAttach))).callOnClick();
        }
    }
}
