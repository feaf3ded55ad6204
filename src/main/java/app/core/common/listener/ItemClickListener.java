package app.core.common.listener;

import com.norvirex.norvirex.model.Player;

/**
 * A feed screen's answers to its cards' prompts and to a follow tap on a suggested player.
 */
public interface ItemClickListener {
    void onPromptAction(int promptType);

    void onSuggestedPlayerFollow(int childPosition, Player player, int feedPosition, int playerPosition);
}
