/*
 * Describes a failed request: a numeric code, message, help link and chat flag. fromJson fills it
 * from a Gson object by snake-case field name, toString writes it back the same way, and
 * unknownError gives a fallback with code -1.
 */
package com.norvirex.norvirex.api.response;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

public class ErrorResponse {

    public static Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public int code;
    public String message;
    public String helpLink;
    public int isChatEnable = 0;

    /**
     * Logs the message with Logger each time an instance is built through this constructor.
     */
    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
        Logger.d("message " + message);

    }

    public static ErrorResponse unknownError() {
        return new ErrorResponse(-1, "Unknown error occurred");
    }

    public static ErrorResponse fromJson(JsonObject object) {
        // Keys missing from the object leave code and isChatEnable at 0 and the strings null.
        return gson.fromJson(object, ErrorResponse.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHelpLink() {
        return helpLink;
    }

    public void setHelpLink(String helpLink) {
        this.helpLink = helpLink;
    }

    public int getIsChatEnable() {
        return isChatEnable;
    }

    public void setIsChatEnable(int isChatEnable) {
        this.isChatEnable = isChatEnable;
    }

    @Override
    public String toString() {
        return gson.toJson(this);
    }

}
