package com.norvirex.norvirex.model;

import java.util.ArrayList;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The preminum feature of the premium plans screens, read from the API's JSON by Gson.
 */
public class PreminumFeatureModel {
    /** A titled block of the page: its text and, for the contact block, the button's label. */
    public static class Section {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("button_text")
        @Expose
        private String buttonText;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getButtonText() {
            return buttonText;
        }
    }

    /** A titled block of the page whose content is a list of items (main data, footer case studies). */
    public static class ContentSection {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("content")
        @Expose
        private List<Content> content = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public List<Content> getContent() {
            return content;
        }
    }

    @SerializedName("contact_section")
    @Expose
    private Section contactSection;
    @SerializedName("footer")
    @Expose
    private ContentSection footer;
    @SerializedName("header_image")
    @Expose
    private List<String> headerImage = new ArrayList<>();
    @SerializedName("main_data")
    @Expose
    private ContentSection mainData;

    public Section getContactSection() {
        return contactSection;
    }

    public ContentSection getFooter() {
        return footer;
    }

    public List<String> getHeaderImage() {
        return headerImage;
    }

    public ContentSection getMainData() {
        return mainData;
    }
}
