/*
 * Holds the text of a "what's included" block as Gson reads it from JSON: two accordion titles,
 * two titles, two text lines, two button labels, and lists of header, batting and bowling lines.
 * There are no setters; Gson fills the fields by reflection. Every field carries @Expose, so each
 * one is still read by a Gson built to skip fields without that annotation.
 */
package com.norvirex.norvirex.model;

import java.util.ArrayList;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The whats included of the scorecard screens, read from the API's JSON by Gson.
 */
public class WhatsIncludedModel {
    @SerializedName("accordian1_title")
    @Expose
    private String accordian1Title;
    @SerializedName("accordian2_title")
    @Expose
    private String accordian2Title;
    /**
     * The three lists start empty, so a response that omits one of them gives an empty list to the
     * getters.
     */
    @SerializedName("batting")
    @Expose
    private List<String> batting = new ArrayList<>();
    @SerializedName("bowling")
    @Expose
    private List<String> bowling = new ArrayList<>();
    @SerializedName("button1")
    @Expose
    private String button1;
    @SerializedName("button2")
    @Expose
    private String button2;
    @SerializedName("header_text_list")
    @Expose
    private List<String> headerTextList = new ArrayList<>();
    @SerializedName("text_line1")
    @Expose
    private String textLine1;
    @SerializedName("text_line2")
    @Expose
    private String textLine2;
    @SerializedName("title1")
    @Expose
    private String title1;
    @SerializedName("title2")
    @Expose
    private String title2;

    public String getAccordian1Title() {
        return accordian1Title;
    }

    public String getAccordian2Title() {
        return accordian2Title;
    }

    /**
     * The getters hand out the stored lists themselves, so a caller that changes a returned list
     * changes this object.
     */
    public List<String> getBatting() {
        return batting;
    }

    public List<String> getBowling() {
        return bowling;
    }

    public String getButton1() {
        return button1;
    }

    public String getButton2() {
        return button2;
    }

    public List<String> getHeaderTextList() {
        return headerTextList;
    }

    public String getTextLine1() {
        return textLine1;
    }

    public String getTextLine2() {
        return textLine2;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }
}
