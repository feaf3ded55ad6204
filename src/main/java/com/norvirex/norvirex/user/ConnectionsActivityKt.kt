/*
 * Runs a two-tab screen for following players and inviting phone contacts, driven by a contact
 * upload that runs in SyncContactsIntentService. Creation asks the server whether contacts were
 * already uploaded, and the answer goes to ContactsCheckCallback. A running sync sends broadcasts
 * to SyncStatusReceiver, which passes them to handleSyncStatus to update the progress views; a
 * "completed" status builds the tabs through setupContent. The shared fields contactsUploaded and
 * isSyncing hold the sync state, and contactsUploaded also decides which progress views are used
 * and which menu items show. The preference "is_required_send_notification" is set true only in
 * onPause while the sync service is still running, and it is cleared in onCreate and onResume.
 */
package com.norvirex.norvirex.user

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import app.core.common.util.ProgressBarAnimation
import app.ui.handlers.AnalyticsHelper
import app.tournament.ui.TabPagerAdapter
import app.fragment.ContactsCheckCallback
import app.fragment.ContactsDialogListener
import app.fragment.ImportContactsClickListener
import app.fragment.InviteContactsFragment
import app.fragment.RefreshMenuRunnable
import app.fragment.RemoveContactsCallback
import app.fragment.PlayersListFragment
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.SplashActivity
import com.norvirex.norvirex.api.ApiCallManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.orhanobut.logger.Logger

class ConnectionsActivityKt : BaseActivity(), TabLayout.OnTabSelectedListener {
    /**
     * Built once by setupContent; while it is null the tabs and pager have not been set up yet.
     */
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Holds the fragment already loaded for tab 0 (inviteFragment does the same for tab 1); null
     * means loadFragment will fetch and load it on the next selection of that tab.
     */
    var followFragment: PlayersListFragment? = null
    var inviteFragment: InviteContactsFragment? = null
    /**
     * Tab index read from the launching intent's "position" extra, defaulting to 0, and selected
     * when the pager is first built.
     */
    var startPosition = 0
    /**
     * Registered in onResume and unregistered in onResume (before re-registering) and in
     * onDestroy, but never reset to null.
     */
    var syncReceiver: SyncStatusReceiver? = null
    /**
     * Declared nullable but always read with !!, so assigning null would crash onCreateOptionsMenu
     * and handleSyncStatus.
     */
    var contactsUploaded: Boolean? = false
    /**
     * Set true when a sync starts or any status broadcast arrives, and false on "completed" or
     * "error".
     */
    var isSyncing: Boolean? = false

    /**
     * With false, only the empty view is hidden and the pager keeps its state; with true, the
     * empty view replaces the pager and its button starts a contact import through
     * ImportContactsClickListener. handleSyncStatus calls this with false on every broadcast.
     */
    fun showEmptyState(isContactsAvailable: Boolean) {
        if (!isContactsAvailable) {
            findViewById<View>(R.id.viewEmpty)!!.visibility = View.GONE
        } else {
            findViewById<View>(R.id.viewEmpty)!!.visibility = View.VISIBLE
            findViewById<ViewPager>(R.id.pager)!!.visibility = View.GONE
            findViewById<com.norvirex.android.view.TextView>(R.id.tvDetail)!!
                .visibility = View.VISIBLE

            AppUtils.loadImage(
                this,
                "https://media.example/android_resources/friends_graphic.png",
                findViewById<View>(R.id.ivImage) as ImageView,
                false,
                true,
                -1,
                false,
                null,
                "",
                ""
            )
            findViewById<com.norvirex.android.view.TextView>(R.id.tvTitle)!!
                .setText(R.string.phone_contact_blank_stat)
            findViewById<com.norvirex.android.view.TextView>(R.id.tvTitle)!!
                .setTextColor(ContextCompat.getColor(this, R.color.dark_bold_text))
            findViewById<com.norvirex.android.view.TextView>(R.id.tvTitle)!!.textSize = 20f
            findViewById<com.norvirex.android.view.TextView>(R.id.tvDetail)!!
                .setText(R.string.phone_contact_blank_stat_detail)
            findViewById<com.norvirex.android.view.Button>(R.id.btnAction)!!.text =
                getString(R.string.btn_find_my_contacts)
            findViewById<com.norvirex.android.view.Button>(R.id.btnAction)!!.setOnClickListener(
                ImportContactsClickListener(this)
            )
        }
    }

