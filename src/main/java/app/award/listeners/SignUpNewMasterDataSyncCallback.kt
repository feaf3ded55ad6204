/*
 * Stores one page of master lookup data from a paged sync response into local tables, then either
 * asks SignUpActivityNew for the next page or finishes sign-in. Each page's JSON is converted to
 * org.json. Each known array is turned row by row into ContentValues through its model class and
 * bulk-inserted into its table, while the skills array is kept as a raw string preference. The
 * constructor values mobile, syncDate and source are passed on unchanged with every follow-up
 * request. An error response skips all storing and goes straight to sign-in completion, so sign-in
 * goes ahead whether or not the sync worked.
 */
package app.award.listeners

import android.content.ContentValues
import app.logging.Logger
import app.db.BowlingTypeTable
import app.db.CityTable
import app.db.CountryTable
import app.db.DismissTypeTable
import app.db.ExtraTypeTable
import app.db.GroundTable
import app.db.MatchNoteTypeTable
import app.db.PlayingRoleTable
import app.db.StateMasterTable
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiConstant
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.login.SignUpActivityNew
import com.norvirex.norvirex.model.BowlingType
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.Country
import com.norvirex.norvirex.model.DismissType
import com.norvirex.norvirex.model.ExtraType
import com.norvirex.norvirex.model.Ground
import com.norvirex.norvirex.model.MatchNoteType
import com.norvirex.norvirex.model.PlayingRole
import com.norvirex.norvirex.model.State
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

/**
 * Callback for syncing master data (countries, states, cities, grounds, skills and other lookup types).
 * Requests the next page while the server reports one.
 *
 * @see [com.norvirex.norvirex.login.SignUpActivityNew]
 */
