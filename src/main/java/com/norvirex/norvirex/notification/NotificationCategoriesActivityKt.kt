/*
 * Shows the notification categories screen, fetches the user's notification settings from the
 * server and nudges the user to turn on system notifications for the app. onCreate sets up the
 * list and then either shows the no-internet layout or starts the fetch, whose response goes to a
 * CategoriesResponseCallback built from this activity. Whether system notifications are on is
 * checked in four places: when the screen opens, when the user leaves it, and on return from the
 * system settings screen, which openSystemNotificationSettings launches for result with request
 * code 2. The pending fetch is tracked under the tag "get-notifications-settings", which onStop
 * cancels.
 */
package com.norvirex.norvirex.notification

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat

import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.Button
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.NotificationCategory

import com.norvirex.android.util.AppUtils
import app.notification.ui.CategoriesDialogListener
import app.notification.ui.CategoriesResponseCallback
import app.notification.ui.CategoryItemClickListener
import app.notification.ui.CategoriesAddClickListener
import app.notification.ui.CategoriesDoneClickListener

import io.fabric.sdk.android.Fabric

class NotificationCategoriesActivityKt : BaseActivity() {
    /**
     * Only this class replaces the dialog, but its public getter lets other classes reach the one
     * that loadNotificationSettings opened.
     */
    var progressDialog: Dialog? = null
        private set
    /**
     * The list reference is fixed and this class never adds to it, so its contents come from code
     * outside this file.
     */
    val categories = ArrayList<NotificationCategory>()
    /**
     * Links the startActivityForResult call in openSystemNotificationSettings to the check in
     * onActivityResult; both must use the same value.
     */
    private val settingsRequestCode = 2

    override fun setTitle(title: CharSequence?) {

        // Assigning title in onCreate comes through here, so the action bar title gets the font
        // span; without an action bar the plain title goes to the default handling.
        if (supportActionBar != null) {
            val s = SpannableString(title)
            // The span covers the whole text, from index 0 to its length.
            s.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(s)
            AppUtils.setActionBarTitle(s.toString(), supportActionBar, this)
        } else
            super.setTitle(title)
    }


    /**
     * When the NotificationManagerCompat.from(...).areNotificationsEnabled() check fails, a confirmation dialog is shown and
     * CategoriesDialogListener decides what happens next. Otherwise the screen closes at once.
     */
    private fun promptEnableNotifications() {
        if (!NotificationManagerCompat.from(this@NotificationCategoriesActivityKt).areNotificationsEnabled()) {
            val listener = CategoriesDialogListener(this)
            AppUtils.showConfirmationDialog(this, getString(R.string.title_push_notification),
                    getString(R.string.msg_push_notification), "YES", "NO", listener, true)
        } else {
            AppUtils.goBack(this)
        }
    }

    fun loadNotificationSettings() {

        // The inline progress bar is hidden because a progress dialog takes its place while the
        // request runs.
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        val call = NorviRex.apiClient
                .getNotificationsSettings(AppUtils.getAccessToken(this), NorviRex.getInstance().authToken)
        // The dialog is stored in progressDialog before the call is enqueued, so it is already set
        // when the request starts.
        progressDialog = AppUtils.showProgressDialog(this, true)
        // The tag must match the one cancelled in onStop, or leaving the screen would not stop
        // this request.
        ApiCallManager.enqueue("get-notifications-settings", call, CategoriesResponseCallback(this))
    }


    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycle_notification).layoutManager = layoutManager
        // Pull-to-refresh is switched off, so the list is only loaded from onCreate or through the
        // listeners built from this activity.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        // Row taps are picked up by a touch listener on the RecyclerView rather than by the
        // adapter.
        findViewById<RecyclerView>(R.id.recycle_notification).addOnItemTouchListener(CategoryItemClickListener(this))
    }

    fun openSystemNotificationSettings() {
        val intent = Intent()
        // for Android 8 and above
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)

            //for Android 5-7
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 to 25 the same screen is reached through the raw action string, which
            // expects the package and uid under these extra keys.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)

            // below Android 5, fall back to the app details screen
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + packageName)
        }

        // The settings screen gives back no useful result, so onActivityResult checks the
        // notification state again instead of reading resultCode.
        startActivityForResult(intent, settingsRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored; the Done button is hidden only if notifications are now on, and
        // it stays visible otherwise.
        if (requestCode == settingsRequestCode && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            findViewById<Button>(R.id.btnDone).visibility=View.GONE
        }
    }

    override fun onBackPressed() {
        // super is not called, so Back never finishes the screen directly; it always goes through
        // promptEnableNotifications.
        promptEnableNotifications()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_notification)
        // Assumes the theme provides an action bar; with none, the !! throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.notifications_settings_title)
        // The layout manager and touch listener are set before any data is loaded.
        setupRecyclerView()
        if (!AppUtils.isNetworkAvailable(this)) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            showNoInternetLayout(com.norvirex.fcl.R.id.layoutNoInternet, com.norvirex.fcl.R.id.swipeLayout, CategoriesAddClickListener(this))
        } else {
            loadNotificationSettings()
        }
       // This check runs whether or not the network is available, so the enable button can appear
       // even on the no-internet layout.
       if (!NotificationManagerCompat.from(this).areNotificationsEnabled())
       {
           findViewById<Button>(R.id.btnDone).visibility=View.VISIBLE
           findViewById<Button>(R.id.btnDone).text=getString(R.string.enable_notifications)
           findViewById<Button>(R.id.btnDone).setOnClickListener( CategoriesDoneClickListener(this))
       }

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item throws here; after a Home press the call still goes on to super.
        if (item!!.itemId == android.R.id.home) {
            promptEnableNotifications()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Only the fetch tag is cancelled; a request already finished is not affected.
        ApiCallManager.cancelCall("get-notifications-settings")
    }

}