    /**
     * Sends the device id and auth token under the tag "checkUserUploadContacts"; the reply is
     * handled by ContactsCheckCallback, which is given this activity.
     */
    fun checkUploadedContacts() {
        ApiCallManager.enqueue(
            "checkUserUploadContacts", NorviRex.apiClient.checkUserUploadContacts(
                AppUtils.getDeviceId(
                    this
                ), NorviRex.getInstance().authToken
            ), ContactsCheckCallback(this)
        )
    }

    /**
     * Only asks for confirmation; the user's choice goes to ContactsDialogListener, and the
     * removal request itself is in removeUploadedContacts.
     */
    fun confirmRemoveContacts() {

        AppUtils.showAlertDialog(
            this,
            getString(R.string.remove),
            getString(R.string.contats_remove_msg),
            "OK",
            "CANCEL",
            ContactsDialogListener(this),
            true
        )
    }

    /**
     * Loads data for the fragment at the given position the first time it is shown.
     *
     * @param position index of the selected tab
     */
    fun loadFragment(position: Int) {

        // The fragment is taken from the adapter's cache, so if the cache returns null the field
        // stays null and the next selection tries again. For example, the first selection of tab 0
        // calls fetchFollowSuggestions(null, null, true), but later selections do nothing until
        // setupContent resets followFragment.
        when (position) {
            0 -> {
                if (followFragment == null) {
                    followFragment =
                        pagerAdapter!!.getCachedFragment(position) as PlayersListFragment?
                    followFragment?.fetchFollowSuggestions(
                        null,
                        null,
                        true
                    )
                }
            }
            1 -> {
                if (inviteFragment == null) {
                    inviteFragment =
                        pagerAdapter!!.getCachedFragment(position) as InviteContactsFragment?
                    inviteFragment?.loadContacts(null, null, true)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Run from onCreate; the analytics call is wrapped so that a failure there only prints a stack
     * trace and does not stop the screen from starting.
     */
    fun initFindFriends() {
        PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME)!!.putBoolean("is_required_send_notification", false)
        checkUploadedContacts()
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Find_Friends_Landing_Page");
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back uses the same exit path as the toolbar home button, so a result is always set before
     * closing.
     */
    override fun onBackPressed() {
        AppUtils.hideKeyboard(this)
        finishWithResult()
    }

    /**
     * The layout must be set before initFindFriends, because everything after it looks views up
     * with findViewById, which needs the inflated content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_selection)
        setSupportActionBar(findViewById(R.id.toolbar))
        title = getString(R.string.title_find_friends)
        findViewById<RelativeLayout>(R.id.rtlProgress)!!.visibility = View.VISIBLE
        findViewById<com.norvirex.android.view.TextView>(R.id.tvToolBarTitle)!!.setText(getString(R.string.title_find_friends))
        supportActionBar!!.elevation = 0F
        supportActionBar!!.setDisplayHomeAsUpEnabled(
            true
        )
        initFindFriends()
    }

    /**
     * Runs again after each invalidateOptionsMenu call, from startContactSync, onTabSelected and
     * the delayed RefreshMenuRunnable. Delete is hidden while the sync service runs, and settings
     * and update show only after contacts are uploaded.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_friends, menu)
        menu.findItem(R.id.action_settings).isVisible = contactsUploaded!!
        menu.findItem(R.id.action_delete).isVisible =
            !AppUtils.isServiceRunning(this, SyncContactsIntentService::class.java)
        menu.findItem(R.id.action_update).isVisible = contactsUploaded!!
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (syncReceiver != null)
            unregisterReceiver(syncReceiver)
    }

    /**
     * The progress dialog is created here and handed to RemoveContactsCallback together with the
     * activity.
     */
    fun removeUploadedContacts() {
        val dialog = AppUtils.showProgressDialog(this, true)
        ApiCallManager.enqueue(
            "removeUploadedContacts",
            NorviRex.apiClient.removeUploadedContacts(
                AppUtils.getDeviceId(
                    this
                ), NorviRex.getInstance().authToken
            ),
            RemoveContactsCallback(this, dialog)
        )
    }

    /**
     * Leaving the screen while the sync service is still running sets the notification flag to
     * true; otherwise it is cleared.
     */
    override fun onPause() {
        super.onPause()
        if (!AppUtils.isServiceRunning(this, SyncContactsIntentService::class.java)) {
            Logger.e("Service Stopped")
            PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME)!!.putBoolean("is_required_send_notification", false)
        } else {
            Logger.e("Running")
            PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME)!!.putBoolean("is_required_send_notification", true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 102 is the request code passed in checkContactsPermission. The permission is checked
        // again through ContextCompat instead of reading grantResults.
        when (requestCode) {
            102 -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                )
                    startContactSync()
                else
                    AppUtils.showToast(
                        this@ConnectionsActivityKt,
                        getString(R.string.permission_not_granted),
                        Toast.LENGTH_LONG, false
                    )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Drop the receiver from an earlier resume so only one stays registered
        if (syncReceiver != null)
            unregisterReceiver(syncReceiver)
        syncReceiver = SyncStatusReceiver()
        // Only this app's own sync service may reach the receiver where the system allows it.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(syncReceiver, IntentFilter("intent_sync_contact_broadcast"), Context.RECEIVER_NOT_EXPORTED)
        else
            registerReceiver(syncReceiver, IntentFilter("intent_sync_contact_broadcast"))
        Logger.e("Running")
        // The flag is cleared while the screen is visible, matching the value onPause sets when
        // the service is no longer running.
        PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME)!!.putBoolean("is_required_send_notification", false)
    }

    /**
     * Delete asks for confirmation first, update goes through the permission check before syncing,
     * and home closes the screen with a result; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.action_delete -> {
                confirmRemoveContacts()
                return true
            }
            R.id.action_update -> {
                checkContactsPermission()
                return true
            }
            android.R.id.home -> {
                finishWithResult()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Lets the collapsing toolbar scroll away and come back on any upward scroll, hides
     * btnCreateTeam and shows the pager. Only the first call builds the adapter; later calls, such
     * as after a re-sync completes, just clear the cached fragments so each tab reloads when next
     * selected.
     */
    fun setupContent() {
        val params = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams
        val flags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        (params as AppBarLayout.LayoutParams).scrollFlags = flags
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).layoutParams = params
        findViewById<Button>(R.id.btnCreateTeam)!!.visibility = View.GONE
        title = getString(R.string.title_find_friends)
        findViewById<com.norvirex.android.view.TextView>(R.id.tvToolBarTitle)!!.text =
            getString(R.string.title_find_friends)
        findViewById<ViewPager>(R.id.pager)!!.visibility = View.VISIBLE
        if (pagerAdapter == null) {

            val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
            // The tab count is read from the layout before setupWithViewPager replaces the tabs,
            // and it is passed to the adapter's constructor.
            val tabCount = tabLayout!!.tabCount

            pagerAdapter = TabPagerAdapter(supportFragmentManager, tabCount)
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.visibility = View.VISIBLE
            pagerAdapter!!.addFragment(PlayersListFragment(), getString(R.string.follow))
            pagerAdapter!!.addFragment(InviteContactsFragment(), getString(R.string.invite))

            findViewById<ViewPager>(R.id.pager)?.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    tabLayout
                )
            )
            findViewById<ViewPager>(R.id.pager)?.adapter = pagerAdapter
            // Setting the limit to the adapter's page count keeps both fragments attached when
            // they are off screen.
            findViewById<ViewPager>(R.id.pager)?.offscreenPageLimit = pagerAdapter!!.count
            tabLayout.addOnTabSelectedListener(this)
            tabLayout.setupWithViewPager(findViewById(R.id.pager) as ViewPager)

            // This runs only on the first build, so a second completed sync does not jump back to
            // the starting tab.
            startPosition = intent.getIntExtra("position", 0)
            selectPage(startPosition)
        } else {
            followFragment = null
            inviteFragment = null
        }

        // The no-argument Handler posts on the current thread's looper, here the main thread, so
        // the menu is rebuilt half a second after the content changes.
        Handler().postDelayed(RefreshMenuRunnable(this), 500)
    }

