/*
 * Stores a per-ball flag whenever the wagon wheel switch changes. Checking the switch also shows a
 * help dialog whose OK button finishes the screen.
 */
package app.scorecard.listeners

import android.widget.CompoundButton
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt
import com.norvirex.fcl.R

class WagonWheelEnableListener(val activity: WagonWheelActivityKt) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // If no helper is returned, this throws instead of skipping the write.
        val prefs: PrefsHelper = PrefsHelper.getPrefsHelper(activity, PrefKeys.APP_PREF)
            ?: throw NullPointerException()
        // The stored value is the inverse of the switch: with ballNumber 5, unchecking writes true
        // under "waagon_eneble-5".
        prefs.write("waagon_eneble-" + ScoringState.ballNumber, !isChecked)
        if (isChecked) {
            AppUtils.showDialog(
                activity,
                activity.getString(R.string.title_wagon_wheel),
                activity.getString(R.string.wagon_wheel_enable_help),
                "OK",
                "",
                WagonWheelClearListener(this),
                true
            )
        }
    }
}
