/*
 * Resets the team search when the clear icon is tapped. It empties the search field and switches
 * the clear icon to its disabled drawable. It then makes the scan-team row, the note and the
 * divider visible again, looking each view up through the fragment's cached-view lookup.
 */
package app.challenges

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.norvirex.android.view.EditText
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class ClearSearchClickListener(val fragment: TeamSearchFragment)  : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.findCachedViewById(R.id.edt_tool_search) as EditText).setText("")
        (fragment.findCachedViewById(R.id.img_tool_cross) as ImageView).setImageResource(com.norvirex.fcl.R.drawable.ic_clear_disabled)
        (fragment.findCachedViewById(R.id.lnrScanTeam) as LinearLayout).visibility = View.VISIBLE
        (fragment.findCachedViewById(R.id.tvNote) as TextView).visibility = View.VISIBLE
        (fragment.findCachedViewById(R.id.lnrDivider) as LinearLayout).visibility = View.VISIBLE
    }
}
