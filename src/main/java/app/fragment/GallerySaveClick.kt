/*
 * Marks the scanner to save to the gallery, hides its buttons and then ensures it has storage
 * permission.
 */
package app.fragment

import android.view.View

class GallerySaveClick(val scanner: ViewScanTagFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        scanner.saveToGallery = true
        ViewScanTagFragment.setButtonsVisible(scanner, false)
        ViewScanTagFragment.ensureStoragePermissionFor(scanner)
    }
}
