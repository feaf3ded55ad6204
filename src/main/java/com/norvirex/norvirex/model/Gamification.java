/*
 * One gamification entry of the badges screens. It is built from a JSONObject key by key or
 * carried between screens as a Parcelable. The JSON constructor turns is_locked into a boolean and
 * keeps is_all_matches nullable. The Parcel pair writes and reads all fourteen fields in one fixed
 * order, so adding a field means changing both methods. Missing JSON keys give 0 or an empty
 * string, not an exception.
 */
package com.norvirex.norvirex.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * The gamification of the badges screens, read from the API's JSON.
 */
public class Gamification implements Parcelable {
    @SerializedName("name")
    private String name;
    private String description;
    @SerializedName("icon")
    private String icon;
    private int playerGamificationId;
    private int gamificationId;
    private boolean locked;
    private int matchId;
    private String playerName;
    private String playerPhoto;
    @SerializedName("is_player_pro")
    private int isPlayerPro;
    private int playerId;
    @SerializedName("is_all_matches")
    private Integer isAllMatches;
    @SerializedName("player_a_count")
    private String playerACount;
    @SerializedName("player_b_count")
    private String playerBCount;

    /**
     * Used only by CREATOR. The reads follow writeToParcel exactly: three strings, two ints, the
     * lock byte, and so on to playerBCount.
     */
    protected Gamification(Parcel in) {
        name = in.readString();
        description = in.readString();
        icon = in.readString();
        playerGamificationId = in.readInt();
        gamificationId = in.readInt();
        locked = in.readByte() != 0;
        matchId = in.readInt();
        playerName = in.readString();
        playerPhoto = in.readString();
        isPlayerPro = in.readInt();
        playerId = in.readInt();
        // readValue returns either null or the Integer that writeValue stored, so a missing
        // is_all_matches stays null instead of turning into 0.
        isAllMatches = (Integer) in.readValue(Integer.class.getClassLoader());
        playerACount = in.readString();
        playerBCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeInt(playerGamificationId);
        dest.writeInt(gamificationId);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeInt(matchId);
        dest.writeString(playerName);
        dest.writeString(playerPhoto);
        dest.writeInt(isPlayerPro);
        dest.writeInt(playerId);
        // writeValue is used instead of writeInt because isAllMatches may be null, and writeInt
        // would unbox it and throw.
        dest.writeValue(isAllMatches);
        dest.writeString(playerACount);
        dest.writeString(playerBCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Gamification> CREATOR = new Creator<Gamification>() {
        @Override
        public Gamification createFromParcel(Parcel in) {
            return new Gamification(in);
        }

        @Override
        public Gamification[] newArray(int size) {
            return new Gamification[size];
        }
    };

    /**
     * optInt and optString fall back to 0 and an empty string, so a sparse JSON object still
     * builds an entry with no null strings.
     */
    public Gamification(JSONObject json) {
        name = json.optString("name");
        description = json.optString("description");
        icon = json.optString("icon");
        playerGamificationId = json.optInt("player_gamification_id");
        gamificationId = json.optInt("gamification_id");
        // locked is true only when is_locked is exactly 1. Both 0 and a missing key give false.
        locked = json.optInt("is_locked") == 1;
        matchId = json.optInt("match_id");
        playerName = json.optString("player_name");
        playerPhoto = json.optString("player_photo");
        isPlayerPro = json.optInt("is_player_pro");
        playerId = json.optInt("player_id");
        // isNull is true both for a missing key and for a JSON null. Both cases leave isAllMatches
        // null, while 0 and 1 are kept as numbers.
        isAllMatches = json.isNull("is_all_matches") ? null : json.optInt("is_all_matches");
        playerACount = json.optString("player_a_count");
        playerBCount = json.optString("player_b_count");
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getPlayerGamificationId() {
        return playerGamificationId;
    }

    public int getGamificationId() {
        return gamificationId;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerPhoto() {
        return playerPhoto;
    }

    /**
     * Unlike locked, is_player_pro is kept as the raw int, so callers compare the number
     * themselves.
     */
    public int getIsPlayerPro() {
        return isPlayerPro;
    }

    public int getPlayerId() {
        return playerId;
    }

    public Integer getIsAllMatches() {
        return isAllMatches;
    }

    public String getPlayerACount() {
        return playerACount;
    }

    public String getPlayerBCount() {
        return playerBCount;
    }
}
