/*
 * Handles taps on team A's last-matches list. Tapping the overs label shows a "Test Match"
 * tooltip. Tapping a row asks the user to confirm before the full scoreboard opens.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class TeamALastMatchesItemClickListener(private val fragment: AverageRunsFragment) : OnItemClickListener() {
    /**
     * This exposes the wrapped fragment as a read-only property.
     */
    val lastMatchesHost: AverageRunsFragment
        get() = fragment

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The base handling runs first. Only taps on tvOvers do anything further; other child
        // views are ignored.
        super.onItemChildClick(adapter, view, position)

        // user click on overs label
        if (view!!.id == R.id.tvOvers) {
            fragment.showTooltip(view, "Test Match", 2000)
            return
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This shows a confirmation with YES and No buttons. The answer goes to a
        // TeamLastMatchDialogListener that holds this listener and the tapped position. The
        // fragment must be attached for activity!! to pass.
        AppUtils.showConfirmDialog(
            fragment.activity!!,
            fragment.getString(R.string.mnu_title_full_scoreboard), fragment.getString(
                R.string.confirm_view_scoreboard
            ), "YES", "No", TeamLastMatchDialogListener(this, position), true
        )
    }
}
