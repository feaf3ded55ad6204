/*
 * Clears the gallery-save flag, hides the scanner's buttons and then ensures storage permission,
 * in the same order as GallerySaveClick.
 */
package app.fragment

import android.view.View

class SkipGallerySaveClick(val scanner: ViewScanTagFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        scanner.saveToGallery = false
        ViewScanTagFragment.setButtonsVisible(scanner, false)
        ViewScanTagFragment.ensureStoragePermissionFor(scanner)
    }
}
