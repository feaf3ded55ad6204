package app.ui.handlers;

import org.json.JSONObject;

/**
 * Host of the scorecard tabs: a tab asks it to refresh or move to another tab after a change.
 */
public interface SubmitCallback {
    void onSubmit(JSONObject json, String from, boolean resumed, int tabIndex, boolean activityResult, boolean isCommentaryTab);
}
