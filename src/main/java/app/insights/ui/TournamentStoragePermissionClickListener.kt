/*
 * Handles the storage permission prompt on the tournament insights screen. The positive button
 * requests write-external-storage with request code 102, the negative one calls
 * onPermissionDenied(true), and any other id is ignored.
 */
package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.fcl.R

/**
 * Click listener for storage permission dialog
 */
internal class TournamentStoragePermissionClickListener(private val fragment: TournamentInsightsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPositive -> {
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    102
                )
            }
            R.id.btnNegative -> {
                fragment.onPermissionDenied(true)
            }
        }
    }
}
