/*
 * Runs the chat screen for one match. onCreate reads match_id, the past-match flag and an optional
 * summary from the intent, registers two local broadcast receivers, subscribes to the chat topic
 * for a live match and loads the first page. onDestroy undoes the registrations, and the
 * subscription under the same isPastMatch test. Paging state (loading, loadMore, chatResponse),
 * the list and its adapter live in public fields that static helpers read and write.
 * addChatMessage appends a topic message at the bottom, and updateMiniScorecard refreshes the
 * score line.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.MatchChat;
import com.norvirex.norvirex.model.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.scorecard.listeners.ChatAdapter;
import app.scorecard.listeners.ChatMessageReceiver;
import app.scorecard.listeners.ChatMqttReceiver;
import app.scorecard.listeners.ChatScrollRunnable;
import app.scorecard.listeners.MatchChatCallback;

/**
 * Chat of one match: earlier messages page in from the API (newest page first, older pages above
 * it), new ones arrive on the match's chat topic, and the user's own go out on that topic. A past
 * match, or one whose chat is switched off, shows the messages without the input bar.
 */
public class MatchChatActivity extends BaseActivity {
    /**
     * Set to 0 when the intent lacks match_id. addChatMessage drops messages for any other match.
     */
    public int matchId;
    /**
     * Fixed in onCreate. It decides both the topic subscribe/unsubscribe pair and whether the
     * input bar can ever show.
     */
    public boolean isPastMatch;
    public Toolbar toolbar;
    public RecyclerView recycleChat;
    public EditText edtChat;
    public ImageButton btnSend;
    public LinearLayout layChatInput;
    public TextView tvEmpty;
    public TextView tvMiniScore;