    /**
     * Refreshing the menu right after starting the service hides the delete item, because
     * onCreateOptionsMenu checks whether the service is running.
     */
    fun startContactSync() {

        this.startService(Intent(this, SyncContactsIntentService::class.java))
        isSyncing = true
        invalidateOptionsMenu()
    }

    /**
     * Moves the pager to the chosen tab, loads that tab's data the first time it is selected, and
     * rebuilds the menu.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        findViewById<ViewPager>(R.id.pager)?.currentItem = tab!!.position
        loadFragment(tab.position)
        invalidateOptionsMenu()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Expects a string extra "extra_status"; a broadcast without extras or without that key throws
     * through the !! operators.
     */
    inner class SyncStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extra = intent.extras
            val status = extra!!.getString("extra_status")

            handleSyncStatus(status!!, intent)
        }
    }

    /**
     * Before the first upload, progress is shown in the detailed panel (layProgress, percentage
     * and titles); after it, a re-sync shows only the small progressBar. Statuses are matched
     * ignoring case, and an unknown status only sets isSyncing and hides the empty view.
     */
    fun handleSyncStatus(status: String, intent: Intent) {

        isSyncing = true
        showEmptyState(false)
        if (!contactsUploaded!!) {

            if (status.equals("inProgress", ignoreCase = true)) {
                val extra = intent.extras
                val progres = extra!!.getInt("extraProgress")
                findViewById<com.norvirex.android.view.TextView>(R.id.tvPercentage)?.visibility =
                    View.VISIBLE
                findViewById<com.norvirex.android.view.TextView>(R.id.tvContactStatusDetail)?.visibility =
                    View.VISIBLE
                findViewById<ProgressBar>(R.id.progressBarContact).visibility = View.VISIBLE
                findViewById<com.norvirex.android.view.TextView>(R.id.tvContactStatusTitle)?.text =
                    getString(R.string.fetching_your_contacts)
                // The bar's current progress, held in to, is the animation's start value. For
                // example, with the bar at 40 and a broadcast of 55, the bar animates from 40 to
                // 55 over 10 ms and the label reads "55%". A progress of 0 only shows the title
                // and the views.
                if (progres > 0) {
                    findViewById<LinearLayout>(R.id.layProgress).visibility = View.VISIBLE
                    val progressBar = findViewById<ProgressBar>(R.id.progressBarContact)
                    val to = findViewById<ProgressBar>(R.id.progressBarContact).progress.toFloat()

                    val anim = ProgressBarAnimation(
                        progressBar, to,
                        progres.toFloat()
                    )
                    anim.duration = 10
                    findViewById<ProgressBar>(R.id.progressBarContact).startAnimation(anim)
                    findViewById<com.norvirex.android.view.TextView>(R.id.tvPercentage).text =
                        "$progres%"
                }
            } else if (status.equals("uploading", ignoreCase = true)) {
                findViewById<com.norvirex.android.view.TextView>(R.id.tvPercentage)?.visibility =
                    View.GONE
                findViewById<com.norvirex.android.view.TextView>(R.id.tvContactStatusDetail)?.visibility =
                    View.GONE
                findViewById<ProgressBar>(R.id.progressBarContact).visibility = View.GONE
                findViewById<com.norvirex.android.view.TextView>(R.id.tvContactStatusTitle)?.text =
                    getString(R.string.uploading_to_server)
            } else if (status.equals("completed", ignoreCase = true)) {
                findViewById<LinearLayout>(R.id.layProgress).visibility = View.GONE
                // This is set before setupContent, so later broadcasts take the re-sync branch and
                // the menu shows the update and settings items.
                contactsUploaded = true
                setupContent()
                isSyncing = false
            } else if (status.equals("error", ignoreCase = true)) {
                isSyncing = false
                findViewById<LinearLayout>(R.id.layProgress).visibility = View.GONE
                val extra = intent.extras
                AppUtils.showToast(this, extra!!.getString("dialog_msg"), Toast.LENGTH_LONG, false)
            }
            // Runs after any first-upload status, so the create-team button stays hidden on this
            // screen.
            findViewById<Button>(R.id.btnCreateTeam)!!.visibility = View.GONE

        } else {
            if (status.equals("inProgress", ignoreCase = true) || status.equals(
                    "uploading",
                    ignoreCase = true
                )
            ) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            } else if (status.equals("completed", ignoreCase = true)) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                setupContent()
                isSyncing = false
            } else if (status.equals("error", ignoreCase = true)) {
                isSyncing = false
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                val extra = intent.extras
                AppUtils.showToast(this, extra!!.getString("dialog_msg"), Toast.LENGTH_LONG, false)
            }
        }
    }

    /**
     * Used with the intent's start position once the pager has been built.
     */
    fun selectPage(pageIndex: Int) {
        findViewById<ViewPager>(R.id.pager)?.currentItem = pageIndex
    }

    fun checkContactsPermission() {
        // Runtime permissions do not exist below API 23, so the sync starts at once there.
        if (Build.VERSION.SDK_INT < 23) {
            startContactSync()
        } else {

            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startContactSync()
            } else {
                // The user's answer arrives in onRequestPermissionsResult under the same code,
                // which then starts the sync or shows a toast.
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 102)
            }
        }
    }

    /**
     * Handle the data to return result to parent activity
     */
    fun finishWithResult() {

        try {
            AppUtils.hideKeyboard(this)
            // When AppUtils.isLastActivity reports true, SplashActivity is started before this
            // screen finishes. If any of these steps throws, the stack trace is printed and the
            // activity may stay open.
            if (AppUtils.isLastActivity(this)) {
                startActivity(Intent(this, SplashActivity::class.java))
            }
            setResult(Activity.RESULT_OK)
            AppUtils.finishActivity(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
