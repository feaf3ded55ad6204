/*
 * Handles clicks in the insights filter dialog's list. A plain row tap toggles that row's checked
 * state in the dialog's adapter. Child-view clicks are only passed to the base handler.
 */
package app.insights.ui

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class InsightsFilterItemClickListener(private val dialog: InsightsFilterDialogFragment) : OnItemClickListener() {

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        super.onItemChildClick(baseQuickAdapter, view, i)
        view!!.id
    }

    override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // i is the adapter position, and the dialog's adapter must already be set when a row is
        // tapped.
        dialog.adapter!!.toggleCheck(i)
    }
}
