/*
 * Retry button handler that reloads the post list by calling loadPosts with both arguments null.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityPostListKt

class PostListRetryClickListener(private val activity: ActivityPostListKt) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            activity.loadPosts(null, null)
        }
    }
}
