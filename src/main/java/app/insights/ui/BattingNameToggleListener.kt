/*
 * On click, calls toggleNameVisibility with true as the second argument. The first argument is
 * whether player A's name text view has zero paint flags.
 */
package app.insights.ui

import android.view.View
import android.widget.TextView

import com.norvirex.norvirex.R

class BattingNameToggleListener(private val fragment: BattingComparisonFragment):
    View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.toggleNameVisibility( fragment.requireView().findViewById<TextView>(R.id.tvBattingPositionPlayerAName).paintFlags == 0,true)
    }
}
