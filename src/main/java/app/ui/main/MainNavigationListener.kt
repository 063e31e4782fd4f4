/*
 * Routes the speed-dial menu's choices to destinations on the activity's nav controller. The forum
 * item first checks the current Parse user. If neither nickName nor userName is set, it opens
 * forumDialogFragment. Otherwise it saves the user in the background with a ForumLaunchCallback
 * built from the activity. The pest, store and support items navigate directly. Any other id does
 * nothing.
 */
package app.ui.main

import android.view.MenuItem

import com.green.planto.R
import com.green.planto.ui.MainActivity
import com.parse.ParseUser

import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter

class MainNavigationListener(val activity: MainActivity): SimpleMenuListenerAdapter() {
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when(menuItem.itemId){
            R.id.action_forum ->{
                val user = ParseUser.getCurrentUser()
                val nickName = user.getString("nickName")
                // isNullOrEmpty counts a missing field as absent, so the dialog opens only when
                // both names are missing; if either one is present, the save path runs.
                val nickNameAbsence = nickName.isNullOrEmpty()
                val userName = user.getString("userName")
                val userNameAbsence = userName.isNullOrEmpty()
                // Without any forum name the profile dialog is shown first
                if (nickNameAbsence && userNameAbsence){
                    activity.navController.navigate(R.id.forumDialogFragment, null, null)
                }
                else {
                    user.saveInBackground(ForumLaunchCallback(activity))
                }
            }


            R.id.action_pest ->{
                activity.navController.navigate(R.id.pestsFragment, null, null)
            }

            R.id.action_store ->{
                activity.navController.navigate(R.id.storeFragmentFertilizer, null, null)
            }

            R.id.action_support ->{
                activity.navController.navigate(R.id.supportFragment, null, null)
            }
        }
        // Returns false for every item, including the ones handled above.
        return false
    }
}
