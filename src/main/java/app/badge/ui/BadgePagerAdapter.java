/*
 * Builds ViewPager pages for a list of badges, one inflated page per badge. A locked badge is
 * shown as a plain icon, and an unlocked one is shown with the player who earned it. Each page
 * gets its own match and photo click listeners, which read this adapter's public context, player
 * and listener fields. The hosting context must implement PlaceholderClickCallback, because the
 * constructor casts it to that type. Pages are keyed by their own View, added to the container on
 * creation and removed on destroy.
 */
package app.badge.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvirex.android.util.AppUtils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.List;

public class BadgePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public Context context;
    /**
     * Fallback player, shown on an unlocked page only when the badge has no player name of its
     * own; may be null.
     */
    public Player player;
    /**
     * Stored as given, not copied, so getCount reflects later changes to the caller's list.
     */
    public List<Gamification> gamifications;
    public LayoutInflater inflater;
    /**
     * Overwritten by every instantiateItem(ViewGroup, int) call, so it holds the last page built.
     */
    public View currentView;
    public PlaceholderClickCallback listener;

    /**
     * Told when a page's player photo is tapped while the fallback player's photo path contains
     * default.png.
     */
    public interface PlaceholderClickCallback {
        void onPlaceholderClick();
    }

    public BadgePagerAdapter(Context context, List<Gamification> gamifications, Player player) {
        this.context = context;
        // Throws ClassCastException right here if the context does not implement
        // PlaceholderClickCallback.
        this.listener = (PlaceholderClickCallback) context;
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
        Gamification gamification = gamifications.get(position);

        currentView = inflater.inflate(R.layout.raw_gamification_pager, container, false);

        ImageView ivBadge = currentView.findViewById(R.id.ivBadge);
        ImageView ivProTag = currentView.findViewById(R.id.ivProTag);
        CircleImageView ivUnlockedBadge = currentView.findViewById(R.id.ivUnlockedBadge);
        CircleImageView ivPlayerPhoto = currentView.findViewById(R.id.ivPlayerPhoto);
        TextView tvPlayerName = currentView.findViewById(R.id.tvPlayerName);
        TextView tvName = currentView.findViewById(R.id.tvName);
        TextView tvDesc = currentView.findViewById(R.id.tvDesc);
        Button btnViewMatch = currentView.findViewById(R.id.btnViewMatch);

        tvName.setText(gamification.getName());
        tvDesc.setText(gamification.getDescription());
        // Only a positive match id shows the button; the listener is attached either way, but a
        // GONE button cannot be tapped.
        btnViewMatch.setVisibility(gamification.getMatchId() > 0 ? View.VISIBLE : View.GONE);

        btnViewMatch.setOnClickListener(new MatchViewClickListener(this, gamification));
        ivPlayerPhoto.setOnClickListener(new PlayerPhotoClickListener(this));

        if (gamification.isLocked()) {
            //locked badge
            ivPlayerPhoto.setVisibility(View.GONE);
            tvName.setTextColor(androidx.core.content.ContextCompat.getColor(context, com.norvirex.fcl.R.color.white));
            tvPlayerName.setVisibility(View.GONE);
            ivUnlockedBadge.setVisibility(View.GONE);
            ivBadge.setVisibility(View.VISIBLE);

            if (AppUtils.isEmptyString(gamification.getIcon())) {
                ivBadge.setImageResource(R.drawable.ic_placeholder_player);
            } else {
                AppUtils.loadImage(context, gamification.getIcon(), ivBadge, true,
                        true, -1, false, null, "m", "gamification_icon/");
            }
            ivProTag.setVisibility(View.GONE);
        } else {
            //unlocked badge
            ivPlayerPhoto.setVisibility(View.VISIBLE);
            ivUnlockedBadge.setVisibility(View.VISIBLE);
            ivBadge.setVisibility(View.GONE);

            if (AppUtils.isEmptyString(gamification.getIcon())) {
                ivUnlockedBadge.setImageResource(R.drawable.ic_placeholder_player);
            } else {
                AppUtils.loadImage(context, gamification.getIcon(), ivUnlockedBadge, true,
                        true, -1, false, null, "m", "gamification_icon/");
            }

            tvName.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.green_background_color));
            // The badge's own player name decides the source. A non-empty name uses the badge's
            // photo, name and pro flag, and an empty one falls back to the adapter's player.
            if (!AppUtils.isEmptyString(gamification.getPlayerName())) {
                //badge carries its own player
                if (AppUtils.isEmptyString(gamification.getPlayerPhoto())) {
                    ivPlayerPhoto.setImageResource(R.drawable.ic_placeholder_player);
                } else {
                    com.orhanobut.logger.Logger.d("photo > " + gamification.getPlayerPhoto());
                    AppUtils.loadImage(context, gamification.getPlayerPhoto(), ivPlayerPhoto, true,
                            true, -1, false, null, "m", "user_profile/");
                }
                tvPlayerName.setVisibility(View.VISIBLE);
                tvPlayerName.setText(gamification.getPlayerName());
                // Only a pro flag of exactly 1 shows the tag; 0 or any other value hides it.
                ivProTag.setVisibility(gamification.getIsPlayerPro() == 1 ? View.VISIBLE : View.GONE);
            } else {
                //fall back to the given player
                if (player != null) {
                    if (AppUtils.isEmptyString(player.getPhoto())) {
                        ivPlayerPhoto.setImageResource(R.drawable.ic_placeholder_player);
                    } else {
                        com.orhanobut.logger.Logger.d("photo > " + player.getPhoto());
                        AppUtils.loadImage(context, player.getPhoto(), ivPlayerPhoto, true,
                                true, -1, false, null, "m", "user_profile/");
                    }
                    tvPlayerName.setVisibility(View.VISIBLE);
                    tvPlayerName.setText(player.getName());
                    ivProTag.setVisibility(player.getIsPlayerPro() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        }

        // instantiateItem must attach the page to the container before returning it as its own
        // key.
        container.addView(currentView);
        // The tag is myview plus the position, for example myview2 for the third page, so code
        // holding the pager can find a page with findViewWithTag.
        currentView.setTag("myview" + position);
        return currentView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View returned by instantiateItem, so it can be cast back and detached
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity match works because instantiateItem returns the page view itself as the key.
        return (view == object);
    }
}
