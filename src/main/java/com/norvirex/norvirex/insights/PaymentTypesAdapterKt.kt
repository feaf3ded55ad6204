/*
 * A list adapter for payment types where exactly one row is marked as selected, tracked by its
 * index. convert loads each row's icon and marks the row selected when its layout position equals
 * selectedIndex. onPaymentTypeClick moves the selection and redraws every row, so only one row
 * ever shows the active image.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.widget.ImageView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.PaymentType
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PaymentTypesAdapterKt(layoutResId: Int, data: List<PaymentType>?,
                            mContext: Activity) : BaseQuickAdapter<PaymentType, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts at 0, so the first payment type is shown as selected before any click.
     */
    var selectedIndex = 0

    private fun showUnselected(holder: BaseViewHolder) {
        (holder.getView(R.id.ivPaymentSelect) as ImageView).setImageResource(com.norvirex.norvirex.R.drawable.player_selection)
    }

    private fun showSelected(holder: BaseViewHolder) {
        (holder.getView(R.id.ivPaymentSelect) as ImageView).setImageResource(com.norvirex.norvirex.R.drawable.player_selection_active)
    }

    fun onPaymentTypeClick(position: Int) {
        selectedIndex = position
        // A full refresh is used so that the row that was selected before also rebinds and
        // switches back to the unselected image.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder?, item: PaymentType?) {

        AppUtils.loadImage(mContext, item!!.photo, holder!!.getView(com.norvirex.norvirex.R.id.ivPaymentIcon) as ImageView, false, false, -1, false,
                null, "", "")

        if (selectedIndex == holder.layoutPosition) {
            showSelected(holder)
        } else {
            showUnselected(holder)
        }
    }
}
