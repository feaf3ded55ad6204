/*
 * Links one feed row's embedded YouTube player to its view holder and adapter. When the player is
 * ready, it is stored on the holder, loads the holder's video from the start and applies the
 * adapter-wide mute flag. Each state change is copied into the holder. Each playback second is
 * written back into the row's MainNewsFeed model, so the model keeps the latest position. Media
 * type 13 writes to the cricket tip and type 16 to the cricket video; other types store nothing.
 */
package app.newsfeed;

import com.norvirex.norvirex.model.MainNewsFeed;

import app.newsfeed.NewsFeedAdapter.NewsFeedViewHolder;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public class MediaStateListener extends AbstractYouTubePlayerListener {
    public final NewsFeedViewHolder holder;
    public final NewsFeedAdapter owner;
    public final int mediaType;

    public MediaStateListener(NewsFeedViewHolder holder, NewsFeedAdapter owner, int mediaType) {
        this.holder = holder;
        this.owner = owner;
        this.mediaType = mediaType;
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
        super.onStateChange(youTubePlayer, state);
        com.orhanobut.logger.Logger.d("jsonObject stateeee " + state);
        // Kept on the holder so code outside these player callbacks can read the latest state.
        holder.playerState = state;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        holder.youTubePlayer = youTubePlayer;
        // Always starts at second 0, whatever time the model has saved.
        holder.youTubePlayer.loadVideo(holder.videoId, 0);
        // The mute flag lives on the adapter, so every row's player follows the same setting.
        holder.setMuted(owner.isMuted);
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        super.onCurrentSecond(youTubePlayer, second);

        try {
            // The bounds check skips writes when getAdapterPosition is -1, as for a detached
            // holder, or is past the end of the list. Any exception, such as a null tips or video
            // object, is only printed.
            if (mediaType == 13) {
                // Update tip time
                if (holder.getAdapterPosition() < owner.getData().size() &&
                        holder.getAdapterPosition() > -1) {
                    ((MainNewsFeed) owner.getData().get(holder.getAdapterPosition())).getCricketTips().setCurrentTime(second);
                }
            } else if (mediaType == 16) {
                // Update video time
                if (holder.getAdapterPosition() < owner.getData().size() &&
                        holder.getAdapterPosition() > -1) {
                    ((MainNewsFeed) owner.getData().get(holder.getAdapterPosition())).getCricketVideo().setCurrentTime(second);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
