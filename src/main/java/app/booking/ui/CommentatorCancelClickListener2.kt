package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddCommentatorActivityKt

class CommentatorCancelClickListener2(private val commentatorActivity: AddCommentatorActivityKt):View.OnClickListener{
    override fun onClick(v: View?) {
        // Closes the screen without validating or saving the form.
        commentatorActivity.finish()
    }
}
