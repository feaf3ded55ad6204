/*
 * Runnable that makes the activity handle tab position 0 when run.
 */
package app.lanvodex

import com.norvirex.norvirex.quiz.AllLanvoDexActivityKt

class AllLanvoDexFirstTabRunnable(private val activity: AllLanvoDexActivityKt) : Runnable {
    override fun run() {
        activity.handleTabPosition(0)
    }

}
