/*
 * Clicking only closes the commentator activity through finish; nothing is validated or saved
 * here.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddCommentatorActivityKt

class CommentatorSaveAndAddClickListener(private val commentatorActivity: AddCommentatorActivityKt):View.OnClickListener{
    override fun onClick(v: View?) {
        commentatorActivity.finish()
    }
}
