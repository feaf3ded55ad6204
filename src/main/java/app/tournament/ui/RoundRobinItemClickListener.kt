/*
 * Handles a tap on a round-robin row. It toggles that round's selection in roundRobinAdapter and
 * shows the Done button.
 */
package app.tournament.ui

import android.view.View
import android.widget.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.AddRoundsActivityKt
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

internal class RoundRobinItemClickListener(private val activity: AddRoundsActivityKt) : OnItemClickListener() {
    /**
     * The round is taken from roundRobinAdapter's data, not from the adapter argument, and Done is
     * never hidden here.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        activity.roundRobinAdapter!!.toggleSelection(position, activity.roundRobinAdapter!!.getData()[position] as Round)
        activity.findViewById<Button>(R.id.btnDone).visibility = View.VISIBLE
    }
}
