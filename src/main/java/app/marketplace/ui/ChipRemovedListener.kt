/*
 * After a tag chip is removed, logs its text and moves the cursor of the tags view to the end of
 * its remaining text.
 */
package app.marketplace.ui

import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt
import com.hootsuite.nachos.NachoTextView
import com.hootsuite.nachos.chip.Chip
import com.orhanobut.logger.Logger

class ChipRemovedListener(private val activity: ActivityAddPostDetailsKt) : NachoTextView.OnChipRemoveListener {
    override fun onChipRemoved(chip: Chip) {
        Logger.d("onChipRemoved: ${chip.text}")
        val nachoTextView = activity.findViewById<NachoTextView>(R.id.tvTagsView)
        // A selection at text length puts the caret after the last character, so further typing
        // appends.
        nachoTextView.setSelection(activity.findViewById<NachoTextView>(R.id.tvTagsView).text.length)
    }

}
