/*
 * Handles taps inside device list rows. A tap on the remove button takes the device at that row
 * and asks the dialog to confirm its removal by tracker ID. Taps on the row itself do nothing.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.Device
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

internal class DeviceRemoveClickAdapter(val fragment: DeviceListDialogFragment) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)

        when (view!!.id) {
            R.id.btnRemove -> {
                // position indexes fragment.devices directly, so that list has to line up with the
                // adapter's rows.
                val device = fragment.devices!![position] as Device
                fragment.confirmRemoveDevice(device.trackerId!!)
            }
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
