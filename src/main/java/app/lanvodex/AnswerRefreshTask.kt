/*
 * Delayed task posted by AnswerItemClickListener that runs AnswerNotifyRunnable at once on the
 * same thread.
 */
package app.lanvodex

class AnswerRefreshTask(val owner: AnswerItemClickListener) : Runnable {
    override fun run() {
        AnswerNotifyRunnable(this).run()
    }
}
