package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.Device
import com.norvirex.fcl.R
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

internal class DeviceRemoveClickAdapter(val fragment: DeviceListDialogFragment) : a_2() {
    override fun a(adapter: g_2<*, *>?, view: View?, position: Int) {
        super.a(adapter, view, position)

        // Only the remove button is handled. Taps elsewhere in the row do nothing here.
        when (view!!.id) {
            R.id.btnRemove -> {
                val device = fragment.devices!![position] as Device
                // A device with a null trackerId throws before confirmRemoveDevice is reached.
                fragment.confirmRemoveDevice(device.trackerId!!)
            }
        }
    }

    override fun e(adapter: g_2<*, *>, view: View, position: Int) {

    }
}