    /**
     * The adapter is built on this list, so a message added before any adapter exists goes
     * straight into it.
     */
    public ArrayList<MatchChat> chatList = new ArrayList<>();
    public ChatAdapter chatAdapter;
    /**
     * Within this class, chatResponse and loadMore change only through setBaseResponse and
     * setLoadMore, while loading is set true each time loadChat starts a request.
     */
    public BaseResponse chatResponse;
    public boolean loading;
    public boolean loadMore;
    public ChatMqttReceiver mqttReceiver;
    public ChatMessageReceiver publishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_chat);
        toolbar = findViewById(R.id.toolbar);
        recycleChat = findViewById(R.id.recycleChat);
        edtChat = findViewById(R.id.edtChat);
        btnSend = findViewById(R.id.btnSend);
        layChatInput = findViewById(R.id.layChatInput);
        tvEmpty = findViewById(R.id.tvEmpty);
        tvMiniScore = findViewById(R.id.tvMiniScore);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_match_chat);

        matchId = getIntent().getIntExtra("match_id", 0);
        isPastMatch = getIntent().getBooleanExtra("extra_is_past_match", false);
        String summary = getIntent().getStringExtra("extra_match_summary");
        if (!AppUtils.isEmptyString(summary)) {
            tvMiniScore.setText(summary);
            tvMiniScore.setVisibility(View.VISIBLE);
        }
        recycleChat.setLayoutManager(new LinearLayoutManager(this));
        btnSend.setOnClickListener(v -> sendMessage());

        mqttReceiver = new ChatMqttReceiver(this);
        publishReceiver = new ChatMessageReceiver(this);
        // Both receivers stay registered from here until onDestroy, so messages are handled even
        // while the screen is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mqttReceiver, new IntentFilter("intent_filter_mqtt_data"));
        LocalBroadcastManager.getInstance(this).registerReceiver(publishReceiver, new IntentFilter("intent_filter_mqtt_publish_notify"));
        if (!isPastMatch) {
            // Only a live match subscribes, and onDestroy unsubscribes under the same test, so the
            // calls stay paired.
            NorviRex.getInstance().subscribeTopic(MatchChat.TOPIC_PREFIX + matchId);
        }
        // A null page and datetime request the first page, which is shown with the progress
        // dialog.
        loadChat(null, null);
    }

    public final void loadChat(Long nextPage, Long datetime) {
        loading = true;
        // Only the first page shows the progress dialog; earlier pages load under the header.
        Dialog dialog = nextPage == null ? AppUtils.showProgress(this, true) : null;
        // The dialog, or null for later pages, is handed to MatchChatCallback together with the
        // activity.
        ApiCallManager.enqueue("get_match_chat", NorviRex.apiClient.getMatchChat(AppUtils.getApiHeader(this),
                NorviRex.getInstance().getAuthToken(), matchId, nextPage, datetime), new MatchChatCallback(this, dialog));
    }

    /** Publishes the typed text as the current user's message; an empty box sends nothing. */
    public final void sendMessage() {
        // The text is trimmed first, so whitespace-only text counts as empty. With no current user
        // nothing is sent either.
        String text = edtChat.getText().toString().trim();
        User user = NorviRex.getInstance().getCurrentUser();
        if (text.isEmpty() || user == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("match_id", matchId);
            json.put("user_id", user.getUserId());
            json.put("user_name", user.getName());
            // JSONObject.NULL keeps the photo_url key present with a JSON null when the user has
            // no photo.
            json.put("photo_url", AppUtils.isEmptyString(user.getProfilePhoto()) ? JSONObject.NULL : user.getProfilePhoto());
            json.put("text_msg", text);
            // Uses a 12-hour clock with an English AM/PM marker, so 19:05 is sent as "07:05 PM".
            // Only the time of day is sent, not the date.
            json.put("created_date", new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NorviRex.getInstance().publishChatMessage(new MatchChat(json));
    }

    /** A message from the chat topic goes at the bottom of the list. */
    public void addChatMessage(String msg) {
        try {
            MatchChat chat = new MatchChat(new JSONObject(msg));
            // A message tagged with another match id is ignored before the list is touched.
            if (chat.getMatchId() != matchId) {
                return;
            }
            showEmptyView(this, false, "");
            // If no adapter exists yet, the message starts the list and a new adapter is set;
            // otherwise the existing adapter appends it.
            if (chatAdapter == null) {
                chatList.add(chat);
                chatAdapter = new ChatAdapter(this, chatList);
                recycleChat.setAdapter(chatAdapter);
            } else {
                chatAdapter.addData(chat);
            }
            // getItemCount() - 1 is the last position, so the new message is scrolled into view.
            recycleChat.scrollToPosition(chatAdapter.getItemCount() - 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Clicks on the load-more header when no earlier page is left remove the header. */
    public void handleClick(View view) {
        if (chatAdapter != null) {
            chatAdapter.removeAllHeaderView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancels the request loadChat enqueues under "get_match_chat" once the screen is no
        // longer visible.
        ApiCallManager.cancelCall("get_match_chat");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mqttReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(publishReceiver);
        if (!isPastMatch) {
            NorviRex.getInstance().unsubscribeTopic(MatchChat.TOPIC_PREFIX + matchId);
        }
        super.onDestroy();
    }

    /**
     * Static accessors for the paging state. isPaginationEnabled and canLoadMore both read
     * loadMore, getChatResponse and getBaseResponse both read chatResponse, and getLoadMoreHelper
     * returns the activity itself.
     */
    public static boolean isLoading(MatchChatActivity activity) {
        return activity.loading;
    }

    public static void setLoadingData(MatchChatActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static boolean isPaginationEnabled(MatchChatActivity activity) {
        return activity.loadMore;
    }

    public static boolean canLoadMore(MatchChatActivity activity) {
        return activity.loadMore;
    }

    public static void setLoadMore(MatchChatActivity activity, boolean loadMore) {
        activity.loadMore = loadMore;
    }

    public static BaseResponse getChatResponse(MatchChatActivity activity) {
        return activity.chatResponse;
    }

    public static BaseResponse getBaseResponse(MatchChatActivity activity) {
        return activity.chatResponse;
    }

    public static void setBaseResponse(MatchChatActivity activity, BaseResponse response) {
        activity.chatResponse = response;
    }

    /**
     * Same as calling loadChat directly, so a non-null nextPage skips the progress dialog.
     */
    public static void loadChatPage(MatchChatActivity activity, Long nextPage, Long datetime) {
        activity.loadChat(nextPage, datetime);
    }

    public static MatchChatActivity getLoadMoreHelper(MatchChatActivity activity) {
        return activity;
    }

    public static ChatAdapter getChatAdapter(MatchChatActivity activity) {
        return activity.chatAdapter;
    }

    public static void setChatAdapter(MatchChatActivity activity, ChatAdapter adapter) {
        activity.chatAdapter = adapter;
    }

    public static ArrayList<MatchChat> getChatList(MatchChatActivity activity) {
        return activity.chatList;
    }

    /**
     * The text is set even when hiding, so addChatMessage's call with "" also clears any old
     * message.
     */
    public static void showEmptyView(MatchChatActivity activity, boolean show, String msg) {
        activity.tvEmpty.setText(msg);
        activity.tvEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The input bar shows only while the server keeps the chat open and the match is not past. */
    public static void updateChatState(MatchChatActivity activity, int isChatEnable, boolean loaded) {
        // The bar shows only when isChatEnable is exactly 1; a value of 1 on a past match still
        // hides it.
        activity.layChatInput.setVisibility(isChatEnable == 1 && !activity.isPastMatch ? View.VISIBLE : View.GONE);
        if (loaded && activity.chatAdapter != null) {
            // The scroll is posted to the list's queue, so it runs after the current work on the
            // UI thread. It is skipped when no adapter exists yet.
            activity.recycleChat.post(new ChatScrollRunnable(activity));
        }
    }

    public static void updateMiniScorecard(MatchChatActivity activity, String msg) {
        try {
            // The topic's message carries the live score under "data"; its summary line heads the chat.
            JSONObject data = new JSONObject(msg).optJSONObject("data");
            // An empty or missing summary leaves the previous score line as it was; malformed JSON
            // is only logged.
            if (data != null && !AppUtils.isEmptyString(data.optString("summary"))) {
                activity.tvMiniScore.setText(data.optString("summary"));
                activity.tvMiniScore.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The "earlier messages" header the list shows above its first page. */
    public static View createLoadMoreView(MatchChatActivity activity, int position, View.OnClickListener listener) {
        // Inflated against recycleChat to get its layout params, but not attached here.
        View view = LayoutInflater.from(activity).inflate(R.layout.raw_chat_load_more, activity.recycleChat, false);
        // The tag stores the position passed in, so a listener can read it back from the view.
        view.setTag(position);
        view.setOnClickListener(listener);
        return view;
    }
}
