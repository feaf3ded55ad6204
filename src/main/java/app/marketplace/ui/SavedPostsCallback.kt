/*
 * Fills the seller profile activity's savedPosts from a saved-posts API reply. Each element of the
 * reply's JSON array is parsed with Gson into a Post and appended. updateList() then redraws the
 * list, and the progress dialog is dismissed on every path through the method.
 */
package app.marketplace.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.norvirex.marketplace.model.Post
import com.google.gson.Gson
import com.orhanobut.logger.Logger

class SavedPostsCallback(val activity: SellerProfileActivityKt): CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        // The list is cleared before the error check, so an error reply leaves it empty.
        activity.savedPosts.clear()
        if (error != null) {
            Logger.d("err $error")
            activity.updateList()
            AppUtils.dismissDialog(activity.progressDialog)
            return
        }
        Logger.d("getSavedPost ${baseResponse!!.data.toString()}")

        try {
            val jsonArray = baseResponse.jsonArray
            // A missing or empty array leaves savedPosts empty, but updateList() still runs.
            if (jsonArray != null && jsonArray.length() > 0) {
                val gson = Gson()

                val count = jsonArray.length()
                for (i in 0 until count) {
                    val jObj = jsonArray.optJSONObject(i)
                    activity.savedPosts.add(gson.fromJson(jObj.toString(), Post::class.java))
                }
            }

            activity.updateList()


        } catch (e: Exception) {
            // If parsing throws, updateList() is skipped and any posts added before the failure
            // stay in the list. The dialog below is still dismissed.
            e.printStackTrace()
        }
        AppUtils.dismissDialog(activity.progressDialog)

    }
}
