/*
 * Opens NotificationSettingsActivityKt for the tapped category, passing its id and name as the
 * categoryId and categoryName extras.
 */
package app.notification.ui

import android.content.Intent
import android.view.View

import com.norvirex.norvirex.notification.NotificationCategoriesActivityKt
import com.norvirex.norvirex.notification.NotificationSettingsActivityKt

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import com.norvirex.android.util.AppUtils

internal class CategoryItemClickListener(private val activity: NotificationCategoriesActivityKt) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(activity, NotificationSettingsActivityKt::class.java)
        // The position indexes activity.categories directly, so the list shown must be that same
        // list in the same order, as CategoriesResponseCallback builds it.
        intent.putExtra("categoryId", activity.categories[position].categoryId)
        intent.putExtra("categoryName", activity.categories[position].categoryName)
        activity.startActivity(intent)
        AppUtils.afterStartActivity(activity,true)
    }
}
