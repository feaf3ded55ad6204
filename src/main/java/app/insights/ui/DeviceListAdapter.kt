/*
 * Binds each Device into a list card. It shows the device info, registers the remove button for
 * child clicks, and hides that button on the row for this device.
 */
package app.insights.ui

import android.app.Activity
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.Device
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DeviceListAdapter(layoutResId: Int, data: List<Device>?, mContext: Activity) : BaseQuickAdapter<Device, BaseViewHolder>(layoutResId, data) {

    fun applyCardBackground(holder: BaseViewHolder) {
        val cardView: View? = holder.getView(R.id.card_view)
        (cardView as CardView).setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.raw_background))
    }

    override fun convert(helper: BaseViewHolder?, item: Device?) {
        helper!!.setText(R.id.tvDeviceName, item!!.deviceInfo)

        // Clicks on btnRemove go to the adapter's item child click listener, not to this class.
        helper.addOnClickListener(*intArrayOf(R.id.btnRemove))


         // IDs are compared case-insensitively, and setGone with false hides the button on this
         // device's own row.
         if (AppUtils.getDeviceId(mContext).equals(item.deviceId, true)) {
            helper.setGone(R.id.btnRemove, false)
        } else {
            helper.setGone(R.id.btnRemove, true)
        }
        applyCardBackground(helper)

    }
}
