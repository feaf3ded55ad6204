package app.insights.ui

import android.view.MenuItem
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R

/**
 * One card of a player's insights on a screen of its own: the card's rows come as JSON in an extra,
 * the bar's back arrow closes the screen and a card without rows shows the no-data note.
 */
abstract class InsightsCardActivity : BaseActivity() {
    /** The rows of the extra; none when it is missing. */
    protected inline fun <reified T> rows(extra: String): List<T> =
            Gson().fromJson<List<T>>(intent.getStringExtra(extra), object : TypeToken<List<T>>() {}.type) ?: emptyList()

    protected fun showNoData() {
        findViewById<View>(R.id.tvCardNoData).visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
