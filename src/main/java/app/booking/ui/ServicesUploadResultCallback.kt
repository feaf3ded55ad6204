/*
 * Handles each media upload response for the services images activity. A direct upload adds the
 * returned media to the list and refreshes the adapter. A queued upload pops the head of
 * pendingMediaList, then either uploads the next item or, once the queue is empty, publishes or
 * finishes with RESULT_OK depending on returnResult. In this way queued uploads run one after
 * another through this callback.
 */
package app.booking.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.norvirex.model.Media
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class ServicesUploadResultCallback(private val activity: ServicesImagesActivityKt, private val dialog: Dialog,
                                   private val isFromQueue: Boolean, private val returnResult: Boolean) : CallbackAdapter() {
	override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
		// The dialog is dismissed first on every response.
		AppUtils.dismissDialog(dialog)
		if (errorResponse != null) {
			Logger.d("err " + errorResponse)
			// A failed queued upload stops the chain and leaves pendingMediaList unchanged.
			AppUtils.showMessage(activity, errorResponse.message, 1, false)
		} else {
			// A plain cast, so a payload that is not an object throws; responsObject is only
			// logged.
			val responsObject = baseResponse!!.data as JsonObject
			Logger.d("JSON $responsObject")
			val jsonObject=baseResponse!!.jsonObject
			if (!isFromQueue) {
				// The Media item is built from the response's whole jsonObject.
				val media = Media(jsonObject)
				AppUtils.showMessage(activity, activity.getString(R.string.upload_photo_success), 2, true)
				activity.findViewById<LinearLayout>(com.norvirex.norvirex.R.id.layBottom).visibility = View.VISIBLE
				activity.showEmptyView(false, "")
				activity.mediaList.add(media)
				activity.adapter!!.notifyDataSetChanged()
			} else {
				// The head is treated as the item just uploaded; the size check avoids an
				// exception on an empty list.
				if (activity.pendingMediaList.size > 0)
					activity.pendingMediaList.removeAt(0)

				// With two pending items, for example, the first response leaves one and uploads
				// it, and the second empties the list and ends the flow.
				if (activity.pendingMediaList.size == 0) {
					if (returnResult) {
						activity.publishEcoSystem()
					} else {
						activity.setResult(Activity.RESULT_OK)
						activity.finish()
					}
				} else {

					// Passes the same isFromQueue and returnResult, so the next response returns
					// here with the same flags.
					activity.uploadMedia(activity.pendingMediaList[0].mediaUrl, isFromQueue, returnResult)

				}
			}

		}
	}
}
