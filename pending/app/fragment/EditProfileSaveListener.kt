package app.fragment

import android.view.View
import com.norvirex.norvirex.user.EditUserProfileActivityKt
import com.norvirex.norvirex.user.retryPickImage
import com.norvirex.norvirex.user.setUserImagePath

class EditProfileSaveListener(private val activity: EditUserProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The previous image path is cleared before a new pick is started.
        setUserImagePath(activity, null)
        retryPickImage(activity)
    }
}
