/*
 * Forwards bonus switch changes to the activity held by the callback, as 1 for checked and 0 for
 * unchecked.
 */
package app.tournament.ui

import android.widget.CompoundButton
import com.norvirex.norvirex.tournament.AddRoundsActivityKt

internal class BonusSwitchListener(private val roundsCallback: AddRoundsResponseCallback) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        roundsCallback.activity.enableBonusPoint(if (checked) 1 else 0)
    }
}
