/*
 * Handles one page of the master-data sync response during sign-in. Each known list in the
 * response is turned into row values through its model class and bulk-inserted into its own table,
 * while the skills list is stored as a raw JSON string in preferences. If the response reports a
 * next page, it asks the screen to fetch that page with this callback's session id, last sync time
 * and filter, so pages are handled one after another. On the last page it stores the server time,
 * but only if that page parsed, and completes sign-in. An error response skips all of this and
 * completes sign-in at once.
 */
package app.award.listeners;

import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiConstant;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.model.BowlingType;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.DismissType;
import com.norvirex.norvirex.model.ExtraType;
import com.norvirex.norvirex.model.Ground;
import com.norvirex.norvirex.model.MatchNoteType;
import com.norvirex.norvirex.model.PlayingRole;
import com.norvirex.norvirex.model.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.db.BowlingTypeTable;
import app.db.CityTable;
import app.db.CountryTable;
import app.db.DismissTypeTable;
import app.db.ExtraTypeTable;
import app.db.GroundTable;
import app.db.MatchNoteTypeTable;
import app.db.PlayingRoleTable;
import app.db.StateMasterTable;
import app.logging.Logger;

public class MasterDataSyncCallback extends CallbackAdapter {
  public final SignUpActivity signUpActivity;
  /**
   * These three values are passed unchanged to every next-page fetch, so all pages of one sync
   * share the same session, last sync time and filter.
   */
  public final String sessionId;
  public final Long lastSyncTime;
  public final String syncFilter;

