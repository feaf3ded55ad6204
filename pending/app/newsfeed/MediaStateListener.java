package app.newsfeed;

import com.norvirex.norvirex.model.MainNewsFeed;

import app.newsfeed.NewsFeedAdapter.NewsFeedViewHolder;
import d.p.a.a.a.a.a_2;
import d.p.a.a.a.d_2;
import d.p.a.a.a.e_2;

/**
 * Keeps a feed row's player state and playback time in step with the embedded player.
 */
public class MediaStateListener extends a_2 {
    public final NewsFeedViewHolder holder;
    public final NewsFeedAdapter owner;
    public final int mediaType;

    public MediaStateListener(NewsFeedViewHolder holder, NewsFeedAdapter owner, int mediaType) {
        this.holder = holder;
        this.owner = owner;
        this.mediaType = mediaType;
    }

    @Override
    public void a(e_2 youTubePlayer, d_2 state) {
        super.a(youTubePlayer, state);
        d.n.a.e_2.a("jsonObject stateeee " + state);
        // The last reported state is kept on the holder.
        holder.playerState = state;
    }

    @Override
    public void b(e_2 youTubePlayer) {
        holder.setYouTubePlayer(youTubePlayer);
        // Loads the holder's video from second 0, then applies the adapter's shared mute setting.
        holder.getYouTubePlayer().a(holder.getVideoId(), 0);
        holder.setMuted(owner.isMuted);
    }

    @Override
    public void c(e_2 youTubePlayer, float second) {
        super.c(youTubePlayer, second);

        // The position checks skip detached rows (-1) and rows past the list end; any other
        // exception is printed and ignored.
        try {
            // mediaType picks which model gets the time; other values are ignored.
            if (mediaType == 13) {
                // Update tip time
                if (holder.getAdapterPosition() < owner.c().size() &&
                        holder.getAdapterPosition() > -1) {
                    ((MainNewsFeed) owner.c().get(holder.getAdapterPosition())).getCricketTips().setCurrentTime(second);
                }
            } else if (mediaType == 16) {
                // Update video time
                if (holder.getAdapterPosition() < owner.c().size() &&
                        holder.getAdapterPosition() > -1) {
                    ((MainNewsFeed) owner.c().get(holder.getAdapterPosition())).getCricketVideo().setCurrentTime(second);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
