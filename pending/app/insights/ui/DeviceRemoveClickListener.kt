package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.ProUserActivityKt
import com.norvirex.fcl.R
import d.g.a.a.a.c.a_2
import d.g.a.a.a.g_2

/**
 * Position indexes activity.devices directly, so that list must line up with the adapter rows; a
 * null trackerId throws.
 */
class DeviceRemoveClickListener(private val activity: ProUserActivityKt) : a_2() {
    override fun a(adapter: g_2<*, *>?, view: View?, position: Int) {
        super.a(adapter, view, position)
        when (view!!.id) {
            R.id.btnRemove -> {
                activity.removeDevice(activity.devices!![position].trackerId!!)
            }
        }
    }

    override fun e(
        adapter: g_2<*, *>,
        view: View,
        position: Int
    ) {

    }
}
