/*
 * Runnable that passes its stored tab position to the activity's handleTabPosition when run.
 */
package app.lanvodex

import com.norvirex.norvirex.quiz.AllLanvoDexActivityKt

class AllLanvoDexTabRunnable(private val activity: AllLanvoDexActivityKt, private val position: Int) : Runnable {
    override fun run() {
        activity.handleTabPosition(position)
    }
}
