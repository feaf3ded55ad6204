/*
 * Reacts to a tap on a tag chip in the add-post screen. It counts the chips in the tags view and
 * compares the count with the limit from the activity's settings. When the count is above that
 * limit, it shows a warning in a bottom snackbar.
 */
package app.marketplace.ui

import android.view.MotionEvent
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt
import com.hootsuite.nachos.NachoTextView
import com.hootsuite.nachos.chip.Chip
import com.orhanobut.logger.Logger

class ChipClickListener(private val activity: ActivityAddPostDetailsKt) : NachoTextView.OnChipClickListener {
    override fun onChipClick(chip: Chip, event: MotionEvent) {
        Logger.d("onChipClick: ${chip.text}")
        val nachoTextView = activity.findViewById<NachoTextView>(R.id.tvTagsView)
        val nachoChipsCount = nachoTextView.chipValues.size
        // With no settings loaded the limit falls back to 5, and the message then uses the string
        // "5".
        val allowTagCount = activity.settingData?.tagselectionlimit ?: 5
        // The check is strictly greater: with a limit of 5, five chips pass silently and only a
        // sixth triggers the warning.
        if (nachoChipsCount > allowTagCount) {
            AppUtils.showSnackbar(
                activity,
                com.andrognito.flashbar.Flashbar.Gravity.BOTTOM,
                3000L,
                "",
                activity.getString(com.norvirex.fcl.R.string.msg_maximum_tags_allowed, activity.settingData?.tagselectionlimit ?: "5"),
                1,
                true,
                "",
                null,
                "",
                null
            )
        }
    }

}
