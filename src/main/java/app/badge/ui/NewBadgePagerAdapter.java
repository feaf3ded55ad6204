/*
 * Builds one ViewPager page per newly earned badge. Each page shows the badge icon, name and
 * description, plus the player's photo and name in a formatted string. Pages carry a myview tag,
 * so KonfettiSetupRunnable can find page 0, take its confetti view and pass it to startConfetti,
 * which posts a ConfettiLaunchRunnable.
 */
package app.badge.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvirex.android.util.AppUtils;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

public class NewBadgePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    /**
     * The player is shown on every page and dereferenced without a check, so it must be non-null
     * before the first page is built.
     */
    public Player player;
    public List<Gamification> gamifications;
    public LayoutInflater inflater;
    public View currentView;

    public NewBadgePagerAdapter(Context context, List<Gamification> gamifications, Player player) {
        this.context = context;
        this.gamifications = gamifications;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.player = player;
    }

    @Override
    public int getCount() {
        return gamifications.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned view is itself the page key, which isViewFromObject(View, Object) compares by identity.
        Gamification gamification = gamifications.get(position);

        // Inflated with attachToRoot false, so the view is added to the container explicitly
        // below.
        currentView = inflater.inflate(R.layout.raw_new_badge_pager, container, false);

        ImageView ivBadge = currentView.findViewById(R.id.ivBadge);
        KonfettiView viewKonfetti = currentView.findViewById(R.id.viewKonfetti);
        CircleImageView ivPlayerPhoto = currentView.findViewById(R.id.ivPlayerPhoto);
        TextView tvPlayerName = currentView.findViewById(R.id.tvPlayerName);
        TextView tvName = currentView.findViewById(R.id.tvName);
        TextView tvDesc = currentView.findViewById(R.id.tvDesc);

        tvName.setText(gamification.getName());
        tvDesc.setText(gamification.getDescription());

        if (AppUtils.isEmptyString(gamification.getIcon())) {
            ivBadge.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(context, gamification.getIcon(), ivBadge, true,
                    true, -1, false, null, "m", "gamification_icon/");
        }

        if (AppUtils.isEmptyString(player.getPhoto())) {
            ivPlayerPhoto.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            AppUtils.loadImage(context, player.getPhoto(), ivPlayerPhoto, true,
                    true, -1, false, null, "m", "user_profile/");
        }

        // The player's name fills the format argument of the new_badge_got string.
        tvPlayerName.setText(context.getString(R.string.new_badge_got, player.getName()));

        container.addView(currentView);
        // The first page gets tag myview0, which is what KonfettiSetupRunnable looks for.
        currentView.setTag("myview" + position);
        return currentView;
    }

    public void startConfetti(KonfettiView view) {
        // The Handler binds to the calling thread's looper, so the confetti starts on a later
        // message there instead of inside this call, when the view may already have its size.
        new Handler().post(new ConfettiLaunchRunnable(this, view));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
