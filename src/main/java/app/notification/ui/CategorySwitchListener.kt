/*
 * Copies a switch's checked state into the adapter item at the holder's position, read at change
 * time, not at bind time.
 */
package app.notification.ui

import android.widget.CompoundButton

import com.chad.library.adapter.base.BaseViewHolder

internal class CategorySwitchListener(private val adapter: NotificationCategoryAdapter, private val holder: BaseViewHolder) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, active: Boolean) {
        adapter.data[holder.adapterPosition].isActive = active
    }
}
