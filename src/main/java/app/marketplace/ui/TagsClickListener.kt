/*
 * On click, appends a space to the tags field. If the form validates and the launching intent
 * carries both the add_post_request and image_list extras, it opens the location chooser.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt
import com.norvirex.norvirex.marketplace.openChooseLocationFrom
import com.norvirex.norvirex.marketplace.validateForm
import com.hootsuite.nachos.NachoTextView

class TagsClickListener(private val activity: ActivityAddPostDetailsKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The space is appended first, so validateForm sees the tags text with it.
        activity.findViewById<NachoTextView>(R.id.tvTagsView).setText(activity.findViewById<NachoTextView>(R.id.tvTagsView).text.append(" "))
        // && short-circuits left to right, so validateForm runs on every click, even when the
        // extras are missing.
        if (validateForm(activity, true) && activity.intent != null && activity.intent.hasExtra("add_post_request") && activity.intent.hasExtra(
                "image_list")
        ) {
            openChooseLocationFrom(activity)
        }
    }
}
