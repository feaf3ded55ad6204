/*
 * Moves from the suggested-players screen to the news feed as a fresh task. It passes whether the
 * user is new and the city id, then finishes the current screen.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.norvirex.norvirex.user.SuggestedPlayerToFollowActivityKt

class OpenNewsFeedClick(val activity: SuggestedPlayerToFollowActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, NewsFeedActivity::class.java)
        // NEW_TASK together with CLEAR_TASK discards the existing task, so going back does not
        // return to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("new_user", activity.isNewUser)
        intent.putExtra("cityId", activity.cityId)
        activity.startActivity(intent)
        activity.finish()
    }
}
