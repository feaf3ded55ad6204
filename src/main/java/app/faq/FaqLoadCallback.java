/*
 * Handles the FAQ API reply for the help screen. It first dismisses the loading dialog, then
 * either shows the error message or reads the returned array into models appended to the
 * activity's faqs list. Each section model is followed by its question models, in order, which
 * gives the flat layout that FaqAdapter's two view types expect. refreshFaqList is called only
 * after every item has been added.
 */
package app.faq;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.faq.HelpFAQsActivity;
import com.norvirex.norvirex.model.FaqsQueAnsModel;
import com.norvirex.norvirex.model.FaqsSectionModel;
import com.google.gson.JsonArray;

import com.norvirex.android.util.AppUtils;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback that fills the FAQ list of the help screen
 */
public class FaqLoadCallback extends CallbackAdapter {
    /** The Activity object. */
    public final HelpFAQsActivity activity;
    /** The Dialog object to display loading view. */
    public final Dialog dialog;
    /**
     * Callback to get the FAQs from the API
     * @param activity the help screen that shows the FAQs
     * @param dialog the loading dialog to dismiss on response
     */
    public FaqLoadCallback(HelpFAQsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        AppUtils.dismissProgressDialog(dialog);
        if (err != null) {
            Logger.d("err " + err);
            activity.txt_error.setText(err.getMessage());
            activity.txt_error.setVisibility(View.VISIBLE);
        } else {
            // The response data is cast to a Gson JsonArray, and a different type fails the cast.
            JsonArray jsonArry = (JsonArray) resp.getData();
            Logger.d("JSON " + jsonArry);
            try {
                // The Gson array is written out as text and parsed again with org.json. Fields are
                // then read with optString, which does not throw when a section, question or
                // answer key is missing.
                JSONArray jArry = new JSONArray(jsonArry.toString());
                for (int i = 0; i < jArry.length(); i++) {
                    JSONObject jsonobject = jArry.getJSONObject(i);
                    FaqsSectionModel obj = new FaqsSectionModel(jsonobject.optString("section"));
                    activity.faqs.add(obj);
                    // getJSONArray throws JSONException if questions is missing or not an array.
                    // The loop then stops, refreshFaqList is skipped, and the items added before
                    // the failure stay in faqs.
                    JSONArray jArrQue = jsonobject.getJSONArray("questions");
                    for (int j = 0; j < jArrQue.length(); j++) {
                        JSONObject jsonobjectQue = jArrQue.getJSONObject(j);
                        FaqsQueAnsModel que_ans = new FaqsQueAnsModel(jsonobjectQue.optString("question"), jsonobjectQue.optString("answer"));
                        activity.faqs.add(que_ans);
                    }
                }
                HelpFAQsActivity.refreshFaqList(activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
