/*
 * Keeps a "length/limit" counter beside the post description field up to date as the user types.
 * It reads the field's current length and the activity's desccharlimit. The counter turns red when
 * the limit is reached.
 */
package app.marketplace.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.norvirex.android.view.EditText
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt

class AddPostDescriptionWatcher(private val activity: ActivityAddPostDetailsKt) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * All the work happens here; the other two callbacks are empty. The field is looked up by id
     * again, so the count reflects edtPostDescription rather than the editable passed in.
     */
    override fun afterTextChanged(editable: Editable?) {
        activity.findViewById<TextView>(R.id.tvDescriptionCharacterLimit).text = StringBuilder().append(activity.findViewById<EditText>(R.id.edtPostDescription).text!!.length.toString()).append("/").append(activity.settingData?.desccharlimit).toString()
        // Only an exact match with the limit turns the counter red. For example, with a limit of
        // 500, a length of 500 shows "500/500" in red and 499 shows "499/500" in the normal
        // colour. A null settingData never matches, so the counter stays normal.
        if (activity.findViewById<EditText>(R.id.edtPostDescription).text!!.length == activity.settingData?.desccharlimit) {
            activity.findViewById<TextView>(R.id.tvDescriptionCharacterLimit)
                .setTextColor(ContextCompat.getColor(activity, com.norvirex.fcl.R.color.red_link))
        } else {
            activity.findViewById<TextView>(R.id.tvDescriptionCharacterLimit)
                .setTextColor(ContextCompat.getColor(activity, com.norvirex.fcl.R.color.sign_up_text_light))
        }
    }
}
