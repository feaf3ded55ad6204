/*
 * When the clicked view's id is btnPositive, starts TournamentGroupsActivityKt from the gallery
 * screen. Clicks from any other view id are ignored, so one instance can serve several views.
 */
package app.tournament.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt
import com.norvirex.norvirex.tournament.TournamentGroupsActivityKt
import com.norvirex.fcl.R

class GalleryGroupsClickListener(private val gallery: SelectTournamentGalleryKt) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.id == R.id.btnPositive) {
            val tournamentGroups = Intent(gallery, TournamentGroupsActivityKt::class.java)
            gallery.startActivity(tournamentGroups)
        }
    }
}
