package app.tournament.ui;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.SponsorDialogFragment;

import com.orhanobut.logger.Logger;

/**
 * Reply to the sponsor dialog's visit report. Only a failure is logged; the dialog stays as it is.
 */
public class SponsorsListCallback extends CallbackAdapter {
    public final SponsorDialogFragment fragment;

    public SponsorsListCallback(SponsorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        if (err != null) {
            Logger.d("setAdSponsorImpression err " + err);
        }
    }
}
