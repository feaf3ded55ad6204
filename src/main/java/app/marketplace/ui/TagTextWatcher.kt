/*
 * Debounces tag searches while typing. beforeTextChanged records the edited range on the activity.
 * afterTextChanged then cancels pending work and schedules a TagSearchRunnable.
 */
package app.marketplace.ui

import android.text.Editable
import android.text.TextWatcher
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt

class TagTextWatcher(val activity: ActivityAddPostDetailsKt) : TextWatcher{
    override fun afterTextChanged(message: Editable) {
        val handler = activity.handler
        // Both recorded indices must fit within the new text so the later subSequence stays in
        // range; with no handler nothing is scheduled.
        if (message.length >= activity.getMediaPosition() && message.length >= activity.getImageIndex() && handler != null) {
            // Clearing the handler drops the previous pending search, along with anything else
            // queued on it.
            handler.removeCallbacksAndMessages(null)
            val taskToBeDone = TagSearchRunnable(this, message)
            val duration = activity.settingData?.tagSearchCharDuration ?: 1
            // The delay is 500 ms per setting unit: 500 ms with no settings, 1500 ms with a
            // setting of 3.
            val totalTime = 500L * duration
            handler.postDelayed(taskToBeDone, totalTime)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // start and start + after bound the text replacing the edited span; for example, typing
        // one character at 4 records 4 and 5.
        activity.setImageIndex(start)
        activity.setMediaPosition(start + after)
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
}
