package com.norvirex.norvirex.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An answer of a quiz or poll question: whether it is correct, whether the user chose it, and
 * the share of votes it got (a whole number as text).
 */
public class QuizAnswer implements Serializable {
    private int answerId;
    private String answer;
    private int isCorrect;
    private int isAnswered;
    private String percentage;

    public QuizAnswer(JSONObject json) {
        answerId = json.optInt("answer_id");
        answer = json.optString("answer");
        isCorrect = json.optInt("isCorrect");
        isAnswered = json.optInt("isAnswered");
        percentage = json.optString("percentage");
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public int getIsAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(int isAnswered) {
        this.isAnswered = isAnswered;
    }

    public String getPercentage() {
        return percentage;
    }
}
