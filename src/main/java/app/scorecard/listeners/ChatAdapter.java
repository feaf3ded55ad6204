/*
 * Binds MatchChat items to one of two row layouts chosen by the item's view type. Type 11 uses the
 * right-hand layout, and type 22 uses the left-hand layout, which also shows the sender's name.
 * Both types show the message, the time, and the sender's photo, or a placeholder when there is
 * none.
 */
package app.scorecard.listeners;

import android.content.Context;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.model.MatchChat;
import com.norvirex.fcl.R;

import java.util.List;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChatAdapter extends BaseMultiItemQuickAdapter<MatchChat, BaseViewHolder> {
    public Context context;
    public List<MatchChat> chatList;

    public ChatAdapter(Context context, List<MatchChat> chatList) {
        super(chatList);
        // These type numbers must match the values the MatchChat items report as their item type.
        // convert binds only these two, so a row of any other type is left unfilled.
        addItemType(11, R.layout.raw_chat_right);
        addItemType(22, R.layout.raw_chat_left);
        this.chatList = chatList;
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, MatchChat item) {
        if(helper.getItemViewType() == 22){

            helper.setText(R.id.tvMsg, item.getTextMsg());
            helper.setText(R.id.tvTime, item.getCreatedData());
            helper.setText(R.id.tvName, item.getUserName());

            // Only a null URL falls back to the placeholder; an empty string is still passed to
            // loadImage.
            if (item.getPhotoUrl() == null) {
                helper.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
            } else {
                AppUtils.loadImage(mContext, item.getPhotoUrl(), (CircleImageView)helper.getView(R.id.imgPlayer), true, true, -1, false, null, "s", "user_profile/");
            }

        }else if(helper.getItemViewType() == 11){
            helper.setText(R.id.tvMsg, item.getTextMsg());
            helper.setText(R.id.tvTime, item.getCreatedData());

            if (item.getPhotoUrl() == null) {
                helper.setImageResource(R.id.imgPlayer, R.drawable.ic_placeholder_player);
            } else {
                AppUtils.loadImage(mContext, item.getPhotoUrl(), (CircleImageView)helper.getView(R.id.imgPlayer), true, true, -1, false, null, "s", "user_profile/");
            }

        }
    }
}
