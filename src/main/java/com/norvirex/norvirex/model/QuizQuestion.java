/*
 * Parses one quiz or poll question from JSON: its id, text, optional photo and answers. Each
 * answer object becomes a QuizAnswer, in the order of the array.
 */
package com.norvirex.norvirex.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question of a quiz or poll, with its answers.
 */
public class QuizQuestion implements Serializable {
    private int questionId;
    private String question;
    private String photo;
    private List<QuizAnswer> listAnswers = new ArrayList<>();

    public QuizQuestion(JSONObject json) {
        questionId = json.optInt("question_id");
        question = json.optString("question");
        // A missing or JSON null photo gives null rather than text.
        photo = json.isNull("photo") ? null : json.optString("photo");
        JSONArray answers = json.optJSONArray("answers");
        // A missing answers array leaves the list empty, and entries that are not objects are
        // skipped.
        if (answers != null) {
            for (int i = 0; i < answers.length(); i++) {
                JSONObject answer = answers.optJSONObject(i);
                if (answer != null)
                    listAnswers.add(new QuizAnswer(answer));
            }
        }
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public String getPhoto() {
        return photo;
    }

    public List<QuizAnswer> getListAnswers() {
        return listAnswers;
    }
}