class SignUpNewMasterDataSyncCallback(
    private val activity: SignUpActivityNew,
    private val mobile: String?,
    private val syncDate: Long?,
    private val source: String?
) : CallbackAdapter() {

    /**
     * Runs once per page response, and every insert for the page happens before the paging
     * decision, so a page's rows are written before the next page is requested.
     */
    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        response: BaseResponse?
    ) {

        // A failed request ends the sync at once: no table or preference is written, no further
        // page is requested, and sync_date_time keeps its previous value.
        if (errorResponse != null) {
            SignUpActivityNew.onSignInSuccess(activity, SignUpActivityNew.getProgressDialog(activity))
            return
        }
        Logger.log("SplashActivity", "response: $response")
        // Set only by the JSON handler below and read only on the last page, so a parse failure on
        // an earlier page does not stop sync_date_time being saved later.
        var parseFailed = false
        try {
            // A null response, or data that is not a Gson JsonObject, throws here, outside what
            // the JSONException handler catches.
            val jsonData: JsonObject = response!!.data as JsonObject
            Logger.log("JSON $jsonData")
            // The Gson tree is re-serialised and parsed into org.json so the opt accessors below
            // can be used.
            val jsonObject = JSONObject(jsonData.toString())
            // optJSONArray yields null when a key is absent or not an array, so a page can carry
            // any subset of these lists and the missing ones are skipped.
            val arrCountry = jsonObject.optJSONArray(ApiConstant.Countries.NAME)
            val arrStates = jsonObject.optJSONArray(ApiConstant.States.NAME)
            val arrCities = jsonObject.optJSONArray(ApiConstant.Cities.NAME)
            val arrGrounds = jsonObject.optJSONArray(ApiConstant.Grounds.NAME)
            val arrExtraTypes = jsonObject.optJSONArray(ApiConstant.ExtraTypes.NAME)
            val arrBowlingTypes = jsonObject.optJSONArray(ApiConstant.BowlingTypes.NAME)
            val arrPlayingRoles = jsonObject.optJSONArray(ApiConstant.PlayingRoles.NAME)
            val arrDismissTypes = jsonObject.optJSONArray(ApiConstant.DismissTypes.NAME)
            val arrSkills = jsonObject.optJSONArray(ApiConstant.Skills.NAME)
            val arrMatchNoteTypes = jsonObject.optJSONArray(ApiConstant.MatchNoteTypes.NAME)
            // Skills go to the "skills" preference as array text rather than to a table, and this
            // happens on every page that carries the key, even when the array is empty.
            if (arrSkills != null) {
                PrefsHelper.getPrefsHelper(activity, PrefKeys.PREF_NAME)!!.putString("skills", arrSkills.toString())
            }

            // Each list is inserted only when present and non-empty, in this fixed order. A
            // JSONException partway through, such as a non-object element, leaves this page's
            // earlier tables written and skips the rest.
            if (arrCountry != null && arrCountry.length() > 0) {
                // The array is sized to the element count and the loop fills every index, so a
                // page with 3 countries sends exactly 3 rows in one bulkInsert call.
                val contentValues = arrayOfNulls<ContentValues?>(arrCountry.length())
                for (i in 0 until arrCountry.length()) {
                    val country = Country(arrCountry.getJSONObject(i))
                    contentValues[i] = country.contentValue
                }
                NorviRex.getInstance().appManager.bulkInsert(CountryTable.countryTable, contentValues)
            }
            // States, cities and grounds follow the same build-then-insert pattern, each with its
            // own model class and table.
            if (arrStates != null && arrStates.length() > 0) {
                val contentValues = arrayOfNulls<ContentValues?>(arrStates.length())
                for (i in 0 until arrStates.length()) {
                    val state = State(arrStates.getJSONObject(i))
                    contentValues[i] = state.contentValue
                }
                NorviRex.getInstance().appManager.bulkInsert(StateMasterTable.tableName, contentValues)
            }

            if (arrCities != null && arrCities.length() > 0) {

                val contentValues = arrayOfNulls<ContentValues?>(arrCities.length())
                for (i in 0 until arrCities.length()) {
                    val city = City(arrCities.getJSONObject(i))
                    contentValues[i] = city.contentValue
                }
                NorviRex.getInstance().appManager.bulkInsert(CityTable.cityTable, contentValues)
            }

            if (arrGrounds != null && arrGrounds.length() > 0) {
                val contentValues = arrayOfNulls<ContentValues?>(arrGrounds.length())
                for (i in 0 until arrGrounds.length()) {
                    val ground = Ground(arrGrounds.getJSONObject(i))
                    contentValues[i] = ground.contentValue
                }
                NorviRex.getInstance().appManager.bulkInsert(GroundTable.groundTable, contentValues)
            }

            // Extra, bowling, playing-role, dismissal and match-note types below repeat the
            // pattern, and each table gets rows only from its own array.
            if (arrExtraTypes != null && arrExtraTypes.length() > 0) {
                val contentValues = arrayOfNulls<ContentValues?>(arrExtraTypes.length())
                for (i in 0 until arrExtraTypes.length()) {
                    val extraType = ExtraType(arrExtraTypes.getJSONObject(i))
                    contentValues[i] = extraType.contentValue
                }
                NorviRex.getInstance().appManager.bulkInsert(ExtraTypeTable.extraTypeTable, contentValues)
            }

            if (arrBowlingTypes != null && arrBowlingTypes.length() > 0) {
                val contentValues = arrayOfNulls<ContentValues?>(arrBowlingTypes.length())
                for (i in 0 until arrBowlingTypes.length()) {
                    val extraType = BowlingType(arrBowlingTypes.getJSONObject(i))
                    contentValues[i] = extraType.contentValue
                }
                NorviRex.getInstance().appManager.bulkInsert(BowlingTypeTable.bowlingTypeTable, contentValues)
            }
            if (arrPlayingRoles != null && arrPlayingRoles.length() > 0) {
                val contentValues = arrayOfNulls<ContentValues?>(arrPlayingRoles.length())
                for (i in 0 until arrPlayingRoles.length()) {
                    val playingRole = PlayingRole(arrPlayingRoles.getJSONObject(i))
                    contentValues[i] = playingRole.contentValue
                }
                NorviRex.getInstance().appManager.bulkInsert(PlayingRoleTable.tableName, contentValues)
            }

            if (arrDismissTypes != null && arrDismissTypes.length() > 0) {
                val contentValues = arrayOfNulls<ContentValues?>(arrDismissTypes.length())
                for (i in 0 until arrDismissTypes.length()) {
                    val dismissType = DismissType(arrDismissTypes.getJSONObject(i))
                    contentValues[i] = dismissType.contentValue
                }
                NorviRex.getInstance().appManager.bulkInsert(DismissTypeTable.dismissTypeTable, contentValues)
            }

            if (arrMatchNoteTypes != null && arrMatchNoteTypes.length() > 0) {
                val contentValues = arrayOfNulls<ContentValues?>(arrMatchNoteTypes.length())
                for (i in 0 until arrMatchNoteTypes.length()) {
                    val matchNoteType = MatchNoteType(arrMatchNoteTypes.getJSONObject(i))
                    contentValues[i] = matchNoteType.contentValue
                }
                NorviRex.getInstance().appManager.bulkInsert(MatchNoteTypeTable.tableName, contentValues)
            }
        } catch (e: JSONException) {
            // A JSON failure is printed and noted. Paging below still runs, so the next page is
            // requested or sign-in completes as usual.
            e.printStackTrace()
            parseFailed = true
        }

        // hasPage is checked before page is read, and a response without paging info counts as the
        // last page. Example: on page 1 of 3, the next page number and the page datetime are sent
        // on, and only page 3 reaches the else branch.
        if (response!!.hasPage() && response.page.hasNextPage()) {
            SignUpActivityNew.fetchMetadata(
                activity, mobile, response.page.nextPage, response.page.datetime,
                syncDate, source
            )
        } else {
            // On the last page, the server's time, when page information is present, is stored as
            // sync_date_time before sign-in completes.
            if (response.hasPage() && !parseFailed) {
                // The saved value is only the final page's server time; earlier pages' timestamps
                // are never stored.
                Logger.log("datetime " + response.page.getServerdatetime())
                PrefsHelper.getPrefsHelper(activity, PrefKeys.PREF_NAME)!!.putLong("sync_date_time", response.page.getServerdatetime())
            }
            // This is the same completion call as the error path, so both outcomes end here with
            // the activity's own progress dialog.
            SignUpActivityNew.onSignInSuccess(activity, SignUpActivityNew.getProgressDialog(activity))
        }
    }
}
