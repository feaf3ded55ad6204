/*
 * Closes the dialog and opens the gallery screen for a team logo. The screen is started through
 * the fragment, so its result comes back to the fragment under AddTeamFragment.requestPickImage.
 */
package app.match.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt

internal class GalleryPickListener(private val fragment: AddTeamFragment, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        val intent = Intent(fragment.activity, SelectTournamentGalleryKt::class.java)
        intent.putExtra("galleryType", "logo")
        intent.putExtra("galleryFor", "team")
        fragment.startActivityForResult(intent, AddTeamFragment.requestPickImage)
    }
}
