package app.scorecard.listeners

import android.view.MotionEvent
import android.view.View
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.raw_dialog_new_player_in_match.*

internal class StoriesTouchListener(private val dialogFragment: PlayerStatsDialog) : View.OnTouchListener {

    // Consumes only press, release and cancel, each passed to the dialog's progress view; other actions
    // return false so they pass on.
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        Logger.d("event " + event.action)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dialogFragment.stories.pause()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dialogFragment.stories.resume()
                return true
            }
            else -> return false
        }
    }
}
