/*
 * API callback for the metadata request. A successful response is handed to the metadata service's
 * parse task, together with the tag, user id and token given at construction. An error response
 * returns with no further action.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MetaDataIntentService;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import com.orhanobut.logger.Logger;

public class MetaDataCallback extends CallbackAdapter {

    public final MetaDataIntentService service;
    public final String tag;
    public final Long userId;
    public final String token;

    public MetaDataCallback(MetaDataIntentService metaDataIntentService, String tag, Long userId, String token) {
        service = metaDataIntentService;
        this.tag = tag;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        if (error != null) {
            return;
        }
        // The success response is logged under the SplashActivity tag, whatever screen started the
        // request.
        Logger.d("SplashActivity", "response: " + baseResponse);
        // Parsing runs in the service's inner MetaDataParseTask, which gets the response plus the tag,
        // user id and token captured at construction.
        MetaDataIntentService.MetaDataParseTask parsing = service.new MetaDataParseTask(baseResponse, service, tag, userId, token);
        // The task gets all its inputs through its constructor, so execute is passed an empty
        // array.
        parsing.execute(new String[0]);
    }
}
