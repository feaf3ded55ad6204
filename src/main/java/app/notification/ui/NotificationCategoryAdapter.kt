/*
 * Binds NotificationCategory rows in one of two modes chosen by showSwitches. Switch mode shows
 * sub-category text and an on/off switch. Browse mode shows category text with an image and an
 * arrow. The selectable flag gates both toggleItem and whether the switch can be used, and
 * CategorySwitchListener writes switch changes back into the items.
 */
package app.notification.ui

import android.view.View

import androidx.appcompat.widget.SwitchCompat

import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.model.NotificationCategory
import com.norvirex.fcl.R

import com.norvirex.android.util.AppUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Adapter for list of notification categories.
 */
class NotificationCategoryAdapter(
        val categories: MutableList<NotificationCategory>,
        var showSwitches: Boolean) :
        BaseQuickAdapter<NotificationCategory, BaseViewHolder>(R.layout.raw_notification_settings,categories) {
    /**
     * convert reads this at bind time, so a change affects switches already on screen only once
     * they are rebound.
     */
    var selectable = true

    /**
     * Flips isActive only when selectable, then rebinds that row so convert redraws its switch.
     */
    fun toggleItem(position: Int) {
        if (selectable) {
            data[position].isActive = !data[position].isActive
            notifyItemChanged(position)
        }
    }

    override fun convert(helper: BaseViewHolder, category: NotificationCategory) {

        // The setGone flags are reversed between the branches, so only one group shows: the
        // switch, or the icon and arrow.
        if (showSwitches) {
            val switchCompat = helper.getView<View>(R.id.switchNotification) as SwitchCompat
            helper.setGone(R.id.switchNotification, true)
            helper.setGone(R.id.ivIcon, false)
            helper.setGone(R.id.ivArrow, false)
            helper.setText(R.id.tvNotificationType, category.subCategoryName)
            helper.setText(R.id.tvNotificationSubType, category.subCategoryDesc)
            switchCompat.isEnabled = selectable
            switchCompat.isClickable = selectable
            switchCompat.isChecked = category.isActive
            switchCompat.setOnCheckedChangeListener(CategorySwitchListener(this,helper))
        } else {
            helper.setGone(R.id.switchNotification, false)
            helper.setGone(R.id.ivIcon, true)
            helper.setGone(R.id.ivArrow, true)
            val ivIcon = helper.getView<View>(R.id.ivIcon) as SquaredImageView
            helper.setText(R.id.tvNotificationType, category.categoryName)
            helper.setText(R.id.tvNotificationSubType, category.subCategoryName)

            // With no photo, the default_player drawable is passed as the fallback; otherwise -1
            // goes in that slot.
            if (AppUtils.isEmptyString(category.photo)) {
                AppUtils.loadImage(mContext, "", ivIcon, true, true,
                        R.drawable.default_player, false, null, "", "")
            } else {
                AppUtils.loadImage(mContext, category.photo, ivIcon, true, true,
                        -1, false, null, "", "")
            }
        }
    }
}
