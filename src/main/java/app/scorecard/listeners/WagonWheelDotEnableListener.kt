/*
 * Stores a per-ball flag whenever the dot ball switch of the wagon wheel screen changes. Checking
 * the switch also shows a help dialog whose OK button finishes the screen.
 */
package app.scorecard.listeners

import android.widget.CompoundButton
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt
import com.norvirex.fcl.R

class WagonWheelDotEnableListener(val activity: WagonWheelActivityKt) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // If no helper is returned, this throws instead of skipping the write.
        val prefs: PrefsHelper = PrefsHelper.getPrefsHelper(activity, PrefKeys.APP_PREF)
            ?: throw NullPointerException()
        // The stored value is the inverse of the switch: with ballNumber 5, checking writes false
        // under "waagon_eneble_dot_ball-5".
        prefs.write("waagon_eneble_dot_ball-" + ScoringState.ballNumber, !isChecked)
        if (isChecked) {
            AppUtils.showDialog(
                activity,
                activity.getString(R.string.title_wagon_wheel),
                activity.getString(R.string.wagon_wheel_enable_dot_help),
                "OK",
                "",
                WagonWheelDotClearListener(this),
                true
            )
        }
    }
}
