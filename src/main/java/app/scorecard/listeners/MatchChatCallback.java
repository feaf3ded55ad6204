/*
 * Handles the chat-history API reply for the match chat screen. It fills or extends the activity's
 * chat list and updates the activity's empty, chat-enabled, load-more and loading state. The first
 * reply builds the adapter over the activity's list and, when paging allows, adds a header whose
 * click listener is given this callback. Later replies insert each new page above the rows already
 * shown.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MatchChat;
import com.norvirex.norvirex.scorecard.MatchChatActivity;
import com.norvirex.fcl.R;

import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @category Callback
 */

public class MatchChatCallback extends CallbackAdapter {
    public final MatchChatActivity activity;
    public final Dialog dialog;

    public MatchChatCallback(MatchChatActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse data) {
        // The progress dialog is closed before either branch runs, so it also goes away on errors.
        AppUtils.dismissProgressDialog(this.dialog);

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            // The empty-view text depends on whether the error reports chat as enabled (1) or not.
            MatchChatActivity.showEmptyView(activity, true, (errorResponse.getIsChatEnable() == 1) ? activity.getString(R.string.empty_chat_msg) : activity.getString(R.string.empty_chat_msg_past));
            MatchChatActivity.updateChatState(activity, errorResponse.getIsChatEnable(), false);
        } else {
            try {
                // The reply is stored first, so the paging checks below read this reply's page
                // data.
                MatchChatActivity.setBaseResponse(activity, data);
                JSONArray jsonArray = data.getJsonArray();
                MatchChatActivity.updateChatState(activity, data.getIsChatEnable(), true);


                if (jsonArray != null) {
                    Logger.d("JSON DATA CHAT " + jsonArray.toString());
                    ArrayList<MatchChat> chatlist = new ArrayList<>();
                    // Each array element becomes one MatchChat in server order. A malformed
                    // element throws JSONException, which skips the rest of this handler.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        chatlist.add(new MatchChat(jsonArray.getJSONObject(i)));
                    }
                    // A null adapter marks the first page. The adapter is built on the activity's
                    // own list, so that list is filled first.
                    if (MatchChatActivity.getChatAdapter(activity) == null) {
                        MatchChatActivity.getChatList(activity).addAll(chatlist);
                        MatchChatActivity.setChatAdapter(activity, new ChatAdapter(activity, MatchChatActivity.getChatList(activity)));
                        activity.recycleChat.setAdapter(MatchChatActivity.getChatAdapter(activity));
                        // The load-more header goes in when the stored response is null or carries
                        // page info.
                        if ((MatchChatActivity.getBaseResponse(activity) == null) || (MatchChatActivity.getBaseResponse(activity).hasPage())) {
                            View loadMoreView = MatchChatActivity.createLoadMoreView(activity, 0, new ChatLoadMoreClickListener(this));
                            MatchChatActivity.getChatAdapter(activity).addHeaderView(loadMoreView);
                        }
                    } else {
                        // Later pages go in at index 0, above the existing rows, and
                        // loadMoreComplete ends the adapter's load-more state.
                        MatchChatActivity.getChatAdapter(activity).addData(0, chatlist);
                        MatchChatActivity.getChatAdapter(activity).loadMoreComplete();
                        // A next page of 0 is the only case that calls removeAllHeaderView().
                        if ((MatchChatActivity.getBaseResponse(activity) != null) && (MatchChatActivity.getBaseResponse(activity).hasPage()) && (MatchChatActivity.getBaseResponse(activity).getPage().getNextPage() == 0)) {
                            MatchChatActivity.getChatAdapter(activity).removeAllHeaderView();
                        }
                    }
                    // These flags are reset only when the reply contained a JSON array.
                    MatchChatActivity.setLoadMore(activity, true);
                    // The empty-data message can appear even on success, when the merged list is
                    // still empty.
                    if (MatchChatActivity.getChatList(activity).size() == 0) {
                        MatchChatActivity.showEmptyView(activity, true, activity.getString(R.string.no_notification_data_found));
                    }
                    MatchChatActivity.setLoadingData(activity, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
