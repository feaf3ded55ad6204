package app.tournament.ui

import android.view.View
import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt

class GalleryNextClickListener(private val gallery: SelectTournamentGalleryKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The picked image is downloaded once storage may be read; otherwise the permission
        // answer starts the download.
        if (gallery.checkStoragePermissions()) {
            gallery.startDownload()
        }
    }
}
