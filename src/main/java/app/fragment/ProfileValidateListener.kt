/*
 * On a click, runs updateProfile only when validateInputs returns true; otherwise nothing else
 * happens here.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.EditUserProfileActivityKt

class ProfileValidateListener(private val activity: EditUserProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.validateInputs()) {
            activity.updateProfile()
        }
    }
}
