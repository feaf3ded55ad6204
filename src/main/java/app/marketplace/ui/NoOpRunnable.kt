/*
 * Singleton Runnable whose run does nothing; one shared instance serves every use.
 */
package app.marketplace.ui

object NoOpRunnable : Runnable {
    override fun run() {
    }
}
