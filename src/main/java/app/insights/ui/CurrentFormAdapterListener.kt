/*
 * Reacts to taps in the current-form list of CurrentFormViewAllActivity. A tap on the economy or
 * overs cell shows a tooltip on that view. A tap on a row asks the user to confirm opening the
 * full scoreboard and hands the row position to CurrentFormMatchListener.
 */
package app.insights.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import adapters.base.listener.BaseItemClickAdapter
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.CurrentFormViewAllActivity
import com.norvirex.fcl.R

class CurrentFormAdapterListener(val activity: CurrentFormViewAllActivity) :
    BaseItemClickAdapter() {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The base handling runs first, and any other child id passes through the when untouched.
        super.onItemChildClick(adapter, view, position)
        when (view!!.id) {
            R.id.tvEconomy -> {
                activity.showToolTip(view, "Test Match", 2000);
            }
            R.id.tvOvers -> {
                activity.showToolTip(view, "Test Match", 2000);
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Without an adapter there is no row to open, so the tap is ignored.
        if (CurrentFormViewAllActivity.getCurrentFormAdapter(activity) == null) {
            return
        }

        // The dialog's answer goes to CurrentFormMatchListener, which receives this listener and
        // the tapped position.
        AppUtils.showAlertDialog(
            activity,
            activity.getString(R.string.mnu_title_full_scoreboard),
            activity.getString(R.string.confirm_view_scoreboard),
            "YES",
            "No",
            CurrentFormMatchListener(this@CurrentFormAdapterListener, position),
            true
        )
    }
}
