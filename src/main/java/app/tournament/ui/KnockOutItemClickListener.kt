/*
 * Handles row taps on the knock-out round list of AddRoundsActivityKt. The tapped Round is toggled
 * in knockOutAdapter, and then the done button is shown.
 */
package app.tournament.ui

import android.view.View
import android.widget.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.AddRoundsActivityKt
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class KnockOutItemClickListener(private val activity: AddRoundsActivityKt) : OnItemClickListener() {

    override fun onSimpleItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // knockOutAdapter is force-unwrapped, so it must be set before any row can be tapped; if
        // it is null, this line throws. The item at position is cast to Round.
        activity.knockOutAdapter!!.toggleSelection(position, activity.knockOutAdapter!!.getData()[position] as Round)

        // The done button is shown after every toggle, even one that clears the last selection.
        val btnNext = activity.findViewById<Button>(R.id.btnDone)
        btnNext.visibility = View.VISIBLE

    }
}
