/*
 * On a click, forgets any earlier chosen user image path and asks the activity to start an image
 * pick.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.EditUserProfileActivityKt

class EditProfileSaveListener(private val activity: EditUserProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.userImagePath = null
        activity.requestImagePick()
    }
}
