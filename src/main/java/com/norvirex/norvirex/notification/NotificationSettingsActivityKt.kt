/*
 * Shows and edits the notification settings of one category, chosen by the Intent that opened the
 * screen. onCreate calls readIntentExtras, which reads the extras and wires the list and the Done
 * button, and then loads the category's settings unless the device is offline. An update is sent
 * by updateNotificationSettings with a body that buildUpdateRequest builds from whatever
 * categoryAdapter holds at that moment. The response handlers are callback objects built from this
 * activity. Each request runs under its own tag, and onStop cancels both.
 */
package com.norvirex.norvirex.notification

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.core.content.res.ResourcesCompat

import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.Button
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.NotificationCategory
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import app.notification.ui.NotificationCategoryAdapter
import app.notification.ui.SettingsResponseCallback
import app.notification.ui.SettingsItemClickListener
import app.notification.ui.SettingsDoneClickListener
import app.notification.ui.SettingsCancelClickListener
import app.notification.ui.SettingsUpdateCallback

import io.fabric.sdk.android.Fabric

class NotificationSettingsActivityKt : BaseActivity() {
    var progressDialog: Dialog? = null
        private set
    /**
     * Assigned outside this class; buildUpdateRequest dereferences it with !!, so it must be set
     * before an update is sent.
     */
    var categoryAdapter: NotificationCategoryAdapter? = null
    val categories = ArrayList<NotificationCategory>()
    /**
     * Stays 0 when the Intent has no categoryId extra, and that 0 is then sent in the fetch.
     */
    var categoryId : Int? =0
    private var matchId: Int? =-1
    /**
     * Stays 0 when the extra is absent; -1 appears only if the extra exists but is not an Int.
     */
    var tournamentId: Int? = 0
    private var notificationType: String =""
    /**
     * Defaults to true and changes only when the Intent carries the "canChagne" extra.
     */
    var canChange : Boolean = true
        private set

    override fun setTitle(title: CharSequence?) {

        if (supportActionBar != null) {
            val s = SpannableString(title)
            // The span covers the whole title, from index 0 to its length.
            s.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(s)
            AppUtils.setActionBarTitle(s.toString(), supportActionBar, this)
        } else
            super.setTitle(title)
    }

    fun loadNotificationSettings() {

        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        if ("1".equals("1", ignoreCase = true)) {
            val call = NorviRex.apiClient
                    .getNotificationsSettingsByCategory(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken, categoryId!!)
            progressDialog = AppUtils.showProgressDialog(this, true)
            ApiCallManager.enqueue("get-notifications-settings", call, SettingsResponseCallback(this))
        }
    }

    fun buildUpdateRequest(): JsonObject {
        val jsonObject = JsonObject()
        val array = JsonArray()
        // Every item is cast to NotificationCategory; an item of another type throws
        // ClassCastException.
        for (i in 0 until categoryAdapter!!.getData().size) {
            val innerObject = JsonObject()
            innerObject.addProperty("subcategory_id", (categoryAdapter!!.getData()[i] as NotificationCategory).subCategoryId)
            // Example: items with subCategoryId 5 active and 7 inactive give
            // [{"subcategory_id":5,"is_active":1},{"subcategory_id":7,"is_active":0}].
            innerObject.addProperty("is_active", if ((categoryAdapter!!.getData()[i] as NotificationCategory).isActive()) 1 else 0)
            array.add(innerObject)

        }
        // An empty adapter still produces the key, with an empty array.
        jsonObject.add("notification_setting_data", array)
        return jsonObject

    }

    private fun readIntentExtras() {
        if (intent.hasExtra("categoryId"))
            categoryId = intent.getIntExtra("categoryId", 0)

        if (intent.hasExtra("match_id"))
           matchId  = intent.getIntExtra("match_id",-1)

        if (intent.hasExtra("tournament_id"))
            tournamentId  = intent.getIntExtra("tournament_id",-1)

        if (intent.hasExtra("type"))
            notificationType  = intent.getStringExtra("type")

        // The key is read with exactly this spelling, so the sender must use the same spelling.
        if ( intent.hasExtra("canChagne"))
            canChange = intent.getBooleanExtra("canChagne",true)


        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Example: a categoryName of "Sports" gives "Sports - " followed by the
        // action_notification string.
        title = if (intent.hasExtra("categoryName"))
           intent.getStringExtra("categoryName") + " - " + getString(R.string.action_notification)
        else
            getString(R.string.notifications_settings_title)

        val layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycle_notification).layoutManager = layoutManager
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        // As in the categories screen, pull-to-refresh is off and row taps go through a touch
        // listener.
        findViewById<RecyclerView>(R.id.recycle_notification).addOnItemTouchListener(SettingsItemClickListener(this))

        findViewById<Button>(R.id.btnDone).setOnClickListener(SettingsDoneClickListener(this))
    }

    fun updateNotificationSettings() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        if ("1".equals("1", ignoreCase = true)) {

            // The body is built when this method runs, so it carries the toggles as they are at
            // the moment of the press.
            val call = NorviRex.apiClient.updateNotificationForUser(AppUtils.getAccessToken(this),
                    NorviRex.getInstance().authToken, buildUpdateRequest())
            progressDialog = AppUtils.showProgressDialog(this, true)
            // A separate tag lets onStop cancel the update without depending on the fetch.
            ApiCallManager.enqueue("update-notifications-settings-for-user", call, SettingsUpdateCallback(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_notification)
        // This must follow setContentView because it looks up views, and it must precede the load
        // because it sets categoryId.
        readIntentExtras()
        if (!AppUtils.isNetworkAvailable(this)) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            showNoInternetLayout(com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.swipeLayout, SettingsCancelClickListener(this))
        } else {
            loadNotificationSettings()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            // Unlike the categories screen, Up goes straight to AppUtils.goBack without checking
            // whether notifications are enabled.
            AppUtils.goBack(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Both tags are cancelled, so a fetch or an update still in flight is dropped when the
        // screen stops.
        ApiCallManager.cancelCall("get-notifications-settings")
        ApiCallManager.cancelCall("update-notifications-settings-for-user")
    }

}
