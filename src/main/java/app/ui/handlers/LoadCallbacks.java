/*
 * Callbacks for a load's start, success, failure and finish.
 */
package app.ui.handlers;

public interface LoadCallbacks {
    void onLoadStart();

    void onSuccess();

    void onFailure();

    void onFinish();
}
