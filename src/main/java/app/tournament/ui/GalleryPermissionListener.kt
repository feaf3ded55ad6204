/*
 * Requests the screen's storage permissions with its request code when the positive button is
 * clicked; clicks on any other view do nothing.
 */
package app.tournament.ui

import android.view.View
import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt
import com.norvirex.fcl.R

class GalleryPermissionListener(private val galleryScreen: SelectTournamentGalleryKt, private val permissions: ArrayList<String>) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnPositive ->
                galleryScreen.requestPermissions(permissions.toTypedArray(), galleryScreen.STORAGE_PERMISSION_REQUEST_CODE)
        }
    }
}
