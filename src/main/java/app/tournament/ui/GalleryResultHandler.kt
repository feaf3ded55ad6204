package app.tournament.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt
import com.orhanobut.logger.Logger

internal class GalleryResultHandler
/**
 * Instantiates a new gallery result handler.
 *
 * @param activity the activity
 */
(private val activity: SelectTournamentGalleryKt) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Only the download task's empty message 0 is acted on; other messages get just the base
        // handling.
        if (msg.what == 0) {
            // With no selected gallery the message is ignored and the activity stays open.
            if (activity.selectedGallery != null) {
                val returnIntent = Intent()
                // The selected URL goes back to the caller under EXTRA_GALLERY with RESULT_OK
                // before the activity finishes.
                returnIntent.putExtra(PrefKeys.EXTRA_GALLERY, activity.selectedGallery!!.url)
                activity.setResult(Activity.RESULT_OK, returnIntent)
                Logger.d("getTournamentGallery " + activity.selectedGallery!!.url)
                AppUtils.finishActivity(activity)
            }
        }
    }
}
