/*
 * Forwards any click to BowlingComparisonFragment.selectRow with position -1, the captured list
 * and the row view.
 */
package app.insights.ui

import android.view.View

class RowClickListener(private val handler: BowlingComparisonFragment, private val arrayList: ArrayList<Any>, private val itemView: View) : View.OnClickListener {

    override fun onClick(view: View?) {
        handler.selectRow(-1, arrayList, itemView)
    }
}
