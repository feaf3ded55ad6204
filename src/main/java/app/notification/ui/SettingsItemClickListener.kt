/*
 * Toggles a category's active state on tap when the settings adapter allows changes, then reveals
 * the btnDone button.
 */
package app.notification.ui

import android.view.View

import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.notification.NotificationSettingsActivityKt

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

internal class SettingsItemClickListener(private val activity: NotificationSettingsActivityKt) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // When not selectable, taps do nothing; categoryAdapter must already be set, which
        // SettingsResponseCallback does.
        if (activity.categoryAdapter!!.selectable) {
            activity.categoryAdapter!!.toggleItem(position)
            activity.findViewById<Button>(R.id.btnDone).visibility = View.VISIBLE
        }
    }
}
