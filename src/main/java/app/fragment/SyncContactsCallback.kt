/*
 * Finishes a contacts upload for the sync service by broadcasting its outcome and then stopping
 * the service. Both paths send the intent_sync_contact_broadcast action, with extra_status set to
 * error or completed. The error broadcast also carries the server message as dialog_msg. Only on
 * success can a connections notification follow, depending on a stored preference flag.
 */
package app.fragment

import android.content.Intent
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.user.SyncContactsIntentService
import com.orhanobut.logger.Logger

class SyncContactsCallback(val service: SyncContactsIntentService) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {

        if (errorResponse != null) {
            Logger.d("uploadContacts err $errorResponse")
            // No component or package is set, so any receiver registered for this action can pick
            // up the broadcast.
            val intentLaunchDialog = Intent()
            intentLaunchDialog.action = "intent_sync_contact_broadcast"
            intentLaunchDialog.putExtra("extra_status", "error")
            intentLaunchDialog.putExtra("dialog_msg", errorResponse.message)
            service.sendBroadcast(intentLaunchDialog)
            service.stopSelf()
        } else {
            Logger.d("uploadContacts res $response")
            val intentLaunchDialog = Intent()
            intentLaunchDialog.action = "intent_sync_contact_broadcast"
            intentLaunchDialog.putExtra("extra_status", "completed")
            service.sendBroadcast(intentLaunchDialog)
            // stopSelf is called before the preference check, so the notification is requested
            // after the service has asked to stop.
            service.stopSelf()
            val prefs = PrefsHelper.getInstance(service, PrefKeys.PREFS_NAME)!!
            // The notification is shown only when is_required_send_notification is true; a missing
            // flag counts as false.
            if (prefs.getBoolean("is_required_send_notification", false)) {
                SyncContactsIntentService.showConnectionsNotificationFor(service)
            }
        }
    }
}
