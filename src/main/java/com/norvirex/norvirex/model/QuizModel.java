/*
 * Builds a quiz or poll card from one feed JSON object. The constructor reads the card's fields
 * and turns each object in questions into a QuizQuestion. It then hands the first question's
 * answer list to both a PollAnswerAdapter and a PollResultAdapter, so a change to an answer, such
 * as setIsAnswered, shows in both the choices and the results. The item type is not read from JSON
 * and must be set by the caller before the list adapter can pick the card's layout.
 */
package com.norvirex.norvirex.model;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.lanvodex.PollAnswerAdapter;
import app.lanvodex.PollResultAdapter;

/**
 * A quiz or poll card: its questions, and the adapters over the first question's answers that the
 * card shows (the choices, and the result bars once the user has answered).
 */
public class QuizModel implements MultiItemEntity, Serializable {
    /**
     * Returned by getItemType for the multi-type list; stays 0 until setItemType is called.
     */
    private int itemType;
    private int typeId;
    private int feedId;
    private int userEngagementId;
    private String title;
    private String description;
    private String photo;
    private String publishedDate;
    private String totalVotes;
    private String remainingTime;
    private int isApplied;
    private List<QuizQuestion> listQuestions = new ArrayList<>();
    /**
     * Both adapters are transient, so Java serialization skips them and a deserialized card holds
     * them as null; only the JSON constructor creates them.
     */
    private transient PollAnswerAdapter answersAdapter;
    private transient PollResultAdapter pollAnswersResultAdapter;

    /** selectable lets the user pick an answer in the card's choices. */
    public QuizModel(JSONObject json, boolean selectable, Context context) {
        typeId = json.optInt("type_id");
        feedId = json.optInt("feed_id");
        userEngagementId = json.optInt("user_engagement_id");
        title = json.optString("title");
        description = json.optString("description");
        // isNull is true both for a missing key and for a JSON null, so in either case photo
        // becomes null instead of text.
        photo = json.isNull("photo") ? null : json.optString("photo");
        publishedDate = json.optString("published_date");
        totalVotes = json.optString("total_votes");
        remainingTime = json.optString("remaining_time");
        isApplied = json.optInt("is_applied");
        JSONArray questions = json.optJSONArray("questions");
        if (questions != null) {
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.optJSONObject(i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
                if (question != null)
                    listQuestions.add(new QuizQuestion(question));
            }
        }
        // Only the first question feeds the adapters. With three questions, for example, the
        // answers of the second and third stay in listQuestions but the card does not show them.
        // With no questions, the adapters get an empty list.
        List<QuizAnswer> answers = listQuestions.isEmpty() ? new ArrayList<QuizAnswer>() : listQuestions.get(0).getListAnswers();
        answersAdapter = new PollAnswerAdapter(context, answers);
        // Set after the adapter is built, on its public field.
        answersAdapter.selectable = selectable;
        pollAnswersResultAdapter = new PollResultAdapter(context, answers);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getFeedId() {
        return feedId;
    }

    public int getUserEngagementId() {
        return userEngagementId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getTotalVotes() {
        return totalVotes;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setIsApplied(int isApplied) {
        this.isApplied = isApplied;
    }

    public int getIsApplied() {
        return isApplied;
    }

    public List<QuizQuestion> getListQuestions() {
        return listQuestions;
    }

    public PollAnswerAdapter getAnswersAdapter() {
        return answersAdapter;
    }

    public PollResultAdapter getPollAnswersResultAdapter() {
        return pollAnswersResultAdapter;
    }
}
