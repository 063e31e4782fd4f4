/*
 * A single shared click listener that navigates to the ask-question destination through the
 * clicked view's NavController, with no arguments or options.
 */
package app.forum.category;

import androidx.navigation.Navigation;
import android.view.View;

import com.green.planto.R;

public final class OpenAskQuestionClickListener implements View.OnClickListener {
    public static final OpenAskQuestionClickListener instance = new OpenAskQuestionClickListener();

    @Override
    public final void onClick(View it) {
        Navigation.findNavController(it).navigate(R.id.askQuestionFragment, null, null);
    }
}
