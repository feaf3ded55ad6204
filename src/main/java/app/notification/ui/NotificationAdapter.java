package app.notification.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.norvirex.norvirex.model.NotificationModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Binds NotificationModel rows to raw_notification and keeps its own reference to the list passed
 * in.
 */
public class NotificationAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<NotificationModel, com.chad.library.adapter.base.BaseViewHolder> {
    public Context context;
    public List<NotificationModel> notifications;

    public NotificationAdapter(Context context, List<NotificationModel> notificaions) {

        super(R.layout.raw_notification,notificaions);
        this.notifications= notificaions;
        this.context=context;
    }

    public static Context getContext(NotificationAdapter adapter) {
        return adapter.context;
    }

    /**
     * Positions at or past the current item count are ignored.
     */
    public void removeItem(int position) {
        if (getData().size()>position) {
            getData().remove(position);
            notifyItemRemoved(position);
        }
    }
    @Override
    public void convert(BaseViewHolder helper, NotificationModel item) {
        helper.setText(R.id.tvMag, item.getNotificationMsg().trim());
        helper.setText(R.id.tvAgo, item.getAgo());
        String notiText=item.getNotificationMsg().trim();
        String link_text=item.getLinkText();
        TextView tvNotification=(com.norvirex.android.view.TextView)helper.getView(R.id.tvMag);
        String dateTIme=item.getTime();

        // Quiz or poll newsfeed items get a localized title prepended. Type and link text are
        // compared case-insensitively.
        if(item.getType().equalsIgnoreCase("ADMIN_NEWSFEED") && item.getLinkText().equalsIgnoreCase("quiz")){
            notiText=context.getString(R.string.quiz_title)+" "+notiText;
        }
        else if(item.getType().equalsIgnoreCase("ADMIN_NEWSFEED") && item.getLinkText().equalsIgnoreCase("poll")){
            notiText=context.getString(R.string.poll_title)+" "+notiText;
        }
        // dateTIme is replaced by its formatted form, which the time span below searches for.
        // Without the placeholder it stays in the raw input form.
        if(!AppUtils.isEmptyString(dateTIme) && notiText.contains("((time))")){
            dateTIme=AppUtils.formatDate(dateTIme,"yyyy-MM-dd'T'HH:mm:ss","dd MMM, hh:mm a");
            Logger.d("TIME "+dateTIme);
            notiText=notiText.toString().replace("((time))",dateTIme);
        }
        // Only the first occurrence of link_text is coloured and bolded. Later occurrences stay
        // plain.
        if(!AppUtils.isEmptyString(link_text) && notiText.contains(link_text)) {

            int start_index=notiText.indexOf(link_text);
            Logger.d("POS "+helper.getLayoutPosition()+"   "+link_text+" INDEXT "+notiText.indexOf(link_text)+"  LAST INDEX "+notiText.lastIndexOf(link_text));

            final android.text.SpannableString spannableString = new android.text.SpannableString(notiText);
            spannableString.setSpan(new android.text.style.ForegroundColorSpan(ContextCompat.getColor(context,R.color.green_background_color)), start_index, start_index + link_text.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), start_index, start_index + link_text.length(), 0);

            // The time is highlighted in black bold, separately from the link text.
            if(!AppUtils.isEmptyString(dateTIme)) {
                int start_index_time = notiText.indexOf(dateTIme);
                spannableString.setSpan(new android.text.style.ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_text)), start_index_time, start_index_time + dateTIme.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), start_index_time, start_index_time + dateTIme.length(), 0);
            }
            tvNotification.setText(spannableString, TextView.BufferType.SPANNABLE);
            tvNotification.setMovementMethod(LinkMovementMethod.getInstance());

        }
        else{
            // Without matching link text, the message is parsed as HTML, so markup in it is
            // interpreted. The span path shows it literally.
            tvNotification.setText(Html.fromHtml(notiText));
        }

        ImageView imgPlayer=(ImageView)helper.getView(R.id.imgPlayer);
        // An empty photo falls back to the default_player drawable. A real photo passes -1 in that
        // slot.
        if(AppUtils.isEmptyString(item.getPhoto())) {
            AppUtils.loadImage(mContext, "", imgPlayer, true, true, R.drawable.default_player, false, null,"","");
        }
        else{
            AppUtils.loadImage(mContext, item.getPhoto(), imgPlayer, true, true,-1, false, null,"","");
        }

        helper.addOnClickListener(new int[]{R.id.imgPlayer});
        // The listener captures this item, so a tap opens the photo of the row as it was bound.
        imgPlayer.setOnClickListener(new NotificationPhotoClickListener(this,item));

        CardView cvNotification=(CardView)helper.getView(R.id.card_view);

        // Only UNREAD, matched case-insensitively, gets the unread colour. Every other status sets
        // white explicitly, so a reused card does not keep the unread colour.
        if(item.getStatus().equalsIgnoreCase("UNREAD")){
            cvNotification.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.unread_notification));
        }
        else{
            cvNotification.setCardBackgroundColor(ContextCompat.getColor(mContext, com.norvirex.fcl.R.color.white));
        }
    }
}
