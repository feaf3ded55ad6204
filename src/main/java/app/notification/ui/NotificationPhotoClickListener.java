/*
 * Click handler for a notification row's photo. It opens the model's photo full screen through
 * AppUtils.showFullImage, using the context taken from the adapter it was built with. Each
 * listener instance is tied to a single NotificationModel.
 */
package app.notification.ui;

import android.view.View;

import com.norvirex.norvirex.model.NotificationModel;

import com.norvirex.android.util.AppUtils;

public class NotificationPhotoClickListener implements View.OnClickListener{
    public final NotificationAdapter adapter;
    public final NotificationModel model;
    public NotificationPhotoClickListener(NotificationAdapter adapter, NotificationModel model) {

        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showFullImage(NotificationAdapter.getContext(adapter), model.getPhoto());
    }
}
