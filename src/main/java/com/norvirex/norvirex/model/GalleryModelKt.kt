package com.norvirex.norvirex.model

/**
 * A photo of a tournament's gallery, and whether it is selected.
 */
class GalleryModelKt(val url: String) {
    var isSelected: Boolean = false
}
