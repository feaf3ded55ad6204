/*
 * On a click, sets the activity's tvDOB text field to an empty string; the clicked view is not
 * used.
 */
package app.fragment

import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.user.EditUserProfileActivityKt

class ClearDateListener(private val activity: EditUserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<EditText>(R.id.tvDOB).setText("")
    }
}
