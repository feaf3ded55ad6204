/*
 * Returns the adapter's selectedPlayers to the caller under the "Selected Player" extra with
 * RESULT_OK and finishes the screen; nothing happens until the adapter and its selection exist.
 */
package app.videoanalysis

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvirex.norvirex.videoanalysis.SelectPlayersActivity

class PlayerDoneClickListener(private val activity: SelectPlayersActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.adapter != null && activity.adapter!!.selectedPlayers != null) {
            val intent = Intent()
            intent.putExtra("Selected Player",activity.adapter!!.selectedPlayers)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }


}
