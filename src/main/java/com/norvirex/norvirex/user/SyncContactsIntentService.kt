package com.norvirex.norvirex.user

import android.Manifest
import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.ContactsContract
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.fragment.SyncContactsCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.UploadContactRequest

/**
 * Reads the phone's contacts (name and number) and uploads them, so the connections screen can
 * show which contacts play. Progress goes out as "intent_sync_contact_broadcast" broadcasts
 * (extra_status inProgress with extraProgress 0-100, then completed or error).
 */
@Suppress("DEPRECATION")
class SyncContactsIntentService : IntentService("SyncContactsIntentService") {

    companion object {
        const val CHANNEL_ID = "contacts_sync_channel"

        /** Tells the user the upload is done; a tap opens the connections screen. */
        @JvmStatic
        fun showConnectionsNotificationFor(service: Context) {
            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, service.getString(R.string.contacts_synced_title), NotificationManager.IMPORTANCE_DEFAULT))
            }
            val open = PendingIntent.getActivity(service, 0, Intent(service, ConnectionsActivityKt::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notification = NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(service.getString(R.string.contacts_synced_title))
                .setContentText(service.getString(R.string.contacts_synced_msg))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build()
            manager.notify(102, notification)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            sendBroadcast(Intent("intent_sync_contact_broadcast").putExtra("extra_status", "error")
                .putExtra("dialog_msg", getString(R.string.permission_not_granted)))
            return
        }
        val contacts = JsonArray()
        val cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)
        cursor?.use {
            val total = it.count
            var read = 0
            var lastProgress = -1
            while (it.moveToNext()) {
                val contact = JsonObject()
                contact.addProperty("name", it.getString(0))
                contact.addProperty("mobile", it.getString(1))
                contacts.add(contact)
                read++
                val progress = read * 100 / total
                if (progress != lastProgress) {
                    lastProgress = progress
                    sendBroadcast(Intent("intent_sync_contact_broadcast").putExtra("extra_status", "inProgress").putExtra("extraProgress", progress))
                }
            }
        }
        ApiCallManager.enqueue("uploadContacts",
            NorviRex.apiClient.uploadContacts(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, UploadContactRequest(contacts)),
            SyncContactsCallback(this))
    }
}
