package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

public class SponsorRotator implements Runnable {

    private final ScoreBoardActivity activity;

    public SponsorRotator(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    /**
     * sponsorList must be non-empty. When it is empty, the index wraps to 0 and get(0) throws.
     */
    @Override public void run() {
        // advance to the next sponsor, wrapping around at the end of the list
        ++activity.sponsorIndex;
        if (activity.sponsorIndex >= activity.sponsorList.size()) {
            activity.sponsorIndex = 0;
        }
        activity.showSponsor(activity.sponsorList.size(), ScoreBoardActivity.isSponsorAnimationEnabled(activity), activity.sponsorList, activity.sponsorList.get(activity.sponsorIndex));
    }
}
