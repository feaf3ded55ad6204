/*
 * Shows the select_status_on_top info message through AppUtils. The fragment must still be
 * attached when this runs, because Fragment.getString needs its context.
 */
package app.newsfeed;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.norvirex.fcl.R;

public class ShowSelectStatusToast implements Runnable {
    public final NewsFeedFragment fragment;

    public ShowSelectStatusToast(final NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppUtils.showInfoMessage(fragment.getActivity(), fragment.getString(R.string.select_status_on_top));
    }
}
