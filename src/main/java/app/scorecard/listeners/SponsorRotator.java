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
        ++activity.bannerIndex;
        if (activity.bannerIndex >= activity.sponsorList.size()) {
            activity.bannerIndex = 0;
        }
        activity.showSponsorBanner(activity.sponsorList.size(), activity.isPremiumAd, activity.sponsorList, activity.sponsorList.get(activity.bannerIndex));
    }
}
