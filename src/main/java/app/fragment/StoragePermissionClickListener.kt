package app.fragment

import android.Manifest
import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R

/**
 * Asks for the storage write permission when the positive button of a dialog is clicked.
 */
internal class StoragePermissionClickListener(private val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The view is force-unwrapped, so a null view throws before the id is checked.
        when (view!!.id) {
            // 102 is the request code that the activity's permission-result handler has to match
            // to see this answer.
            R.id.btnPositive ->
                activity.requestPermissions(arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
        }
    }

}
