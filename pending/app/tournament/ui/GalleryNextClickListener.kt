package app.tournament.ui

import android.view.View
import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt

class GalleryNextClickListener(private val gallery: SelectTournamentGalleryKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Taps are ignored when no further page is available.
        if (gallery.canLoadMore) {
            gallery.loadNextPage()
        }
    }
}
