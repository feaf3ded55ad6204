/*
 * Starts photo selection on the commentator screen when the add-photo view is tapped.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddCommentatorActivityKt

class CommentatorAddPhotoClickListener constructor(private val activity: AddCommentatorActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.selectPhoto()
    }
}
