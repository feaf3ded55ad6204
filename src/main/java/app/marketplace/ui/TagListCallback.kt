/*
 * Fills the add-post screen's tag list from the tag API reply. Errors are only logged. On success
 * each array entry becomes a TagModel, and its name and model go into two parallel lists held by
 * the activity. Both lists are cleared first, so each reply replaces the previous tags. The tags
 * adapter is then reset to the names.
 */
package app.marketplace.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt
import com.norvirex.norvirex.marketplace.model.TagModel
import com.google.gson.JsonArray
import org.json.JSONArray
import org.json.JSONException

class TagListCallback(private val activity: ActivityAddPostDetailsKt) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        if (err != null) {
            com.orhanobut.logger.Logger.d("err $err")
            return
        } else {
            // A null response, or data that is not a Gson JsonArray, throws here, outside the try
            // block.
            val jsonArray = response!!.data as JsonArray

            com.orhanobut.logger.Logger.d("getMarketPlaceTag $jsonArray")

            try {
                ActivityAddPostDetailsKt.getTagNames(activity)!!.clear()
                ActivityAddPostDetailsKt.getSelectedTags(activity)!!.clear()
                // The array is reparsed from its text because TagModel is built from an org.json
                // object.
                val jsArry = JSONArray(jsonArray.toString())
                for (j in 0 until jsArry.length()) {
                    val obj = jsArry.getJSONObject(j)
                    val tagModel = TagModel(obj)
                    // A null tagName throws NullPointerException, which the JSONException handler
                    // does not catch.
                    ActivityAddPostDetailsKt.getTagNames(activity)!!.add(tagModel.tagName!!)
                    ActivityAddPostDetailsKt.getSelectedTags(activity)!!.add(tagModel)
                }
                // Clearing before addAll keeps the displayed names in the same order as tagNames.
                ActivityAddPostDetailsKt.getTagsAdapter(activity)!!.clear()
                ActivityAddPostDetailsKt.getTagsAdapter(activity)!!.addAll(ActivityAddPostDetailsKt.getTagNames(activity))

                com.orhanobut.logger.Logger.d("getMarketPlaceTag ${ActivityAddPostDetailsKt.getTagNames(activity)!!.size}")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
