/*
 * Handles a tap on a penalty reason row. It toggles that row's check in the owner's adapter and
 * shows etOther only when the tapped row is the last one, hiding it for any other row.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.scorecard.PenaltyRunActivityKt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class PenaltyRunItemClickListener(private val owner: PenaltyRunActivityKt) : OnItemClickListener() {


    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Visibility follows the tapped position, not the check state: unticking the last row
        // still shows the field.
        owner.adapter!!.toggleCheck(position)
        // The last item is "other", which needs a free text reason
        if (position == owner.adapter!!.getData().size.minus(1))
            (owner.findCachedViewById(R.id.etOther) as EditText).visibility = View.VISIBLE
        else
            (owner.findCachedViewById(R.id.etOther) as EditText).visibility = View.INVISIBLE
    }
}
