package app.ui.handlers;

/**
 * Hooks for the stages of a load operation.
 */
public interface LoadCallbacks {
    void onStart();

    void onSuccess();

    void onFailure();

    void onFinish();
}
