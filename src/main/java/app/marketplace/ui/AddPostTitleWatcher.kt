/*
 * Mirrors the description counter for the title field. It shows the current title length over
 * settingData's titlecharlimit and turns the counter red at the limit.
 */
package app.marketplace.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.norvirex.android.view.EditText
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt

class AddPostTitleWatcher(private val activity: ActivityAddPostDetailsKt) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Reads edtPostTitle by id rather than using the editable argument. The text is assumed
     * non-null, since the !! operator throws otherwise.
     */
    override fun afterTextChanged(editable: Editable?) {
        activity.findViewById<TextView>(R.id.tvTitleCharacterLimit).text = StringBuilder().append(activity.findViewById<EditText>(R.id.edtPostTitle).text!!.length.toString()).append("/").append(activity.settingData?.titlecharlimit).toString()

        // The red colour applies only when the length equals titlecharlimit. With a limit of 80,
        // "80/80" is red and "79/80" is normal. If settingData is null, the comparison is false
        // and the normal colour is kept.
        if (activity.findViewById<EditText>(R.id.edtPostTitle).text!!.length == activity.settingData?.titlecharlimit) {
            activity.findViewById<TextView>(R.id.tvTitleCharacterLimit)
                .setTextColor(ContextCompat.getColor(activity, com.norvirex.fcl.R.color.red_link))
        } else {
            activity.findViewById<TextView>(R.id.tvTitleCharacterLimit)
                .setTextColor(ContextCompat.getColor(activity, com.norvirex.fcl.R.color.sign_up_text_light))
        }
    }
}
