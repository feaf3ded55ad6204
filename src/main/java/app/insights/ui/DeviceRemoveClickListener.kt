/*
 * Handles child clicks in the device list: the remove button asks the activity to remove that
 * row's device by its tracker id, and plain row clicks do nothing.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.ProUserActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class DeviceRemoveClickListener(private val activity: ProUserActivityKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view!!.id) {
            R.id.btnRemove -> {
                // The row position indexes the activity's devices list directly, so that list must
                // be in the same order as the adapter.
                activity.removeDevice(activity.devices!![position].trackerId!!)
            }
        }
    }

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

    }
}
