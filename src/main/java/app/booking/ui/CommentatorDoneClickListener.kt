package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.AddCommentatorActivityKt

class CommentatorDoneClickListener(private val commentatorActivity: AddCommentatorActivityKt):View.OnClickListener{

    override fun onClick(v: View?) {
        // Nothing is sent unless validation passes. A null bookGround selects createCommentator;
        // otherwise updateCommentator runs.
        if (commentatorActivity.validateForm()) {
            if (commentatorActivity.bookGround == null) {
                commentatorActivity.createCommentator()

            } else {
                commentatorActivity.updateCommentator()
            }
        }
    }
}