  public MasterDataSyncCallback(SignUpActivity signUpActivity, String sessionId, Long lastSyncTime, String syncFilter) {
    this.signUpActivity = signUpActivity;
    this.sessionId = sessionId;
    this.lastSyncTime = lastSyncTime;
    this.syncFilter = syncFilter;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
    // An API error ends the sync here: sign-in is still completed, no table is written and no sync
    // time is stored.
    if (errorResponse != null) {
      SignUpActivity.completeSignIn(signUpActivity, SignUpActivity.getProgressDialog(signUpActivity));
    } else {
      Logger.debug("SplashActivity", "response: " + response);

      JSONObject jsonObject = null;
      boolean parseFailed = false;
      try {
        JsonElement data = (JsonObject) response.getData();

        Logger.debug("JSON " + data);

        // The Gson object is converted to an org.json object through its string form so the opt
        // lookups below can be used.
        jsonObject = new JSONObject(data.toString());

        // optJSONArray gives null for a missing key or a non-array value, so every list is
        // optional and a missing one is simply skipped.
        JSONArray countries = jsonObject.optJSONArray(ApiConstant.Countries.NAME);
        JSONArray states = jsonObject.optJSONArray(ApiConstant.States.NAME);
        JSONArray cities = jsonObject.optJSONArray(ApiConstant.Cities.NAME);

        JSONArray groundsData = jsonObject.optJSONArray(ApiConstant.Grounds.NAME);
        JSONArray extraTypeData = jsonObject.optJSONArray(ApiConstant.ExtraTypes.NAME);
        JSONArray bowlingTypeData = jsonObject.optJSONArray(ApiConstant.BowlingTypes.NAME);
        JSONArray playingRoleData = jsonObject.optJSONArray(ApiConstant.PlayingRoles.NAME);
        JSONArray dismissTypeData = jsonObject.optJSONArray(ApiConstant.DismissTypes.NAME);
        JSONArray skillsData = jsonObject.optJSONArray(ApiConstant.Skills.NAME);
        JSONArray matchNoteTypesData = jsonObject.optJSONArray(ApiConstant.MatchNoteTypes.NAME);

        // Skills go to preferences, not a table: the whole array is saved as one string under the
        // skills key, replacing any earlier value, and this happens even when the array is empty.
        if (skillsData!=null){
          PrefsHelper.getInstance(signUpActivity, PrefKeys.PREF_NAME).put("skills", skillsData.toString());
        }

        // Each table block needs a non-empty array, so an empty list writes nothing. Example:
        // three countries give a three-element ContentValues array that is inserted in a single
        // bulk call.
        if (countries != null && countries.length() > 0) {
          ContentValues[] countryValues = new ContentValues[countries.length()];
          for (int i = 0; i < countries.length(); i++) {
            // getJSONObject throws JSONException when an element is not an object; that stops this
            // block and every later block of the page, while tables already inserted stay written.
            countryValues[i] = new Country(countries.getJSONObject(i)).getContentValue();
          }

          // The getInstance() result is not used; the insert goes through the static appManager
          // field.
          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(CountryTable.countryTable, countryValues);
        }

        if (states != null && states.length() > 0) {
          ContentValues[] stateValues = new ContentValues[states.length()];
          for (int i = 0; i < states.length(); i++) {
            stateValues[i] = new State(states.getJSONObject(i)).getContentValue();
          }
          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(StateMasterTable.tableName, stateValues);
        }

        if (cities != null && cities.length() > 0) {
          ContentValues[] cityValues = new ContentValues[cities.length()];
          for (int i = 0; i < cities.length(); i++) {
            cityValues[i] = new City(cities.getJSONObject(i)).getContentValue();
          }

          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(CityTable.cityTable, cityValues);
        }

        if (groundsData != null && groundsData.length() > 0) {
          ContentValues[] stateValues = new ContentValues[groundsData.length()];
          for (int i = 0; i < groundsData.length(); i++) {
            stateValues[i] = new Ground(groundsData.getJSONObject(i)).getContentValue();
          }
          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(GroundTable.groundTable, stateValues);
        }

        if (extraTypeData != null && extraTypeData.length() > 0) {
          ContentValues[] stateValues = new ContentValues[extraTypeData.length()];
          for (int i = 0; i < extraTypeData.length(); i++) {
            stateValues[i] = new ExtraType(extraTypeData.getJSONObject(i)).getContentValue();
          }
          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(ExtraTypeTable.extraTypeTable, stateValues);
        }

        if (bowlingTypeData != null && bowlingTypeData.length() > 0) {
          ContentValues[] stateValues = new ContentValues[bowlingTypeData.length()];
          for (int i = 0; i < bowlingTypeData.length(); i++) {
            stateValues[i] = new BowlingType(bowlingTypeData.getJSONObject(i)).getContentValue();
          }
          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(BowlingTypeTable.bowlingTypeTable, stateValues);
        }

        if (playingRoleData != null && playingRoleData.length() > 0) {
          ContentValues[] stateValues = new ContentValues[playingRoleData.length()];
          for (int i = 0; i < playingRoleData.length(); i++) {
            stateValues[i] = new PlayingRole(playingRoleData.getJSONObject(i)).getContentValue();
          }
          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(PlayingRoleTable.tableName, stateValues);
        }

        if (dismissTypeData != null && dismissTypeData.length() > 0) {
          ContentValues[] stateValues = new ContentValues[dismissTypeData.length()];
          for (int i = 0; i < dismissTypeData.length(); i++) {
            stateValues[i] = new DismissType(dismissTypeData.getJSONObject(i)).getContentValue();
          }
          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(DismissTypeTable.dismissTypeTable, stateValues);
        }

        if (matchNoteTypesData != null && matchNoteTypesData.length() > 0) {
          ContentValues[] stateValues = new ContentValues[matchNoteTypesData.length()];
          for (int i = 0; i < matchNoteTypesData.length(); i++) {
            stateValues[i] = new MatchNoteType(matchNoteTypesData.getJSONObject(i)).getContentValue();
          }
          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(MatchNoteTypeTable.tableName, stateValues);
        }

      } catch (JSONException e) {
        // Parse errors are logged and noted. The paging step below still runs, so one bad page does
        // not stop the sync.
        e.printStackTrace();
        parseFailed = true;
      }

      // The next page number and this page's datetime are passed on along with the original last
      // sync time and filter. Example: a page reporting next page 2 triggers a fetch of page 2 and
      // does not complete sign-in yet.
      if (response.hasPage() && response.getPage().hasNextPage()) {
        SignUpActivity.fetchMetadataFor(signUpActivity, sessionId, Long.valueOf(response.getPage().getNextPage()), Long.valueOf(response.getPage().getDatetime()), lastSyncTime, syncFilter);
      } else {
        // The server time becomes the new sync point only on the final page and only if that page
        // parsed. A failed parse leaves the earlier sync_date_time in place, and parseFailed
        // reflects this page alone.
        if (response.hasPage() && !parseFailed) {
          Logger.debug("datetime " + response.getPage().getServerdatetime());
          PrefsHelper.getInstance(signUpActivity, PrefKeys.PREF_NAME).put("sync_date_time", Long.valueOf(response.getPage().getServerdatetime()));
        }
        // Reached on the last page, or when the response has no page info, whether or not the sync
        // time was saved.
        SignUpActivity.completeSignIn(signUpActivity, SignUpActivity.getProgressDialog(signUpActivity));
      }
    }
  }

}
