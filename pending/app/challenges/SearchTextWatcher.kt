/*
 * Watches the search field and debounces team searches. Every edit cancels the pending timer and
 * starts a new one. Only queries longer than two characters show the progress bar and schedule a
 * SearchTimerTask after the fragment's delayMillis. Shorter text hides the team list and the
 * progress bar.
 */
package app.challenges

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import java.util.Timer

class SearchTextWatcher(val fragment: TeamSearchFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Text of at most two characters is below the search threshold, so stale results are
        // hidden. For example, deleting "abc" down to "ab" hides the list.
        if (s.toString().length <= 2) {
            (fragment.findCachedViewById(R.id.rvTeams) as RecyclerView).visibility = View.GONE
            (fragment.findCachedViewById(R.id.img_tool_cross) as ImageView).setImageResource(com.norvirex.fcl.R.drawable.ic_clear_enabled)
        }
    }

    override fun afterTextChanged(s: Editable) {
        val length = (fragment.findCachedViewById(R.id.edt_tool_search) as EditText).text.toString().length

        // restart the delay so the search only runs once typing pauses
        fragment.debounceTimer?.cancel()
        // A cancelled java.util.Timer cannot schedule again, so a fresh Timer is needed after each
        // cancel.
        fragment.debounceTimer = Timer()

        // For example, typing "abc" schedules the task, while "ab" only hides the progress bar.
        if (s.toString().length > 2) {
            (fragment.findCachedViewById(R.id.progressBar) as ProgressBar).visibility = View.VISIBLE
            (fragment.findCachedViewById(R.id.rvTeams) as RecyclerView).visibility = View.GONE
            fragment.debounceTimer!!.schedule(SearchTimerTask(this), fragment.delayMillis)
        } else {
            (fragment.findCachedViewById(R.id.progressBar) as ProgressBar).visibility = View.GONE
        }
    }

}
