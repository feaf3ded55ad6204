/*
 * Handles taps on rows in a FilterDialog list. Each simple tap toggles the tapped row's
 * FilterModel in the dialog's own adapter, then shows or hides the comments field depending on
 * whether the row is the last one.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FilterModel
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class FilterItemClickListener(private val dialog: FilterDialog) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        super.onItemChildClick(adapter, v, position)
        when (v!!.id) {

        }
    }


    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {


        if (dialog.adapter != null) {
            // The model comes from the tapped adapter's data at the same position, so both
            // adapters must list rows in the same order.
            dialog.adapter!!.toggleSelection(position, adapter!!.getData()[position] as FilterModel)
        }

        // The last item in the list opens the free-text comment field
        if (position == adapter!!.getData().size - 1) {
            dialog.requireView().findViewById<EditText>(R.id.etComments).visibility = View.VISIBLE
        } else {
            // The field is emptied before it is hidden, so a comment typed earlier is not kept
            // once another row is picked. For example, with five rows, position 4 shows the field
            // and positions 0 to 3 clear and hide it.
            dialog.requireView().findViewById<EditText>(R.id.etComments).setText("")
            dialog.requireView().findViewById<EditText>(R.id.etComments).visibility = View.GONE
        }


    }

}
