/*
 * On a click, calls showDobPicker on the edit-profile activity; the clicked view is not used.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.EditUserProfileActivityKt

class ProfileUpdateClickListener(private val activity: EditUserProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showDobPicker()
    }
}
