/*
 * Runs the delayed tag search: it takes the slice of the edited text between the indices stored on
 * the activity and asks the activity to search tags from it.
 */
package app.marketplace.ui

import android.text.Editable

class TagSearchRunnable(private val owner: TagTextWatcher, private val text: Editable) : Runnable {
    override fun run() {
        owner.activity.searchTagsFrom(
            text.subSequence(
                owner.activity.getImageIndex(),
                owner.activity.getMediaPosition()
            ).toString()
        )
    }

}
