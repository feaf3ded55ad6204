/*
 * Routes child clicks in the device list. A tap on a remove button asks the activity to confirm
 * removing the device at that position, identified by its tracker id.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import adapters.base.listener.BaseItemClickAdapter

class DeviceListClickListener(val activity: UserProfileActivityKt) : BaseItemClickAdapter() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        super.onItemChildClick(adapter, v, position)
        when (v!!.id) {
            R.id.btnRemove -> {
                // Position indexes activity.devices directly, so that list must line up with the
                // adapter rows; a null list or trackerId throws.
                activity.confirmRemoveDevice(activity.devices!![position].trackerId!!)
            }
        }
    }

    // Plain item clicks need no handling in the device list
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
}
