/*
 * Takes the answer to a rating-information request and fills a ReviewsFragment's views and fields
 * from it. On error it closes the progress dialog, shows the empty state with the error message
 * and passes null to notifyActivityDetails. On success it reparses the data, sets the summary
 * rating, rebuilds the fragment's ratings list and adapter, and shows either the review from the
 * "comment" object, with any reply, or the write-review button. The retryOnEmpty flag then decides
 * whether another fetch is started or the dialog is closed here.
 */
package app.booking.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.Button
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.RatingReviewModel
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

/**
 * With retryOnEmpty false, a successful response ends by calling fetchRatingDetails(null, null,
 * false) instead of closing the progress dialog.
 */
class RatingInfoCallback(
    val fragment: ReviewsFragment,
    val retryOnEmpty: Boolean
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The response can arrive after the fragment is detached, when its views are no longer
        // usable; only the progress dialog is closed then.
        if (!fragment.isAdded) {
            AppUtils.dismissProgressDialog(fragment.progressDialog)
            return
        }
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err $errorResponse")
            AppUtils.dismissProgressDialog(fragment.progressDialog)
            val emptyMessage = errorResponse.message
            fragment.showEmptyState(true, emptyMessage)
            fragment.notifyActivityDetails(null)
            return
        }
        // The Gson object is turned into a string and parsed again with org.json so the opt
        // getters can be used; they return defaults instead of throwing when a key is missing.
        val getRating = baseResponse!!.data as JsonObject
        com.orhanobut.logger.Logger.d("getRatingInformation $getRating")
        try {
            val jsonObject = JSONObject(getRating.toString())
            fragment.ratingsText!!.text = jsonObject.optString("rating")
            fragment.totalRatingText!!.text = "(" + jsonObject.optString("total_rating") + ")"
            fragment.mainRatingBar!!.rating = jsonObject.optDouble("rating").toFloat()
            fragment.notifyActivityDetails(jsonObject)
            val rating_data = jsonObject.optJSONArray("rating_data")
            // Clearing first keeps repeated responses from adding entries twice; without a
            // rating_data array n is 0 and the list stays empty.
            fragment.ratings.clear()
            var ratingJson: JSONObject
            var ratingModel: RatingReviewModel
            var i = 0
            val n = rating_data?.length() ?: 0
            while (i < n) {
                ratingJson = rating_data.getJSONObject(i)
                ratingModel = RatingReviewModel(ratingJson)
                fragment.ratings.add(ratingModel)
                i++
            }
            // The adapter is replaced only when entries exist, so an empty response leaves any
            // earlier adapter set; maxRating is computed after the list has been refilled.
            if (!fragment.ratings.isEmpty()) {
                val ratingsAdapter = RatingReviewAdapter(R.layout.raw_ratings, fragment.ratings)
                ratingsAdapter.maxRating = fragment.computeMaxRating()
                fragment.ratingsRecycler!!.setAdapter(ratingsAdapter)
            }
            val review = jsonObject.optJSONObject("comment");
            // A missing comment object becomes an empty JSONObject, so selectedReview is set on
            // every successful response.
            fragment.selectedReview = RatingReviewModel(review ?: JSONObject(), true)

            // A positive ratingId means a review is present: its details and the edit and delete
            // icons are shown and the write button is hidden; a null or zero ratingId hides the
            // review and reply sections and shows the button instead.
            if (fragment.selectedReview?.ratingId != null
                && fragment.selectedReview?.ratingId != null && fragment.selectedReview?.ratingId!! > 0
            ) {
                fragment.nameText!!.text = fragment.selectedReview?.playerName
                fragment.dateText!!.text = fragment.selectedReview?.createdDate
                fragment.commentText!!.text = fragment.selectedReview?.comment
                fragment.ratingBar!!.setNumStars(fragment.selectedReview?.rating ?: 0)
                fragment.ratingBar!!.rating = fragment.selectedReview?.rating?.toFloat() ?: 0f
                // With no profile photo a placeholder drawable is set rather than loading an
                // image.
                if (fragment.selectedReview?.profilePhoto == null)
                    fragment.playerImage!!.setImageResource(R.drawable.ic_placeholder_player)
                else
                    AppUtils.loadImage(
                        fragment.activity, fragment.selectedReview?.profilePhoto, fragment.playerImage, true, true,
                        -1, false, null, "m", "user_profile/"
                    )
                fragment.myReviewLayout!!.visibility = View.VISIBLE
                fragment.dividerImage!!.visibility = View.GONE
                fragment.editIcon!!.visibility = View.VISIBLE
                fragment.deleteIcon!!.visibility = View.VISIBLE
                fragment.dividerImage!!.visibility = View.GONE
                fragment.requireView()
                    .findViewById<Button>(com.norvirex.norvirex.R.id.btnWriteReview).visibility = View.GONE

                // The reply section is shown only when the reply carries a ratingId.
                if (fragment.selectedReview?.replyComment?.ratingId != null) {
                    fragment.replyLayout?.visibility = View.VISIBLE
                    fragment.replyDateText?.visibility = View.VISIBLE
                    fragment.replyNameText?.text = fragment.selectedReview?.replyComment?.playerName
                    fragment.replyDateText?.text = fragment.selectedReview?.replyComment?.createdDate
                    fragment.replyCommentText?.text = fragment.selectedReview?.replyComment?.comment
                    // The reply's edit and delete icons appear only for a logged-in user whose
                    // userId equals the fragment's ownerId.
                    fragment.replyEditIcon?.visibility =
                        if (!NorviRex.getInstance().isLoggedOut && NorviRex.getInstance()
                                .currentUser.userId == fragment.ownerId
                        ) View.VISIBLE else View.GONE
                    fragment.replyDeleteIcon?.visibility =
                        if (!NorviRex.getInstance().isLoggedOut && NorviRex.getInstance()
                                .currentUser.userId == fragment.ownerId
                        ) View.VISIBLE else View.GONE
                } else {
                    fragment.replyLayout?.visibility = View.GONE
                    fragment.replyDateText?.visibility = View.GONE
                }
            } else {
                fragment.myReviewLayout!!.visibility = View.GONE
                fragment.replyLayout?.visibility = View.GONE
                fragment.replyDateText?.visibility = View.GONE
                fragment.requireView()
                    .findViewById<Button>(com.norvirex.norvirex.R.id.btnWriteReview).visibility = View.VISIBLE

                // Hide the write button for the page owner
                if (!NorviRex.getInstance().isLoggedOut && NorviRex.getInstance().currentUser.userId == fragment.ownerId) {
                    fragment.requireView()
                        .findViewById<Button>(com.norvirex.norvirex.R.id.btnWriteReview).visibility =
                        View.GONE
                }
            }
            // A JSONException thrown above goes to the catch block and skips this line and the
            // dialog dismissal below.
            fragment.showEmptyState(false, "")
            // On this path the progress dialog is not dismissed before the second fetch starts.
            if (!retryOnEmpty) {
                fragment.fetchRatingDetails(null, null, false)
                return
            }
            AppUtils.dismissProgressDialog(fragment.progressDialog)
            // When the fragment has no reviews adapter, the reviews RecyclerView is hidden.
            if (null == fragment.adapter) {
                fragment.requireView()
                    .findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvReviews).visibility =
                    View.GONE
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
