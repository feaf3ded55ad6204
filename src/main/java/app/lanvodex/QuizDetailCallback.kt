/*
 * Handles the reply to a quiz detail request for one list row. It hides the fragment's progress
 * bar, then builds a QuizModel from the returned JSON and replaces the row at the stored position.
 */
package app.lanvodex

import android.view.View
import android.widget.ProgressBar
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.QuizModel
import com.orhanobut.logger.Logger
import org.json.JSONException

class QuizDetailCallback(private val fragment: LanvoDexFragment,
                         private val position: Int) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
        // If the fragment no longer has a view, the whole response is dropped and the progress bar
        // stays as it was.
        val progressBar = fragment.view?.findViewById<ProgressBar>(R.id.progressBar) ?: return
        progressBar.visibility = View.GONE

        // Errors are only logged, so the row keeps its old data.
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            return
        }

        try {
            val jsonObject = response!!.jsonObject
            Logger.d("jsonObject $jsonObject")
            if (jsonObject != null) {
                val quizModel = QuizModel(jsonObject, true, fragment.activity)
                quizModel.setItemType(2)
                val baseItemAdapter = fragment.adapter!!
                // The stored position is checked against the current data. An out-of-range index,
                // such as 5 when only 4 rows remain, is skipped instead of throwing.
                if (this.position in baseItemAdapter.getData().indices) {
                    baseItemAdapter.getData().set(this.position, quizModel)
                    baseItemAdapter.notifyItemChanged(this.position)
                }
            }
        } catch (e: Exception) {
            // A failure while parsing or updating is printed and leaves the row unchanged.
            e.printStackTrace()
        }
    }
}
