package app.ui.handlers;

/**
 * A host of the write-review dialog: told when the dialog has saved a review or a reply, so that
 * it can load the ratings again.
 */
public interface ReviewSubmitListener {
    void onReviewSubmitted();

    void onReplySubmitted();
}
