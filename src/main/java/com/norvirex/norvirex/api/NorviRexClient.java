/*
 * Retrofit builds an implementation of this interface in which each method yields an unexecuted
 * Call whose answer is read as a Gson JsonObject, the type ApiCallManager.enqueue accepts. Methods
 * marked FormUrlEncoded send their Field arguments as an application/x-www-form-urlencoded body.
 * Methods with a Body parameter send one object through the configured converter, and the two
 * Multipart methods mix parts with query parameters. Retrofit leaves out any header, field, query
 * value or part whose argument is null, so optional inputs are passed as null. A null Body
 * argument makes Retrofit throw before anything is sent.
 */
package com.norvirex.norvirex.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvirex.norvirex.api.request.AddCoachToAcademyRequest;
import com.norvirex.norvirex.api.request.AddGroupToTournamentRequestKt;
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequest;
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequestWithSecurity;
import com.norvirex.norvirex.api.request.AddPlayingSquadRequest;
import com.norvirex.norvirex.api.request.AddRoundsToTournamentRequestKt;
import com.norvirex.norvirex.api.request.AddTeamRequest;
import com.norvirex.norvirex.api.request.AddTeamsToTournamentRequestKt;
import com.norvirex.norvirex.api.request.AddUmpireRequest;
import com.norvirex.norvirex.api.request.CheckPlayerExistRequest;
import com.norvirex.norvirex.api.request.CheckUserCreateMatchRequest;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.api.request.ContactUsRequest;
import com.norvirex.norvirex.api.request.CreateMatchOfficialRequest;
import com.norvirex.norvirex.api.request.CreateMatchRequest;
import com.norvirex.norvirex.api.request.CreatePlayerRequest;
import com.norvirex.norvirex.api.request.CreateUserRequest;
import com.norvirex.norvirex.api.request.EndorsePlayerRequest;
import com.norvirex.norvirex.api.request.GenerateNrrRequest;
import com.norvirex.norvirex.api.request.GiveRating;
import com.norvirex.norvirex.api.request.MatchPauseRequest;
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.api.request.ReadNotificationRequest;
import com.norvirex.norvirex.api.request.RemovePlayerFromTeamRequest;
import com.norvirex.norvirex.api.request.ResendOtpRequest;
import com.norvirex.norvirex.api.request.ServicesContactLogRequest;
import com.norvirex.norvirex.api.request.SetGroundLatLongRequest;
import com.norvirex.norvirex.api.request.SetMatchEndRequest;
import com.norvirex.norvirex.api.request.SetMatchOfficialRequest;
import com.norvirex.norvirex.api.request.SetMatchStartInningRequest;
import com.norvirex.norvirex.api.request.SetTournamentHeroRequest;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.api.request.SigninPinRequest;
import com.norvirex.norvirex.api.request.SigninRequest;
import com.norvirex.norvirex.api.request.UpdateMatchOversRequest;
import com.norvirex.norvirex.api.request.UpdateNorviRexRequest;
import com.norvirex.norvirex.api.request.UpdatePlayerProfileInTeamRequest;
import com.norvirex.norvirex.api.request.UpdatePlayerRequest;
import com.norvirex.norvirex.api.request.UpdateProfileRequest;
import com.norvirex.norvirex.api.request.UpdatePushToken;
import com.norvirex.norvirex.api.request.UpdateSellerProfileRequest;
import com.norvirex.norvirex.api.request.UpdateTeamRequest;
import com.norvirex.norvirex.api.request.UpdateTossDetailsRequest;
import com.norvirex.norvirex.api.request.VerifyOtpRequest;
import com.norvirex.norvirex.model.AcademyRegistrationRequest;
import com.norvirex.norvirex.model.AddPaymentRequestKt;
import com.norvirex.norvirex.model.GroundRegistrationRequest;
import com.norvirex.norvirex.model.ShopRegistrationRequest;
import com.norvirex.norvirex.model.TournamentRegistrationRequest;
import com.norvirex.norvirex.model.UpdatePaymentRequestKt;
import com.truecaller.android.sdk.TrueProfile;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The REST backend. Each call is POST api/<method name>: the device id and access token go as
 * headers, a request object as the JSON body, other arguments as form fields (or as query
 * parameters beside a body or file parts).
 */
public interface NorviRexClient {

    /**
     * Posts four squad fields as a form. removePlayerFromPlayingSquad sends the same first three
     * without is_substitute, and any null Integer drops its field instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("api/AddPlayerInPlayingSquad")
    Call<JsonObject> AddPlayerInPlayingSquad(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("team_id") Integer teamId, @Field("pk_player_id") Integer pkPlayerId, @Field("is_substitute") Integer isSubstitute);

    /**
     * Sends the whole AcademyRegistrationRequest through the converter. updateAcademyDetail posts
     * the same type to its own path, so one filled object serves both.
     */
    @POST("api/academyRegistration")
    Call<JsonObject> academyRegistration(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AcademyRegistrationRequest request);

    /**
     * Only the challenge id travels, as arrange_match_id. cancelChallenge and rejectChallenge send
     * exactly this form to their own paths.
     */
    @FormUrlEncoded
    @POST("api/acceptChallenge")
    Call<JsonObject> acceptChallenge(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("arrange_match_id") Integer arrangeMatchId);

    /**
     * The integer id and status go as their decimal text. start_date is free text, so its format
     * is whatever the caller builds, and a null date is left out.
     */
    @FormUrlEncoded
    @POST("api/activeMarketPlace")
    Call<JsonObject> activeMarketPlace(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("id") Integer id, @Field("status") Integer status, @Field("start_date") String startDate);

    /**
     * Posts the coach object as the body. updateCoachDetail reuses this request type, while
     * removeCoachFromAcademy sends only a coach_id form field.
     */
    @POST("api/addCoachToAcademy")
    Call<JsonObject> addCoachToAcademy(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddCoachToAcademyRequest coachToAcademyRequest);

    /**
     * Payment details go as a typed AddPaymentRequestKt body, whereas addMarketPlacePayment takes
     * a raw JsonObject that the caller assembles.
     */
    @POST("api/addCricInsightsPayment")
    Call<JsonObject> addCricInsightsPayment(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddPaymentRequestKt paymentRequest);

    /**
     * Takes a hand-built JsonObject, so nothing here checks its keys; the backend receives exactly
     * the members the caller put in.
     */
    @POST("api/addMarketPlacePayment")
    Call<JsonObject> addMarketPlacePayment(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject body);

    /**
     * Uses the same AddMarketPlaceDateRequestKt body type as updateMarketPlacePost, so one builder
     * can feed both the create path and the edit path.
     */
    @POST("api/addMarketPlacePost")
    Call<JsonObject> addMarketPlacePost(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddMarketPlaceDateRequestKt addPostRequest);

    /**
     * Body is a CreateMatchOfficialRequest. setMatchOfficial and setTournamentMatchOfficial use
     * other body types, and removeMatchOfficial uses a form with match_id and id.
     */
    @POST("api/addMatchOfficial")
    Call<JsonObject> addMatchOfficial(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CreateMatchOfficialRequest request);

    /**
     * Sends an AddPlayerToTeamRequest. One addTeam overload posts this same type to api/addTeam,
     * so the object's fields must suit both paths.
     */
    @POST("api/addPlayerToTeam")
    Call<JsonObject> addPlayerToTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddPlayerToTeamRequest request);

    /**
     * Sends its own request class to a separate path. The converter serializes whatever fields
     * AddPlayerToTeamRequestWithSecurity declares, independently of addPlayerToTeam's type.
     */
    @POST("api/addPlayerToTeamWithSecurity")
    Call<JsonObject> addPlayerToTeamWithSecurity(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddPlayerToTeamRequestWithSecurity addPlayerToTeamRequest);

    /**
     * The whole squad goes in one AddPlayingSquadRequest body. AddPlayerInPlayingSquad and
     * removePlayerFromPlayingSquad change one player at a time through form fields.
     */
    @POST("api/addPlayingSquad")
    Call<JsonObject> addPlayingSquad(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddPlayingSquadRequest request);

    /**
     * One of two addTeam overloads on the same path. Java picks this one at compile time for an
     * AddPlayerToTeamRequest argument, and the backend then receives that type's fields.
     */
    @POST("api/addTeam")
    Call<JsonObject> addTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddPlayerToTeamRequest request);

    /**
     * The overload for AddTeamRequest. Both overloads post to api/addTeam and differ only in which
     * object the converter serializes as the body.
     */
    @POST("api/addTeam")
    Call<JsonObject> addTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddTeamRequest addTeamRequest);

    /**
     * Sends the teams-to-tournament object as the body. removeTeamFromTournament uses a form with
     * tournament_id and team_id instead of an object.
     */
    @POST("api/addTeamsToTournament")
    Call<JsonObject> addTeamsToTournament(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddTeamsToTournamentRequestKt teamsTournamentRequest);

    /**
     * Posts a caller-built JsonObject. The required keys are set by the caller alone, since no
     * request class constrains them.
     */
    @POST("api/addTournamentGroundAndCity")
    Call<JsonObject> addTournamentGroundAndCity(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject groundData);

    /**
     * Body is an AddGroupToTournamentRequestKt. removeGroupFromTournament takes a String
     * tournament_team_id form field rather than an object.
     */
    @POST("api/addTournamentGroup")
    Call<JsonObject> addTournamentGroup(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddGroupToTournamentRequestKt request);

    /**
     * Sends rounds as an AddRoundsToTournamentRequestKt body. deleteTournamentRound takes a single
     * integer round_id in a form.
     */
    @POST("api/addTournamentRound")
    Call<JsonObject> addTournamentRound(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddRoundsToTournamentRequestKt roundsToTournamentRequest);

    /**
     * Posts AddUmpireRequest. updateUmpire sends the same type to its own path, so both can share
     * one filled object.
     */
    @POST("api/addUmpire")
    Call<JsonObject> addUmpire(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddUmpireRequest addUmpireRequest);

    /**
     * Takes a free-form JsonObject body, so every value the backend needs must be added by the
     * caller under the keys the backend expects.
     */
    @POST("api/applyPromoCode")
    Call<JsonObject> applyPromoCode(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject buildRequest);

    /**
     * The first argument goes as pkteam_id and the second as team_id, so swapping the arguments
     * swaps the two fields.
     */
    @FormUrlEncoded
    @POST("api/arrangeMatch")
    Call<JsonObject> arrangeMatch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pkteam_id") Integer pkteamID, @Field("team_id") Integer teamId);

    /**
     * Same single arrange_match_id form as acceptChallenge and rejectChallenge; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("api/cancelChallenge")
    Call<JsonObject> cancelChallenge(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("arrange_match_id") Integer arrangeMatchId);

    /**
     * Has no body or field parameter, so Retrofit posts an empty body and the two headers are all
     * the backend receives.
     */
    @POST("api/cancelProSubscription")
    Call<JsonObject> cancelProSubscription(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends platform, version_name and package_suffix as plain text. updateAppVersion sends
     * version_name together with a device_udid instead.
     */
    @FormUrlEncoded
    @POST("api/checkAppVersion")
    Call<JsonObject> checkAppVersion(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("platform") String platform, @Field("version_name") String versionName, @Field("package_suffix") String packageSuffix);

    /**
     * The ground id goes as text under fk_ground_id, while setGroundLatLong posts a
     * SetGroundLatLongRequest body.
     */
    @FormUrlEncoded
    @POST("api/checkGroundLatLong")
    Call<JsonObject> checkGroundLatLong(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("fk_ground_id") String fkGroundId);

    /**
     * Sends two team ids as pkteam_id1 and pkteam_id, the same pair that getUpcomingMatchByTeam
     * sends.
     */
    @FormUrlEncoded
    @POST("api/checkIsChallengeActive")
    Call<JsonObject> checkIsChallengeActive(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pkteam_id1") Integer pkteamID1, @Field("pkteam_id") Integer pkteamID);

    /**
     * Body is a CheckPlayerExistRequest. Null members inside it are handled by the converter, not
     * by Retrofit's rule for null form fields.
     */
    @POST("api/checkPlayerExist")
    Call<JsonObject> checkPlayerExist(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CheckPlayerExistRequest checkPlayerExistRequest);

    /**
     * Sends pkteam_id from a String, while deleteTeam and getBatchPlayerList send the same field
     * name from an Integer.
     */
    @FormUrlEncoded
    @POST("api/checkPlayerInTeam")
    Call<JsonObject> checkPlayerInTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pkteam_id") String pkteamID);

    /**
     * Both ids are Integers. A null one drops out of the form instead of being sent as an empty
     * value.
     */
    @FormUrlEncoded
    @POST("api/checkSellerPayment")
    Call<JsonObject> checkSellerPayment(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("payment_id") Integer paymentId, @Field("market_place_id") Integer marketPlaceId);

    /**
     * Sends team_name and city_id. getSimilarTeamsExists posts the same two plus stime, etime and
     * page_size.
     */
    @FormUrlEncoded
    @POST("api/checkSimilarTeamsExists")
    Call<JsonObject> checkSimilarTeamsExists(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_name") String teamName, @Field("city_id") Integer cityId);

    /**
     * Only match_id is in the form; anything else the backend needs has to come from the two
     * headers.
     */
    @FormUrlEncoded
    @POST("api/checkUserBuyInsights")
    Call<JsonObject> checkUserBuyInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends match_id and user_id. A null user_id leaves match_id alone in the form.
     */
    @FormUrlEncoded
    @POST("api/checkUserCanChangeOrSetScorer")
    Call<JsonObject> checkUserCanChangeOrSetScorer(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("user_id") Integer userId);

    /**
     * Shares CheckUserTokenRequest with checkUserCanStartMatch, checkUserCanUloadMedia,
     * checkUserScoringToken, deleteMatch and matchResume, so one object can be sent to each of
     * these paths.
     */
    @POST("api/checkUserCanDeleteMatch")
    Call<JsonObject> checkUserCanDeleteMatch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CheckUserTokenRequest params);

    /**
     * Posts the shared CheckUserTokenRequest body, so the backend tells this check apart only by
     * its path.
     */
    @POST("api/checkUserCanStartMatch")
    Call<JsonObject> checkUserCanStartMatch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CheckUserTokenRequest startMatchRequest);

    /**
     * The path string is sent exactly as written in the annotation. Renaming the Java method
     * leaves the request unchanged.
     */
    @POST("api/checkUserCanUloadMedia")
    Call<JsonObject> checkUserCanUloadMedia(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CheckUserTokenRequest startMatchRequest);

    /**
     * Sends team_id from a String, whereas arrangeMatch sends the same field name from an Integer.
     */
    @FormUrlEncoded
    @POST("api/checkUserCanViewTeamQrCode")
    Call<JsonObject> checkUserCanViewTeamQrCode(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") String teamId);

    /**
     * Body is a CheckUserCreateMatchRequest, not the CheckUserTokenRequest that the other check
     * calls share.
     */
    @POST("api/checkUserCreateMatch")
    Call<JsonObject> checkUserCreateMatch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CheckUserCreateMatchRequest request);

    /**
     * Uses the shared CheckUserTokenRequest body, so only the path distinguishes this call.
     */
    @POST("api/checkUserScoringToken")
    Call<JsonObject> checkUserScoringToken(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CheckUserTokenRequest request);

    /**
     * Takes nothing beyond the headers, so the POST carries an empty body.
     */
    @POST("api/checkUserUploadContacts")
    Call<JsonObject> checkUserUploadContacts(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Empty-body POST identified only by its two headers, like getRecentSearch and
     * getGlobalRecentSearch.
     */
    @POST("api/clearRecentSearch")
    Call<JsonObject> clearRecentSearch(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Pages with next_page and datetime as Longs plus an Integer page_size. contactToInvitePlayers
     * sends the identical form to another path.
     */
    @FormUrlEncoded
    @POST("api/contactFollowPlayers")
    Call<JsonObject> contactFollowPlayers(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Same paging form as contactFollowPlayers. Passing null for any paging value omits that
     * field.
     */
    @FormUrlEncoded
    @POST("api/contactToInvitePlayers")
    Call<JsonObject> contactToInvitePlayers(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Has no access-token parameter, so this request never carries a token, and the
     * ContactUsRequest body holds everything else.
     */
    @POST("api/contactUs")
    Call<JsonObject> contactUs(@Header("device-id") String deviceId, @Body ContactUsRequest contactUsRequest);

    /**
     * Sends a single integer post_id; no other post data travels with it.
     */
    @FormUrlEncoded
    @POST("api/copyMarketPost")
    Call<JsonObject> copyMarketPost(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("post_id") Integer postId);

    /**
     * Posts a CreateMatchRequest. updateMatch sends the same type, so one builder can serve both.
     */
    @POST("api/createMatch")
    Call<JsonObject> createMatch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CreateMatchRequest request);

    /**
     * Body is a CreatePlayerRequest, while updatePlayer uses the separate UpdatePlayerRequest
     * type.
     */
    @POST("api/createPlayer")
    Call<JsonObject> createPlayer(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CreatePlayerRequest createPlayerRequest);

    /**
     * Sends a CreateUserRequest with both headers. If the token is null, Retrofit simply omits the
     * access-token header.
     */
    @POST("api/createUser")
    Call<JsonObject> createUser(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CreateUserRequest createUserRequest);

    /**
     * The body is a caller-built JsonObject. syncVideoData is a JsonObject write too, while
     * saveVideoUploadData sends its data as multipart.
     */
    @POST("api/createVideo")
    Call<JsonObject> createVideo(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject jsonObject);

    /**
     * Uses the shared CheckUserTokenRequest body, so the object built for checkUserCanDeleteMatch
     * can be sent here unchanged.
     */
    @POST("api/deleteMatch")
    Call<JsonObject> deleteMatch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CheckUserTokenRequest request);

    /**
     * Sends pk_match_id and current_inning as integers. This path uses the pk_ prefix, whereas
     * most match calls send match_id.
     */
    @FormUrlEncoded
    @POST("api/deleteMatchInning")
    Call<JsonObject> deleteMatchInning(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pk_match_id") Integer pkMatchId, @Field("current_inning") Integer currentInning);

    /**
     * Sends two integer ids and a type string. A null argument drops out of the form rather than
     * being sent empty.
     */
    @FormUrlEncoded
    @POST("api/deleteMatchMedia")
    Call<JsonObject> deleteMatchMedia(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("uploaded_by_id") Integer uploadedById, @Field("media_id") Integer mediaId, @Field("type") String type);

    /**
     * Works on notification_id alone, while readNotification posts a ReadNotificationRequest body.
     */
    @FormUrlEncoded
    @POST("api/deleteNotification")
    Call<JsonObject> deleteNotification(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("notification_id") Integer notificationId);

    /**
     * Identifies the rating by review_id and ecosystem_type in a form. updateRating sends
     * rating_id and ecosystem_type as URL query parameters instead.
     */
    @FormUrlEncoded
    @POST("api/deleteRating")
    Call<JsonObject> deleteRating(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("review_id") Integer reviewId, @Field("ecosystem_type") String ecosystemType);

    /**
     * Sends pkteam_id from an Integer, whereas leftTeam sends its Integer under the field name
     * parse_int.
     */
    @FormUrlEncoded
    @POST("api/deleteTeam")
    Call<JsonObject> deleteTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pkteam_id") Integer pkteamID);

    /**
     * Takes a JsonObject body, unlike most delete calls here, which send an id as a form field.
     */
    @POST("api/deleteTournament")
    Call<JsonObject> deleteTournament(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject jsObj);

    /**
     * Only round_id is sent. getAllRounds and getTournamentRound read by tournament_id instead.
     */
    @FormUrlEncoded
    @POST("api/deleteTournamentRound")
    Call<JsonObject> deleteTournamentRound(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("round_id") Integer roundId);

    /**
     * flag is an integer sent as its decimal text. A null flag leaves tournament_id alone in the
     * form.
     */
    @FormUrlEncoded
    @POST("api/enableDisableBonusPoint")
    Call<JsonObject> enableDisableBonusPoint(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("flag") Integer flag);

    /**
     * Posts a JsonObject, while getTournamentSharePin reads through a tournament_id form field.
     */
    @POST("api/enableTournamentSharePin")
    Call<JsonObject> enableTournamentSharePin(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject jsonObject);

    /**
     * Body is an EndorsePlayerRequest; nothing in this call is form-encoded.
     */
    @POST("api/endorsePlayer")
    Call<JsonObject> endorsePlayer(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body EndorsePlayerRequest endorsePlayerRequest);

    /**
     * Posts a PlayerIdRequest. unFollowPlayer and removeCricketerYouMayKnow send the same type, so
     * one object fits all three.
     */
    @POST("api/followPlayer")
    Call<JsonObject> followPlayer(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body PlayerIdRequest request);

    /**
     * One path serves both cases: follow_status carries the choice next to following_team_id.
     */
    @FormUrlEncoded
    @POST("api/followUnfollowTeam")
    Call<JsonObject> followUnfollowTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("following_team_id") Integer followingTeamId, @Field("follow_status") Integer followStatus);

    /**
     * Body is a GenerateNrrRequest. getTournamentGroupStandingsForNrr reads through tournament_id
     * and team_id form fields.
     */
    @POST("api/generateNrr")
    Call<JsonObject> generateNrr(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body GenerateNrrRequest generateNrrRequest);

    /**
     * Reads by academy_id. getAcademyPhotos sends this same single field to another path.
     */
    @FormUrlEncoded
    @POST("api/getAcademyCoaches")
    Call<JsonObject> getAcademyCoaches(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("academy_id") Integer academyId);

    /**
     * Same single academy_id form as getAcademyCoaches.
     */
    @FormUrlEncoded
    @POST("api/getAcademyPhotos")
    Call<JsonObject> getAcademyPhotos(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("academy_id") Integer academyId);

    /**
     * Sends tournament_id and city_id. Either may be null and is then left out of the form.
     */
    @FormUrlEncoded
    @POST("api/getAdSponsorDetails")
    Call<JsonObject> getAdSponsorDetails(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("city_id") Integer cityId);

    /**
     * Sends only user_id, whereas getPlayerBadges takes player_id with paging.
     */
    @FormUrlEncoded
    @POST("api/getAllBadges")
    Call<JsonObject> getAllBadges(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("user_id") Integer userId);

    /**
     * Sends type and quiz_type as text, followed by the paging trio next_page, datetime and
     * page_size.
     */
    @FormUrlEncoded
    @POST("api/getAllLanvoDexData")
    Call<JsonObject> getAllLanvoDexData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("type") String type, @Field("quiz_type") String quizType, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * feed_id is a String. getMarketPlaceAllLikedUser sends the same field to a separate path.
     */
    @FormUrlEncoded
    @POST("api/getAllLikedUser")
    Call<JsonObject> getAllLikedUser(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("feed_id") String feedId);

    /**
     * Pages with next_page but names its time field start_datetime, not datetime as most paged
     * calls here do.
     */
    @FormUrlEncoded
    @POST("api/getAllMoments")
    Call<JsonObject> getAllMoments(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("city_id") Integer cityId, @Field("next_page") Long nextPage, @Field("start_datetime") Long startDatetime);

    /**
     * Sends tournament_id. getTournamentRound posts the same single field to its own path.
     */
    @FormUrlEncoded
    @POST("api/getAllRounds")
    Call<JsonObject> getAllRounds(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Filters by challenge_type text and pages with next_page and datetime.
     */
    @FormUrlEncoded
    @POST("api/getArrangeMatchHistory")
    Call<JsonObject> getArrangeMatchHistory(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("challenge_type") String challengeType, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Only the paging pair is sent. With both values null, the form body is empty.
     */
    @FormUrlEncoded
    @POST("api/getArrangeMatchTeams")
    Call<JsonObject> getArrangeMatchTeams(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends association_id from a String here, while getAssociationNews and getBatchList send it
     * from an Integer.
     */
    @FormUrlEncoded
    @POST("api/getAssociationDetail")
    Call<JsonObject> getAssociationDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("association_id") String associationId);

    /**
     * Sends two id strings, an Integer type and the paging pair. Any null argument drops out of
     * the form.
     */
    @FormUrlEncoded
    @POST("api/getAssociationList")
    Call<JsonObject> getAssociationList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("parent_association_id") String parentAssociationId, @Field("association_year_ids") String associationYearIds, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("type") Integer type);

    /**
     * Sends association_id from an Integer, followed by the paging pair.
     */
    @FormUrlEncoded
    @POST("api/getAssociationNews")
    Call<JsonObject> getAssociationNews(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("association_id") Integer associationId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * All seven filters are Strings, so dates and ids reach the server in whatever text the caller
     * formats, and no paging fields are sent.
     */
    @FormUrlEncoded
    @POST("api/getAssociationPlayers")
    Call<JsonObject> getAssociationPlayers(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("association_id") String associationId, @Field("association_year_ids") String associationYearIds, @Field("search_text") String searchText, @Field("role") String role, @Field("sort_by") String sortBy, @Field("from_date") String fromDate, @Field("to_date") String toDate);

    /**
     * Sends association_id and search_text. searchTeamAssociation adds paging and page_size and
     * names its text team_search_text.
     */
    @FormUrlEncoded
    @POST("api/getAssociationTeams")
    Call<JsonObject> getAssociationTeams(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("association_id") String associationId, @Field("search_text") String searchText);

    /**
     * Filters with filter_name and pages with next_page and datetime. getMyTournament and
     * getTournament send filter_name too, along with filter_id and filter_type.
     */
    @FormUrlEncoded
    @POST("api/getAssociationTournament")
    Call<JsonObject> getAssociationTournament(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("association_id") String associationId, @Field("filter_name") String filterName, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Only match_id is sent. getWicketTackingBowlers and getManageableBowlers use this same
     * one-field form.
     */
    @FormUrlEncoded
    @POST("api/getAttackingBatsman")
    Call<JsonObject> getAttackingBatsman(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends player, team and an is_batsman integer, plus ball_type text.
     * getPlayerTypesOfWicketsData sends the identical form to another path.
     */
    @FormUrlEncoded
    @POST("api/getBatsmanWagonWheelData")
    Call<JsonObject> getBatsmanWagonWheelData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("team_id") Integer teamId, @Field("is_batsman") Integer isBatsman, @Field("ball_type") String ballType);

    /**
     * Same six fields as getBatsmanWagonWheelData; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/getPlayerTypesOfWicketsData")
    Call<JsonObject> getPlayerTypesOfWicketsData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("team_id") Integer teamId, @Field("is_batsman") Integer isBatsman, @Field("ball_type") String ballType);

    /**
     * Sends an Integer association_id plus next_page, datetime and page_size.
     */
    @FormUrlEncoded
    @POST("api/getBatchList")
    Call<JsonObject> getBatchList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("association_id") Integer associationId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Same paging trio as getBatchList, keyed by an Integer pkteam_id.
     */
    @FormUrlEncoded
    @POST("api/getBatchPlayerList")
    Call<JsonObject> getBatchPlayerList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pkteam_id") Integer pkteamID, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends three text filters and the paging pair, while getBookingServiceData is a separate path
     * with no fields.
     */
    @FormUrlEncoded
    @POST("api/getBookServiceData")
    Call<JsonObject> getBookServiceData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("option") String option, @Field("booking_type") String bookingType, @Field("selected_filter") String selectedFilter, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Takes no arguments but the headers, so Retrofit sends an empty body.
     */
    @POST("api/getBookingServiceData")
    Call<JsonObject> getBookingServiceData(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends tournament_id and selected_team_id, while getTeamsBoundaryData sends tournament_id
     * alone.
     */
    @FormUrlEncoded
    @POST("api/getBoundaryData")
    Call<JsonObject> getBoundaryData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("selected_team_id") Integer selectedTeamId);

    /**
     * Sends no device-id or access-token header at all. Paging uses sincemoddate and sinceid
     * rather than next_page and datetime.
     */
    @FormUrlEncoded
    @POST("api/getCities")
    Call<JsonObject> getCities(@Field("query") String query, @Field("country_id") Integer countryId, @Field("sincemoddate") Long sincemoddate, @Field("sinceid") Long sinceid, @Field("page_size") Integer pageSize);

    /**
     * Header-only POST with an empty body, like getGroundCities and getShopCities.
     */
    @POST("api/getCoachingCenterCities")
    Call<JsonObject> getCoachingCenterCities(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Location goes as two Doubles written as decimal text. Paging uses next_page with offset
     * instead of datetime.
     */
    @FormUrlEncoded
    @POST("api/getCoachingCenterList")
    Call<JsonObject> getCoachingCenterList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("search_query") String searchQuery, @Field("latitude") Double latitude, @Field("longitude") Double longitude, @Field("selected_filter") String selectedFilter, @Field("next_page") Long nextPage, @Field("offset") Long offset);

    /**
     * Sends center_id, coordinates and is_active. getGroundDetail sends the same shape but names
     * its coordinates m_latitude and m_longitude.
     */
    @FormUrlEncoded
    @POST("api/getCoachingDetail")
    Call<JsonObject> getCoachingDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("center_id") Integer centerId, @Field("latitude") Double latitude, @Field("longitude") Double longitude, @Field("is_active") Integer isActive);

    /**
     * Sends is_sample from a String while the team id is an Integer, and pages with the usual
     * trio.
     */
    @FormUrlEncoded
    @POST("api/getCompareTeamList")
    Call<JsonObject> getCompareTeamList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("selected_team_id") Integer selectedTeamId, @Field("is_sample") String isSample, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends only offer_id, whereas updateCouponDetails works on user_coupon_mapping_id.
     */
    @FormUrlEncoded
    @POST("api/getCouponDetails")
    Call<JsonObject> getCouponDetails(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("offer_id") Integer offerId);

    /**
     * Paging uses next_page with a Long date field rather than datetime. Location text and
     * coordinates can both be sent, and a null one is omitted.
     */
    @FormUrlEncoded
    @POST("api/getCricketShop")
    Call<JsonObject> getCricketShop(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("location") String location, @Field("latitude") Double latitude, @Field("longitude") Double longitude, @Field("sort_value") String sortValue, @Field("next_page") Long nextPage, @Field("date") Long date);

    /**
     * Sends shop_id and the caller's coordinates as Doubles. Null coordinates are left out.
     */
    @FormUrlEncoded
    @POST("api/getCricketShopDetail")
    Call<JsonObject> getCricketShopDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("shop_id") Integer shopId, @Field("latitude") Double latitude, @Field("longitude") Double longitude);

    /**
     * Only ecosystem_type is sent. deleteRating, getRatingInformation and
     * getRatingDetailsInformation carry the same field.
     */
    @FormUrlEncoded
    @POST("api/getEcosystemSortByList")
    Call<JsonObject> getEcosystemSortByList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("ecosystem_type") String ecosystemType);

    /**
     * Single match_id form, the same as getSyncScoringDataForEdit.
     */
    @FormUrlEncoded
    @POST("api/getEditMatchChangeLogData")
    Call<JsonObject> getEditMatchChangeLogData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends only a language string. getLiveStremingData, getScoreTickerData and several other
     * content calls send this same one-field form.
     */
    @FormUrlEncoded
    @POST("api/getEmbedCodeData")
    Call<JsonObject> getEmbedCodeData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("language") String language);

    /**
     * Has no parameters, so neither header is sent and the POST body is empty.
     */
    @POST("api/getFaqs")
    Call<JsonObject> getFaqs();

    /**
     * overs goes as text, so a value such as 10.2 reaches the server exactly as the caller wrote
     * it.
     */
    @FormUrlEncoded
    @POST("api/getFightingTotal")
    Call<JsonObject> getFightingTotal(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("overs") String overs);

    /**
     * Four integers. getFilteredPlayerBowlingMatchData sends the identical form to another path.
     */
    @FormUrlEncoded
    @POST("api/getFilteredPlayerBattingMatchData")
    Call<JsonObject> getFilteredPlayerBattingMatchData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_type") Integer matchType, @Field("shot_type") Integer shotType, @Field("player_id") Integer playerId, @Field("filter_id") Integer filterId);

    /**
     * Same four integer fields as getFilteredPlayerBattingMatchData.
     */
    @FormUrlEncoded
    @POST("api/getFilteredPlayerBowlingMatchData")
    Call<JsonObject> getFilteredPlayerBowlingMatchData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_type") Integer matchType, @Field("shot_type") Integer shotType, @Field("player_id") Integer playerId, @Field("filter_id") Integer filterId);

    /**
     * Paging here uses from and datetime plus page_size. ball_type_names and location_ids each
     * travel as a single string.
     */
    @FormUrlEncoded
    @POST("api/getGamificationDeail")
    Call<JsonObject> getGamificationDeail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("gamification_id") Integer gamificationId, @Field("ball_type_names") String ballTypeNames, @Field("location_ids") String locationIds, @Field("from") Long from, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends gamification_id alone, whereas getGamificationDeail sends it with filters and paging.
     */
    @FormUrlEncoded
    @POST("api/getGamificationFilterData")
    Call<JsonObject> getGamificationFilterData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("gamification_id") Integer gamificationId);

    /**
     * Sends a bare id field, unlike getGamificationFilterData, which names its field
     * gamification_id.
     */
    @FormUrlEncoded
    @POST("api/getGamificationInfo")
    Call<JsonObject> getGamificationInfo(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("id") Integer id);

    /**
     * Header-only call with an empty body, like getRecentSearch on another path.
     */
    @POST("api/getGlobalRecentSearch")
    Call<JsonObject> getGlobalRecentSearch(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends call_from and language as text. A null call_from leaves only language in the form.
     */
    @FormUrlEncoded
    @POST("api/getGoProContent")
    Call<JsonObject> getGoProContent(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("call_from") String callFrom, @Field("language") String language);

    /**
     * Header-only, empty-body call, like getCoachingCenterCities and getShopCities.
     */
    @POST("api/getGroundCities")
    Call<JsonObject> getGroundCities(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Coordinates go under m_latitude and m_longitude, not under latitude and longitude as in
     * getCoachingDetail.
     */
    @FormUrlEncoded
    @POST("api/getGroundDetail")
    Call<JsonObject> getGroundDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("ground_id") Integer groundId, @Field("m_latitude") Double mLatitude, @Field("m_longitude") Double mLongitude, @Field("is_active") Integer isActive);

    /**
     * Combines filter text, coordinates, a sort value and the paging pair. Any null piece is
     * omitted.
     */
    @FormUrlEncoded
    @POST("api/getGroundDetailList")
    Call<JsonObject> getGroundDetailList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("filter") String filter, @Field("latitude") Double latitude, @Field("longitude") Double longitude, @Field("selected_sort_value") String selectedSortValue, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends insight_type plus the paging trio. getInsightTrialData sends the same four fields to
     * another path.
     */
    @FormUrlEncoded
    @POST("api/getInsightHistory")
    Call<JsonObject> getInsightHistory(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("insight_type") String insightType, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Same form as getInsightHistory; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/getInsightTrialData")
    Call<JsonObject> getInsightTrialData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("insight_type") String insightType, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Has no fields, so only the headers identify the request and the body is empty.
     */
    @POST("api/getInviteeData")
    Call<JsonObject> getInviteeData(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends one value as selected_team_id and another as selected_team_ids, both Strings. Either
     * may be null.
     */
    @FormUrlEncoded
    @POST("api/getLeaderboardFilter")
    Call<JsonObject> getLeaderboardFilter(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("selected_team_id") String selectedTeamId, @Field("tournament_id") Integer tournamentId, @Field("selected_team_ids") String selectedTeamIds);

    /**
     * Sends tournament_id and season_id as Longs here, while getTeamBattingLeaderboard sends them
     * from Integers.
     */
    @FormUrlEncoded
    @POST("api/getFieldingLeaderboard")
    Call<JsonObject> getFieldingLeaderboard(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Long tournamentId, @Field("season_id") Long seasonId, @Field("team_id") String teamId, @Field("filter_code") String filterCode, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends a Long tournament_id with team_id as text; there are no paging fields.
     */
    @FormUrlEncoded
    @POST("api/getTournamentMVPData")
    Call<JsonObject> getTournamentMVPData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Long tournamentId, @Field("team_id") String teamId);

    /**
     * Single language field, the same form as getEmbedCodeData.
     */
    @FormUrlEncoded
    @POST("api/getLiveStremingData")
    Call<JsonObject> getLiveStremingData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("language") String language);

    /**
     * Sends only match_id. getMatchHeroes and getMatchOfficial send this same one-field form.
     */
    @FormUrlEncoded
    @POST("api/getMVPData")
    Call<JsonObject> getMVPData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single match_id form, like getAttackingBatsman.
     */
    @FormUrlEncoded
    @POST("api/getManageableBowlers")
    Call<JsonObject> getManageableBowlers(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends feed_id as a String, matching getAllLikedUser's form on a different path.
     */
    @FormUrlEncoded
    @POST("api/getMarketPlaceAllLikedUser")
    Call<JsonObject> getMarketPlaceAllLikedUser(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("feed_id") String feedId);

    /**
     * Header-only POST with an empty body.
     */
    @POST("api/getMarketPlaceCitiesData")
    Call<JsonObject> getMarketPlaceCitiesData(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends city_ids as one string, and pages with offset, datetime and page_size.
     * getCityWithActiveUsers sends city_ids alone.
     */
    @FormUrlEncoded
    @POST("api/getMarketPlaceFeed")
    Call<JsonObject> getMarketPlaceFeed(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("city_ids") String cityIds, @Field("offset") Long offset, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Takes only the city_ids string that getMarketPlaceFeed also sends.
     */
    @FormUrlEncoded
    @POST("api/getCityWithActiveUsers")
    Call<JsonObject> getCityWithActiveUsers(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("city_ids") String cityIds);

    /**
     * Has no fields, so the body is empty.
     */
    @POST("api/getMarketPlaceFormData")
    Call<JsonObject> getMarketPlaceFormData(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends market_place_id with seller_id, whereas checkSellerPayment pairs market_place_id with
     * payment_id.
     */
    @FormUrlEncoded
    @POST("api/getMarketPlacePlanData")
    Call<JsonObject> getMarketPlacePlanData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("market_place_id") Integer marketPlaceId, @Field("seller_id") Integer sellerId);

    /**
     * Sends market_place_id alone, the same field that removeMarketPlacePost uses.
     */
    @FormUrlEncoded
    @POST("api/getMarketPlacePostDetails")
    Call<JsonObject> getMarketPlacePostDetails(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("market_place_id") Integer marketPlaceId);

    /**
     * Sends only user_id, whereas getSellerProfileForBuyerDetails reads by seller_id.
     */
    @FormUrlEncoded
    @POST("api/getMarketPlaceProfileDetails")
    Call<JsonObject> getMarketPlaceProfileDetails(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("user_id") Integer userId);

    /**
     * Sends a free-text query. A null query leaves the form empty.
     */
    @FormUrlEncoded
    @POST("api/getMarketPlaceTag")
    Call<JsonObject> getMarketPlaceTag(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("query") String query);

    /**
     * Sends an Integer match_id with next_page and datetime. getMatchMedia sends the identical
     * form to another path.
     */
    @FormUrlEncoded
    @POST("api/getMatchChat")
    Call<JsonObject> getMatchChat(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * The id is sent under match_id_to_clone, not under match_id.
     */
    @FormUrlEncoded
    @POST("api/getMatchCloneData")
    Call<JsonObject> getMatchCloneData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id_to_clone") Integer matchIdToClone);

    /**
     * Single match_id form, while updateMatchHeroes writes through an UpdateNorviRexRequest body.
     */
    @FormUrlEncoded
    @POST("api/getMatchHeroes")
    Call<JsonObject> getMatchHeroes(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Paging uses last_created in place of datetime, alongside next_page and page_size.
     */
    @FormUrlEncoded
    @POST("api/getMatchInsightBuyHistory")
    Call<JsonObject> getMatchInsightBuyHistory(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("last_created") Long lastCreated, @Field("page_size") Integer pageSize);

    /**
     * Uses the standard next_page, datetime and page_size trio, unlike getMatchInsightBuyHistory's
     * last_created.
     */
    @FormUrlEncoded
    @POST("api/getMatchInsightHistory")
    Call<JsonObject> getMatchInsightHistory(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends language_code, unlike the calls that send a field named language. getWhatsIncluded
     * uses language_code too.
     */
    @FormUrlEncoded
    @POST("api/getMatchInsightsFaqs")
    Call<JsonObject> getMatchInsightsFaqs(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("language_code") String languageCode);

    /**
     * Same match_id and paging form as getMatchChat.
     */
    @FormUrlEncoded
    @POST("api/getMatchMedia")
    Call<JsonObject> getMatchMedia(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Single match_id form, while addMatchOfficial and setMatchOfficial write through body
     * objects.
     */
    @FormUrlEncoded
    @POST("api/getMatchOfficial")
    Call<JsonObject> getMatchOfficial(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends match_id from a String here, not from an Integer.
     */
    @FormUrlEncoded
    @POST("api/getMatchPlayers")
    Call<JsonObject> getMatchPlayers(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") String matchId);

    /**
     * Takes no arguments beyond the headers, so the POST body is empty.
     */
    @POST("api/getMatchReportReasons")
    Call<JsonObject> getMatchReportReasons(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends tournament_id and match_id. Either may be null and is then left out.
     */
    @FormUrlEncoded
    @POST("api/getMatchSettings")
    Call<JsonObject> getMatchSettings(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("match_id") Integer matchId);

    /**
     * Sends match_id from a String, like getMatchPlayers.
     */
    @FormUrlEncoded
    @POST("api/getMatchSummary")
    Call<JsonObject> getMatchSummary(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") String matchId);

    /**
     * Single integer match_id form.
     */
    @FormUrlEncoded
    @POST("api/getMatchTeamsPointsDetail")
    Call<JsonObject> getMatchTeamsPointsDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single integer match_id form, like getMatchTeamsPointsDetail.
     */
    @FormUrlEncoded
    @POST("api/getMatchType")
    Call<JsonObject> getMatchType(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * selected_tab is an Object and is sent as its toString text. The other filters are integers
     * or strings, each dropped when null, and the usual paging pair comes last.
     */
    @FormUrlEncoded
    @POST("api/getMatches")
    Call<JsonObject> getMatches(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("selected_tab") Object selectedTab, @Field("filter_one") Integer filterOne, @Field("filter_two") Integer filterTwo, @Field("team_id") String teamId, @Field("ball_type") String ballType, @Field("association_id") String associationId, @Field("ground_id") String groundId, @Field("series_id") String seriesId, @Field("filter_three") String filterThree, @Field("filter_four") String filterFour, @Field("filter_date") String filterDate, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends ground_id with the paging pair, while getServiceMatches adds a service_type_id.
     */
    @FormUrlEncoded
    @POST("api/getMatchesByGroundId")
    Call<JsonObject> getMatchesByGroundId(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("ground_id") Integer groundId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends selected_tab from an Integer here, whereas getMatches accepts any object for the same
     * field.
     */
    @FormUrlEncoded
    @POST("api/getMatchesFilterData")
    Call<JsonObject> getMatchesFilterData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("selected_tab") Integer selectedTab, @Field("page_type") String pageType);

    /**
     * Sends the id from a String under the name pk_match_id, not match_id.
     */
    @FormUrlEncoded
    @POST("api/getMiniScorecard")
    Call<JsonObject> getMiniScorecard(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pk_match_id") String pkMatchId);

    /**
     * Has no fields, so the headers alone identify the request.
     */
    @POST("api/getMyAcademies")
    Call<JsonObject> getMyAcademies(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends seller_id with the paging trio. getSellerActivePost sends the identical form to
     * another path.
     */
    @FormUrlEncoded
    @POST("api/getMyAllPost")
    Call<JsonObject> getMyAllPost(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("seller_id") Integer sellerId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends the paging pair only, without the page_size that getMyFollowingTeam adds.
     */
    @FormUrlEncoded
    @POST("api/getMyFavoriteTournament")
    Call<JsonObject> getMyFavoriteTournament(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends the paging trio with no filter fields. getMyTeam and getMyPlayer send the same form.
     */
    @FormUrlEncoded
    @POST("api/getMyFollowingTeam")
    Call<JsonObject> getMyFollowingTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Takes no arguments beyond the headers, so the body is empty.
     */
    @POST("api/getMyGrounds")
    Call<JsonObject> getMyGrounds(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends search_text plus the paging trio. A null search_text leaves only the paging fields.
     */
    @FormUrlEncoded
    @POST("api/getMyOpponentTeam")
    Call<JsonObject> getMyOpponentTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("search_text") String searchText, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Same paging trio as getMyTeam.
     */
    @FormUrlEncoded
    @POST("api/getMyPlayer")
    Call<JsonObject> getMyPlayer(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Same paging trio as getMyTeam and getMyPlayer.
     */
    @FormUrlEncoded
    @POST("api/getMySavePostAll")
    Call<JsonObject> getMySavePostAll(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends the paging trio only; getMyTeamSearch adds a search_query field.
     */
    @FormUrlEncoded
    @POST("api/getMyTeam")
    Call<JsonObject> getMyTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Adds search_query to the paging trio of getMyTeam.
     */
    @FormUrlEncoded
    @POST("api/getMyTeamSearch")
    Call<JsonObject> getMyTeamSearch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("search_query") String searchQuery, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Same filter_id, filter_name, filter_type and paging form as getTournament.
     */
    @FormUrlEncoded
    @POST("api/getMyTournament")
    Call<JsonObject> getMyTournament(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("filter_id") String filterId, @Field("filter_name") String filterName, @Field("filter_type") String filterType, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends only last_feed_time as a Long, whereas getNewNewsfeed uses last_datetime.
     */
    @FormUrlEncoded
    @POST("api/getNewArriveMarketFeed")
    Call<JsonObject> getNewArriveMarketFeed(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("last_feed_time") Long lastFeedTime);

    /**
     * Sends last_datetime with city_id. A null city_id leaves the time alone in the form.
     */
    @FormUrlEncoded
    @POST("api/getNewNewsfeed")
    Call<JsonObject> getNewNewsfeed(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("last_datetime") Long lastDatetime, @Field("city_id") Integer cityId);

    /**
     * Has no fields. setNewlyBadgesView is the matching header-only write.
     */
    @POST("api/getNewlyBadges")
    Call<JsonObject> getNewlyBadges(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends feed_id as a String. getRelatedNewsFeed sends the same field with more filters.
     */
    @FormUrlEncoded
    @POST("api/getNewsFeedsDetail")
    Call<JsonObject> getNewsFeedsDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("feed_id") String feedId);

    /**
     * Sends news_id and an is_association_news integer, both from Integers.
     */
    @FormUrlEncoded
    @POST("api/getLocalNewsDetail")
    Call<JsonObject> getLocalNewsDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("news_id") Integer newsId, @Field("is_association_news") Integer isAssociationNews);

    /**
     * Sends news_type text, city_id and the paging pair.
     */
    @FormUrlEncoded
    @POST("api/getLocalNewsList")
    Call<JsonObject> getLocalNewsList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("news_type") String newsType, @Field("city_id") Integer cityId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Pages with last_id and last_datetime instead of next_page and datetime. Coordinates are sent
     * as Doubles.
     */
    @FormUrlEncoded
    @POST("api/getNewsFeedsMain")
    Call<JsonObject> getNewsFeedsMain(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("latitude") Double latitude, @Field("longitude") Double longitude, @Field("city_id") Integer cityId, @Field("last_id") Long lastId, @Field("last_datetime") Long lastDatetime, @Field("page_size") Integer pageSize);

    /**
     * Sends only user_id, whereas getNotifications adds a filter and paging.
     */
    @FormUrlEncoded
    @POST("api/getNotificationCount")
    Call<JsonObject> getNotificationCount(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("user_id") Integer userId);

    /**
     * Retrofit writes fields in parameter order, so page_size comes before next_page in the body;
     * each field still carries its own name.
     */
    @FormUrlEncoded
    @POST("api/getNotifications")
    Call<JsonObject> getNotifications(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("user_id") Integer userId, @Field("filter") String filter, @Field("page_size") Integer pageSize, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Header-only POST, while getNotificationsSettingsByCategory narrows the request with a
     * category_id.
     */
    @POST("api/getNotificationsSettings")
    Call<JsonObject> getNotificationsSettings(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends category_id alone, while updateNotificationForUser writes through a JsonObject body.
     */
    @FormUrlEncoded
    @POST("api/getNotificationsSettingsByCategory")
    Call<JsonObject> getNotificationsSettingsByCategory(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("category_id") Integer categoryId);

    /**
     * Single match_id form.
     */
    @FormUrlEncoded
    @POST("api/getOutcomeOfAllInsights")
    Call<JsonObject> getOutcomeOfAllInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * All three values are Strings. getPostMatchScorecardDetail sends the same three field names.
     */
    @FormUrlEncoded
    @POST("api/getOversCommentary")
    Call<JsonObject> getOversCommentary(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") String matchId, @Field("team_id") String teamId, @Field("inning") String inning);

    /** Ball-by-ball commentary of one innings; isOut "1" keeps the wickets, isBoundary "1" the fours and sixes (null: no filter). */
    @FormUrlEncoded
    @POST("api/getCommentary")
    Call<JsonObject> getCommentary(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") String matchId, @Field("team_id") String teamId, @Field("inning") String inning, @Field("is_out") String isOut, @Field("is_boundary") String isBoundary);

    /** Graphs of a match: per-over runs, partnerships, falls of wickets (team_id null: both teams). */
    @FormUrlEncoded
    @POST("api/getMatchOverSummaryGraph")
    Call<JsonObject> getMatchOverSummaryGraph(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") int matchId);

    /**
     * match_id is a primitive int, so it is always sent. team_id is an Integer and is left out
     * when null.
     */
    @FormUrlEncoded
    @POST("api/getMatchPartnershipGraph")
    Call<JsonObject> getMatchPartnershipGraph(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") int matchId, @Field("team_id") Integer teamId);

    /**
     * match_id is a primitive int, so this field can never be omitted.
     */
    @FormUrlEncoded
    @POST("api/getMatchFallOfWicketsGraph")
    Call<JsonObject> getMatchFallOfWicketsGraph(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") int matchId);

    /** Shots of a match for the wagon wheel: one team's (or both), one player's when player_id is set. */
    @FormUrlEncoded
    @POST("api/getMatchWagonWheel")
    Call<JsonObject> getMatchWagonWheel(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") int matchId, @Field("team_id") Integer teamId, @Field("player_id") Integer playerId);

    /**
     * Has no fields, whereas getUserPaymentDetails takes a user_id.
     */
    @POST("api/getPaymentDetails")
    Call<JsonObject> getPaymentDetails(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * player_id is an Integer. The seven other filters are Strings, each omitted when null,
     * followed by the paging pair.
     */
    @FormUrlEncoded
    @POST("api/getPlayerAwards")
    Call<JsonObject> getPlayerAwards(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("type") String type, @Field("team_id") String teamId, @Field("series_id") String seriesId, @Field("match_id") String matchId, @Field("club_id") String clubId, @Field("ground_id") String groundId, @Field("tournament_id") String tournamentId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends player_id with next_page and datetime.
     */
    @FormUrlEncoded
    @POST("api/getPlayerBadges")
    Call<JsonObject> getPlayerBadges(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Every filter after player_id is a String, including opponent_id.
     */
    @FormUrlEncoded
    @POST("api/getPlayerBattingInsight")
    Call<JsonObject> getPlayerBattingInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("match_format") String matchFormat, @Field("match_type") String matchType, @Field("season") String season, @Field("innings_type") String inningsType, @Field("title") String title, @Field("opponent_id") String opponentId);

    /**
     * Sends match_id, innings and player_id. getPlayerBowlingMatchData sends the identical form.
     */
    @FormUrlEncoded
    @POST("api/getPlayerBattingMatchData")
    Call<JsonObject> getPlayerBattingMatchData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("innings") Integer innings, @Field("player_id") Integer playerId);

    /**
     * Team and tournament ids each go as a single string, and overs and year are text as well.
     */
    @FormUrlEncoded
    @POST("api/getPlayerBowlingInsight")
    Call<JsonObject> getPlayerBowlingInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("team_ids") String teamIds, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs, @Field("year") String year);

    /**
     * Same three integer fields as getPlayerBattingMatchData.
     */
    @FormUrlEncoded
    @POST("api/getPlayerBowlingMatchData")
    Call<JsonObject> getPlayerBowlingMatchData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("innings") Integer innings, @Field("player_id") Integer playerId);

    /**
     * Single player_id form.
     */
    @FormUrlEncoded
    @POST("api/getPlayerConnections")
    Call<JsonObject> getPlayerConnections(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId);

    /**
     * is_sample and insight_type are Strings next to an Integer player_id.
     */
    @FormUrlEncoded
    @POST("api/getPlayerFaceOffInsight")
    Call<JsonObject> getPlayerFaceOffInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("is_sample") String isSample, @Field("insight_type") String insightType);

    /**
     * Adds opponent_player_id to the filter set. getPlayerFaceOffBowlingInsight sends the
     * identical form.
     */
    @FormUrlEncoded
    @POST("api/getPlayerFaceOffBattingInsight")
    Call<JsonObject> getPlayerFaceOffBattingInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("opponent_player_id") Integer opponentPlayerId, @Field("team_ids") String teamIds, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning);

    /**
     * Same eight fields as getPlayerFaceOffBattingInsight.
     */
    @FormUrlEncoded
    @POST("api/getPlayerFaceOffBowlingInsight")
    Call<JsonObject> getPlayerFaceOffBowlingInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("opponent_player_id") Integer opponentPlayerId, @Field("team_ids") String teamIds, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning);

    /**
     * Adds compare_player_id, overs and year. The bowling and fielding compare calls send the
     * identical form.
     */
    @FormUrlEncoded
    @POST("api/getPlayerCompareBattingInsight")
    Call<JsonObject> getPlayerCompareBattingInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("compare_player_id") Integer comparePlayerId, @Field("team_ids") String teamIds, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs, @Field("year") String year);

    /**
     * Same ten fields as getPlayerCompareBattingInsight.
     */
    @FormUrlEncoded
    @POST("api/getPlayerCompareBowlingInsight")
    Call<JsonObject> getPlayerCompareBowlingInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("compare_player_id") Integer comparePlayerId, @Field("team_ids") String teamIds, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs, @Field("year") String year);

    /**
     * Same ten fields as getPlayerCompareBattingInsight.
     */
    @FormUrlEncoded
    @POST("api/getPlayerCompareFieldingInsight")
    Call<JsonObject> getPlayerCompareFieldingInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("compare_player_id") Integer comparePlayerId, @Field("team_ids") String teamIds, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs, @Field("year") String year);

    /**
     * Single player_id form. getPlayerFilterInsight sends the same form to another path.
     */
    @FormUrlEncoded
    @POST("api/getPlayerFilter")
    Call<JsonObject> getPlayerFilter(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId);

    /**
     * Sends the bowling insight filter set plus next_page and datetime.
     * getBowlingInsightsAllCurrentForm sends the identical form.
     */
    @FormUrlEncoded
    @POST("api/getBattingInsightsAllCurrentForm")
    Call<JsonObject> getBattingInsightsAllCurrentForm(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("team_ids") String teamIds, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs, @Field("year") String year, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Same eleven fields as getBattingInsightsAllCurrentForm.
     */
    @FormUrlEncoded
    @POST("api/getBowlingInsightsAllCurrentForm")
    Call<JsonObject> getBowlingInsightsAllCurrentForm(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("team_ids") String teamIds, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs, @Field("year") String year, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Team version of the form: team_id replaces player_id and there is no team_ids or year field.
     */
    @FormUrlEncoded
    @POST("api/getTeamInsightsAllCurrentForm")
    Call<JsonObject> getTeamInsightsAllCurrentForm(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Same single player_id form as getPlayerFilter.
     */
    @FormUrlEncoded
    @POST("api/getPlayerFilterInsight")
    Call<JsonObject> getPlayerFilterInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId);

    /**
     * match_type is an Integer. The remaining filters, player_id included, are Strings, followed
     * by the paging pair.
     */
    @FormUrlEncoded
    @POST("api/getPlayerMatches")
    Call<JsonObject> getPlayerMatches(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_type") Integer matchType, @Field("team_id") String teamId, @Field("status") String status, @Field("season") String season, @Field("tournament_id") String tournamentId, @Field("search_text") String searchText, @Field("player_id") String playerId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * player_id is an Integer while team_id is a String. Three filter slots and the paging pair
     * follow.
     */
    @FormUrlEncoded
    @POST("api/getPlayerMedia")
    Call<JsonObject> getPlayerMedia(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("team_id") String teamId, @Field("media_type") String mediaType, @Field("sort_order") String sortOrder, @Field("filter_one") String filterOne, @Field("filter_two") String filterTwo, @Field("filter_three") String filterThree, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Single player_id form. getUserProfile sends the same field name to another path.
     */
    @FormUrlEncoded
    @POST("api/getPlayerProfile")
    Call<JsonObject> getPlayerProfile(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId);

    /**
     * Single player_id form, like getPlayerProfile.
     */
    @FormUrlEncoded
    @POST("api/getPlayerProfileInsight")
    Call<JsonObject> getPlayerProfileInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId);

    /**
     * Sends entity_id and a position integer.
     */
    @FormUrlEncoded
    @POST("api/getPlayerProfileMini")
    Call<JsonObject> getPlayerProfileMini(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("entity_id") Integer entityId, @Field("position") Integer position);

    /**
     * Sends user_id rather than player_id.
     */
    @FormUrlEncoded
    @POST("api/getPlayerProgress")
    Call<JsonObject> getPlayerProgress(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("user_id") Integer userId);

    /**
     * Six String filters follow player_id; there are no paging fields.
     */
    @FormUrlEncoded
    @POST("api/getPlayerStats")
    Call<JsonObject> getPlayerStats(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId, @Field("series_filter") String seriesFilter, @Field("team_filter") String teamFilter, @Field("ground_filter") String groundFilter, @Field("format_filter") String formatFilter, @Field("year_filter") String yearFilter, @Field("overs_filter") String oversFilter);

    /**
     * player_id is a String here, while city_id and team_type_id are Longs.
     */
    @FormUrlEncoded
    @POST("api/getPlayerTeam")
    Call<JsonObject> getPlayerTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") String playerId, @Field("city_id") Long cityId, @Field("team_type_id") Long teamTypeId);

    /**
     * The id goes as pk_player_id. Seven text filters come before the paging pair.
     */
    @FormUrlEncoded
    @POST("api/getPlayerTeams")
    Call<JsonObject> getPlayerTeams(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pk_player_id") Integer pkPlayerId, @Field("player_role") String playerRole, @Field("search_text") String searchText, @Field("filter_status") String filterStatus, @Field("filter_format") String filterFormat, @Field("filter_sort") String filterSort, @Field("filter_gender") String filterGender, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Header-only call with an empty body.
     */
    @POST("api/getPopularCricketers")
    Call<JsonObject> getPopularCricketers(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Same three String fields as getOversCommentary.
     */
    @FormUrlEncoded
    @POST("api/getPostMatchScorecardDetail")
    Call<JsonObject> getPostMatchScorecardDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") String matchId, @Field("team_id") String teamId, @Field("inning") String inning);

    /**
     * Single language field.
     */
    @FormUrlEncoded
    @POST("api/getPowerPramoteData")
    Call<JsonObject> getPowerPramoteData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("language") String language);

    /**
     * Single language field, like getPowerPramoteData.
     */
    @FormUrlEncoded
    @POST("api/getPremiumFeatureList")
    Call<JsonObject> getPremiumFeatureList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("language") String language);

    /**
     * Has no fields, so the body is empty.
     */
    @POST("api/getPricingPlans")
    Call<JsonObject> getPricingPlans(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Header-only call, like getPricingPlans.
     */
    @POST("api/getProReasons")
    Call<JsonObject> getProReasons(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends entity_id and ecosystem_type with the paging trio. getRatingInformation sends the
     * first two alone.
     */
    @FormUrlEncoded
    @POST("api/getRatingDetailsInformation")
    Call<JsonObject> getRatingDetailsInformation(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("entity_id") Integer entityId, @Field("ecosystem_type") String ecosystemType, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends the same first two fields as getRatingDetailsInformation, without paging.
     */
    @FormUrlEncoded
    @POST("api/getRatingInformation")
    Call<JsonObject> getRatingInformation(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("entity_id") Integer entityId, @Field("ecosystem_type") String ecosystemType);

    /**
     * Header-only call; clearRecentSearch posts to its own header-only path.
     */
    @POST("api/getRecentSearch")
    Call<JsonObject> getRecentSearch(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Pages with id and datetime plus page_size. feed_id and search_text are Strings.
     */
    @FormUrlEncoded
    @POST("api/getRelatedNewsFeed")
    Call<JsonObject> getRelatedNewsFeed(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("feed_id") String feedId, @Field("search_text") String searchText, @Field("sub_type") String subType, @Field("city_id") Integer cityId, @Field("id") Long id, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends round_id, match_id and tournament_id, each left out when null.
     */
    @FormUrlEncoded
    @POST("api/getRoundWiseTournamentGroups")
    Call<JsonObject> getRoundWiseTournamentGroups(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("round_id") Integer roundId, @Field("match_id") Integer matchId, @Field("tournament_id") Integer tournamentId);

    /**
     * Header-only POST with an empty body.
     */
    @POST("api/getS3Credentials")
    Call<JsonObject> getS3Credentials(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Header-only call, unlike the paged getMySavePostAll.
     */
    @POST("api/getSavedPost")
    Call<JsonObject> getSavedPost(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Single language field.
     */
    @FormUrlEncoded
    @POST("api/getScoreTickerData")
    Call<JsonObject> getScoreTickerData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("language") String language);

    /**
     * Sends an Integer match_id, unlike getMiniScorecard's String pk_match_id.
     */
    @FormUrlEncoded
    @POST("api/getScorecard")
    Call<JsonObject> getScorecard(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends seller_id with the paging trio, the same form as getMyAllPost.
     */
    @FormUrlEncoded
    @POST("api/getSellerActivePost")
    Call<JsonObject> getSellerActivePost(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("seller_id") Integer sellerId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends seller_id alone.
     */
    @FormUrlEncoded
    @POST("api/getSellerProfileForBuyerDetails")
    Call<JsonObject> getSellerProfileForBuyerDetails(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("seller_id") Integer sellerId);

    /**
     * Sends ground_id and service_type_id with the paging pair.
     */
    @FormUrlEncoded
    @POST("api/getServiceMatches")
    Call<JsonObject> getServiceMatches(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("ground_id") Integer groundId, @Field("service_type_id") Integer serviceTypeId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends a type String, while getGroundCities, getShopCities and getCoachingCenterCities take
     * no fields.
     */
    @FormUrlEncoded
    @POST("api/getServicesCities")
    Call<JsonObject> getServicesCities(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("type") String type);

    /**
     * The field name is m_service_id.
     */
    @FormUrlEncoded
    @POST("api/getServicesDetails")
    Call<JsonObject> getServicesDetails(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("m_service_id") Integer mServiceId);

    /**
     * Header-only call with an empty body.
     */
    @POST("api/getShopCities")
    Call<JsonObject> getShopCities(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends a bare id field.
     */
    @FormUrlEncoded
    @POST("api/getSideMenuData")
    Call<JsonObject> getSideMenuData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("id") Integer id);

    /**
     * Sends team_name and city_id like checkSimilarTeamsExists, plus stime, etime and page_size.
     */
    @FormUrlEncoded
    @POST("api/getSimilarTeamsExists")
    Call<JsonObject> getSimilarTeamsExists(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_name") String teamName, @Field("city_id") Integer cityId, @Field("stime") Long stime, @Field("etime") Long etime, @Field("page_size") Integer pageSize);

    /**
     * Posts a caller-built JsonObject. updateSubscriptionPaymentStatus also takes a raw
     * JsonObject.
     */
    @POST("api/getSubscriptionId")
    Call<JsonObject> getSubscriptionId(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject request);

    /**
     * Single match_id form. getLiveSuggestedBattingOrder sends the same form to another path.
     */
    @FormUrlEncoded
    @POST("api/getSuggestedBattingOrder")
    Call<JsonObject> getSuggestedBattingOrder(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single match_id form, like getSuggestedBattingOrder.
     */
    @FormUrlEncoded
    @POST("api/getSuggestedBowlingOrder")
    Call<JsonObject> getSuggestedBowlingOrder(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single language field.
     */
    @FormUrlEncoded
    @POST("api/getSuperSponsorData")
    Call<JsonObject> getSuperSponsorData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("language") String language);

    /**
     * Sends preview_mode and sync_type as integers, whereas syncScoring posts a JsonObject body.
     */
    @FormUrlEncoded
    @POST("api/getSyncScoring")
    Call<JsonObject> getSyncScoring(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("preview_mode") Integer previewMode, @Field("sync_type") Integer syncType);

    /**
     * Single match_id form, while syncScoringAfterEdit posts a JsonObject body.
     */
    @FormUrlEncoded
    @POST("api/getSyncScoringDataForEdit")
    Call<JsonObject> getSyncScoringDataForEdit(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends tournament_id and season_id from Integers here, while getFieldingLeaderboard uses
     * Longs. The team bowling and fielding leaderboards send the identical form.
     */
    @FormUrlEncoded
    @POST("api/getTeamBattingLeaderboard")
    Call<JsonObject> getTeamBattingLeaderboard(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("tournament_id") Integer tournamentId, @Field("extra_filter_two") String extraFilterTwo, @Field("season_id") Integer seasonId, @Field("extra_filter_one") String extraFilterOne, @Field("filter_code") String filterCode, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Same ten fields as getTeamBattingLeaderboard.
     */
    @FormUrlEncoded
    @POST("api/getTeamBowlingLeaderboard")
    Call<JsonObject> getTeamBowlingLeaderboard(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("tournament_id") Integer tournamentId, @Field("extra_filter_two") String extraFilterTwo, @Field("season_id") Integer seasonId, @Field("extra_filter_one") String extraFilterOne, @Field("filter_code") String filterCode, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Same ten fields as getTeamBattingLeaderboard.
     */
    @FormUrlEncoded
    @POST("api/getTeamFieldingLeaderboard")
    Call<JsonObject> getTeamFieldingLeaderboard(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("tournament_id") Integer tournamentId, @Field("extra_filter_two") String extraFilterTwo, @Field("season_id") Integer seasonId, @Field("extra_filter_one") String extraFilterOne, @Field("filter_code") String filterCode, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * The Integer argument is sent under the field name parse_int, the same name that
     * getTeamMatches, getTeamMedia, getTeamStats and leftTeam use.
     */
    @FormUrlEncoded
    @POST("api/getTeamFilter")
    Call<JsonObject> getTeamFilter(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("parse_int") Integer parseInt);

    /**
     * Sends a type String. getTournamentGallery sends the same form.
     */
    @FormUrlEncoded
    @POST("api/getTeamGallery")
    Call<JsonObject> getTeamGallery(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("type") String type);

    /**
     * Sends parse_int, four String filters and the paging pair.
     */
    @FormUrlEncoded
    @POST("api/getTeamMatches")
    Call<JsonObject> getTeamMatches(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("parse_int") Integer parseInt, @Field("status") String status, @Field("season") String season, @Field("tournament_id") String tournamentId, @Field("search_text") String searchText, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends parse_int, media_type, sort_order, two filter slots and the paging pair.
     */
    @FormUrlEncoded
    @POST("api/getTeamMedia")
    Call<JsonObject> getTeamMedia(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("parse_int") Integer parseInt, @Field("media_type") String mediaType, @Field("sort_order") String sortOrder, @Field("filter_one") String filterOne, @Field("filter_two") String filterTwo, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * All five values are Strings, so each filter travels as one text value.
     */
    @FormUrlEncoded
    @POST("api/getTeamMember")
    Call<JsonObject> getTeamMember(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") String teamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type_ids") String ballTypeIds, @Field("inning_ids") String inningIds, @Field("overs_ids") String oversIds);

    /**
     * pkteam_id is a String. page_size is the only paging field, with no cursor.
     */
    @FormUrlEncoded
    @POST("api/getTeamPlayer")
    Call<JsonObject> getTeamPlayer(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pkteam_id") String pkteamID, @Field("page_size") Integer pageSize);

    /**
     * entity_id is a String and arrange_match_id an Integer.
     */
    @FormUrlEncoded
    @POST("api/getTeamProfileInfo")
    Call<JsonObject> getTeamProfileInfo(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("entity_id") String entityId, @Field("arrange_match_id") Integer arrangeMatchId);

    /**
     * Sends team_id and tournament_ids as Strings. getTeamProfileInsightStat and getTeamInsights
     * send the same two fields.
     */
    @FormUrlEncoded
    @POST("api/getTeamProfileInsight")
    Call<JsonObject> getTeamProfileInsight(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") String teamId, @Field("tournament_ids") String tournamentIds);

    /**
     * Same two String fields as getTeamProfileInsight.
     */
    @FormUrlEncoded
    @POST("api/getTeamProfileInsightStat")
    Call<JsonObject> getTeamProfileInsightStat(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") String teamId, @Field("tournament_ids") String tournamentIds);

    /**
     * Sends Integer team_id and compare_team_id with four text filters. Every comparison call down
     * to getHighestPartnershipComparison sends this exact form.
     */
    @FormUrlEncoded
    @POST("api/getTeamOverAllComparison")
    Call<JsonObject> getTeamOverAllComparison(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same eight fields as getTeamOverAllComparison; only the path changes.
     */
    @FormUrlEncoded
    @POST("api/getTeamFaceOff")
    Call<JsonObject> getTeamFaceOff(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same eight fields as getTeamOverAllComparison.
     */
    @FormUrlEncoded
    @POST("api/getTeamCurrentFormComparison")
    Call<JsonObject> getTeamCurrentFormComparison(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same eight fields as getTeamOverAllComparison.
     */
    @FormUrlEncoded
    @POST("api/getTeamTossComparison")
    Call<JsonObject> getTeamTossComparison(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same eight fields as getTeamOverAllComparison.
     */
    @FormUrlEncoded
    @POST("api/getAvgRunsScoredComparison")
    Call<JsonObject> getAvgRunsScoredComparison(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same eight fields as getTeamOverAllComparison. getTeamTypesOfRunsGivenComparison follows
     * with the same form.
     */
    @FormUrlEncoded
    @POST("api/getTeamTypesOfRunsScoredComparison")
    Call<JsonObject> getTeamTypesOfRunsScoredComparison(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same eight fields as getTeamOverAllComparison.
     */
    @FormUrlEncoded
    @POST("api/getTeamTypesOfRunsGivenComparison")
    Call<JsonObject> getTeamTypesOfRunsGivenComparison(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same eight fields as getTeamOverAllComparison.
     */
    @FormUrlEncoded
    @POST("api/getTeamExtrasComparison")
    Call<JsonObject> getTeamExtrasComparison(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same eight fields as getTeamOverAllComparison.
     */
    @FormUrlEncoded
    @POST("api/getTeamTopBatsmanComparison")
    Call<JsonObject> getTeamTopBatsmanComparison(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same eight fields as getTeamOverAllComparison.
     */
    @FormUrlEncoded
    @POST("api/getTeamTopBowlerComparison")
    Call<JsonObject> getTeamTopBowlerComparison(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same eight fields as getTeamOverAllComparison.
     */
    @FormUrlEncoded
    @POST("api/getHighestPartnershipComparison")
    Call<JsonObject> getHighestPartnershipComparison(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") Integer teamId, @Field("compare_team_id") Integer compareTeamId, @Field("tournament_ids") String tournamentIds, @Field("ball_type") String ballType, @Field("match_inning") String matchInning, @Field("overs") String overs);

    /**
     * Same two String fields as getTeamProfileInsight.
     */
    @FormUrlEncoded
    @POST("api/getTeamInsights")
    Call<JsonObject> getTeamInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("team_id") String teamId, @Field("tournament_ids") String tournamentIds);

    /**
     * Sends parse_int with four text slots, filter_a to filter_d.
     */
    @FormUrlEncoded
    @POST("api/getTeamStats")
    Call<JsonObject> getTeamStats(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("parse_int") Integer parseInt, @Field("filter_a") String filterA, @Field("filter_b") String filterB, @Field("filter_c") String filterC, @Field("filter_d") String filterD);

    /**
     * Sends both city_id and city_name, each omitted when null, plus the paging pair.
     */
    @FormUrlEncoded
    @POST("api/getTeamsAroundYou")
    Call<JsonObject> getTeamsAroundYou(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("city_id") Integer cityId, @Field("city_name") String cityName, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends tournament_id alone, whereas getBoundaryData adds selected_team_id.
     */
    @FormUrlEncoded
    @POST("api/getTeamsBoundaryData")
    Call<JsonObject> getTeamsBoundaryData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Single match_id form. getTopThreeBowlingPerformance sends the same form.
     */
    @FormUrlEncoded
    @POST("api/getTopThreeBattingPerformance")
    Call<JsonObject> getTopThreeBattingPerformance(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Same single match_id form as getTopThreeBattingPerformance.
     */
    @FormUrlEncoded
    @POST("api/getTopThreeBowlingPerformance")
    Call<JsonObject> getTopThreeBowlingPerformance(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Same filter and paging form as getMyTournament.
     */
    @FormUrlEncoded
    @POST("api/getTournament")
    Call<JsonObject> getTournament(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("filter_id") String filterId, @Field("filter_name") String filterName, @Field("filter_type") String filterType, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends tour_id, not tournament_id, with a Long last_update_date.
     */
    @FormUrlEncoded
    @POST("api/getTournamentAddSponsorsList")
    Call<JsonObject> getTournamentAddSponsorsList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tour_id") Integer tourId, @Field("last_update_date") Long lastUpdateDate);

    /**
     * Header-only call with an empty body.
     */
    @POST("api/getTournamentByScorer")
    Call<JsonObject> getTournamentByScorer(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Single tournament_id form.
     */
    @FormUrlEncoded
    @POST("api/getTournamentDetail")
    Call<JsonObject> getTournamentDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Sends an Integer type with data_type text.
     */
    @FormUrlEncoded
    @POST("api/getTournamentFilterData")
    Call<JsonObject> getTournamentFilterData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("type") Integer type, @Field("data_type") String dataType);

    /**
     * Sends a type string only, like getTeamGallery.
     */
    @FormUrlEncoded
    @POST("api/getTournamentGallery")
    Call<JsonObject> getTournamentGallery(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("type") String type);

    /**
     * Sends tournament_id with team_id, while generateNrr posts a body object.
     */
    @FormUrlEncoded
    @POST("api/getTournamentGroupStandingsForNrr")
    Call<JsonObject> getTournamentGroupStandingsForNrr(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("team_id") Integer teamId);

    /**
     * Single tournament_id form. addTournamentGroup and removeGroupFromTournament are the group
     * writes.
     */
    @FormUrlEncoded
    @POST("api/getTournamentGroups")
    Call<JsonObject> getTournamentGroups(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Sends tournament_id with the paging pair. setTournamentHeroes writes through a body object.
     */
    @FormUrlEncoded
    @POST("api/getTournamentHeroes")
    Call<JsonObject> getTournamentHeroes(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends the paging trio only.
     */
    @FormUrlEncoded
    @POST("api/getTournamentInsightHistory")
    Call<JsonObject> getTournamentInsightHistory(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Single tournament_id form. getTournamentGroundInsightsData adds ground_id and type.
     */
    @FormUrlEncoded
    @POST("api/getTournamentInsightsGroundData")
    Call<JsonObject> getTournamentInsightsGroundData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Sends tournament_id, ground_id and a type text.
     */
    @FormUrlEncoded
    @POST("api/getTournamentGroundInsightsData")
    Call<JsonObject> getTournamentGroundInsightsData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("ground_id") Integer groundId, @Field("type") String type);

    /**
     * Single tournament_id form.
     */
    @FormUrlEncoded
    @POST("api/getTournamentLeaderboardHeroes")
    Call<JsonObject> getTournamentLeaderboardHeroes(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Sends tournament_id with the paging trio.
     */
    @FormUrlEncoded
    @POST("api/getTournamentMedia")
    Call<JsonObject> getTournamentMedia(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * association_id is a String while tournament_id is an Integer.
     */
    @FormUrlEncoded
    @POST("api/getTournamentNews")
    Call<JsonObject> getTournamentNews(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("association_id") String associationId, @Field("tournament_id") Integer tournamentId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends an official_type integer. searchMatchOfficials sends the same field with search text.
     */
    @FormUrlEncoded
    @POST("api/getTournamentOfficials")
    Call<JsonObject> getTournamentOfficials(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("official_type") Integer officialType);

    /**
     * Same single tournament_id form as getAllRounds.
     */
    @FormUrlEncoded
    @POST("api/getTournamentRound")
    Call<JsonObject> getTournamentRound(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Single tournament_id form. enableTournamentSharePin writes through a JsonObject.
     */
    @FormUrlEncoded
    @POST("api/getTournamentSharePin")
    Call<JsonObject> getTournamentSharePin(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Sends ad_id, a type text and an integer count.
     */
    @FormUrlEncoded
    @POST("api/getTournamentSponsorViewerCount")
    Call<JsonObject> getTournamentSponsorViewerCount(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("ad_id") Integer adID, @Field("type") String type, @Field("count") Integer count);

    /**
     * Single tournament_id form.
     */
    @FormUrlEncoded
    @POST("api/getTournamentSponsorsList")
    Call<JsonObject> getTournamentSponsorsList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Single tournament_id form.
     */
    @FormUrlEncoded
    @POST("api/getTournamentStandings")
    Call<JsonObject> getTournamentStandings(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Single tournament_id form. getTournamentTeams adds paging.
     */
    @FormUrlEncoded
    @POST("api/getTournamentTeam")
    Call<JsonObject> getTournamentTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId);

    /**
     * Sends tournament_id with the paging trio.
     */
    @FormUrlEncoded
    @POST("api/getTournamentTeams")
    Call<JsonObject> getTournamentTeams(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Only an Integer type is sent; this form has no tournament_id field.
     */
    @FormUrlEncoded
    @POST("api/getTournamentTeamsGroupWise")
    Call<JsonObject> getTournamentTeamsGroupWise(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("type") Integer type);

    /**
     * Same pkteam_id1 and pkteam_id pair as checkIsChallengeActive.
     */
    @FormUrlEncoded
    @POST("api/getUpcomingMatchByTeam")
    Call<JsonObject> getUpcomingMatchByTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pkteam_id1") Integer pkteamID1, @Field("pkteam_id") Integer pkteamID);

    /**
     * Single integer match_id form.
     */
    @FormUrlEncoded
    @POST("api/getUpcomingMatchDetail")
    Call<JsonObject> getUpcomingMatchDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single integer match_id form.
     */
    @FormUrlEncoded
    @POST("api/getLiveMatchDetail")
    Call<JsonObject> getLiveMatchDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single integer match_id form.
     */
    @FormUrlEncoded
    @POST("api/getLiveActualBattingOrder")
    Call<JsonObject> getLiveActualBattingOrder(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single match_id form, like getSuggestedBattingOrder.
     */
    @FormUrlEncoded
    @POST("api/getLiveSuggestedBattingOrder")
    Call<JsonObject> getLiveSuggestedBattingOrder(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single match_id form, like getSuggestedBowlingOrder.
     */
    @FormUrlEncoded
    @POST("api/getLiveSuggestedBowlingOrder")
    Call<JsonObject> getLiveSuggestedBowlingOrder(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single integer match_id form.
     */
    @FormUrlEncoded
    @POST("api/getOverWiseRunComparision")
    Call<JsonObject> getOverWiseRunComparision(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single integer match_id form.
     */
    @FormUrlEncoded
    @POST("api/getTargetScore")
    Call<JsonObject> getTargetScore(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single integer match_id form.
     */
    @FormUrlEncoded
    @POST("api/getUpcomingMatchInfo")
    Call<JsonObject> getUpcomingMatchInfo(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends match_id from a String here, unlike the neighbouring upcoming-match calls.
     */
    @FormUrlEncoded
    @POST("api/getUpcomingMatchScorecard")
    Call<JsonObject> getUpcomingMatchScorecard(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") String matchId);

    /**
     * Single integer match_id form.
     */
    @FormUrlEncoded
    @POST("api/getUpcomingMatchTossInsights")
    Call<JsonObject> getUpcomingMatchTossInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends user_id.
     */
    @FormUrlEncoded
    @POST("api/getUserPaymentDetails")
    Call<JsonObject> getUserPaymentDetails(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("user_id") Integer userId);

    /**
     * Sends player_id, as getPlayerProfile does.
     */
    @FormUrlEncoded
    @POST("api/getUserProfile")
    Call<JsonObject> getUserProfile(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("player_id") Integer playerId);

    /**
     * Sends the paging trio only.
     */
    @FormUrlEncoded
    @POST("api/getVideoAnalysisList")
    Call<JsonObject> getVideoAnalysisList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends file_name, content_type and upload_type_id as a form. saveVideoUploadData sends an
     * upload_type_id too, but as a query parameter.
     */
    @FormUrlEncoded
    @POST("api/getVideoUploadUrl")
    Call<JsonObject> getVideoUploadUrl(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("file_name") String fileName, @Field("content_type") String contentType, @Field("upload_type_id") Integer uploadTypeId);

    /**
     * Sends language_code, like getMatchInsightsFaqs.
     */
    @FormUrlEncoded
    @POST("api/getWhatsIncluded")
    Call<JsonObject> getWhatsIncluded(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("language_code") String languageCode);

    /**
     * Single integer match_id form.
     */
    @FormUrlEncoded
    @POST("api/getWicketTackingBowlers")
    Call<JsonObject> getWicketTackingBowlers(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Single language field.
     */
    @FormUrlEncoded
    @POST("api/getYourAppData")
    Call<JsonObject> getYourAppData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("language") String language);

    /**
     * Single language field.
     */
    @FormUrlEncoded
    @POST("api/getYourNewsData")
    Call<JsonObject> getYourNewsData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("language") String language);

    /**
     * Body is a GiveRating object, whereas updateRating sends a JsonObject with ids in the query.
     */
    @POST("api/giveRate")
    Call<JsonObject> giveRate(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body GiveRating giveRating);

    /**
     * Sends constraint and type as text with the paging pair. globalSearchWithoutKeyWord drops the
     * constraint field.
     */
    @FormUrlEncoded
    @POST("api/globalSearch")
    Call<JsonObject> globalSearch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("constraint") String constraint, @Field("type") String type, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Same form as globalSearch without the constraint field.
     */
    @FormUrlEncoded
    @POST("api/globalSearchWithoutKeyWord")
    Call<JsonObject> globalSearchWithoutKeyWord(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("type") String type, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends a GroundRegistrationRequest body. updateGroundDetail reuses the type.
     */
    @POST("api/groundRegistration")
    Call<JsonObject> groundRegistration(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body GroundRegistrationRequest groundRequest);

    /**
     * Sends mobile and msg as text. Form encoding escapes spaces and symbols in msg.
     */
    @FormUrlEncoded
    @POST("api/inviteContact")
    Call<JsonObject> inviteContact(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("mobile") String mobile, @Field("msg") String msg);

    /**
     * Sends the Integer under the field name parse_int.
     */
    @FormUrlEncoded
    @POST("api/leftTeam")
    Call<JsonObject> leftTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("parse_int") Integer parseInt);

    /**
     * Caller-built JsonObject body.
     */
    @POST("api/mapRoundsGroupsToMatch")
    Call<JsonObject> mapRoundsGroupsToMatch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject reqObj);

    /**
     * Caller-built JsonObject body.
     */
    @POST("api/markPostAsSold")
    Call<JsonObject> markPostAsSold(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject jsonObject);

    /**
     * Sends search_str with an Integer sub_category_master_id and the paging pair.
     */
    @FormUrlEncoded
    @POST("api/marketSearch")
    Call<JsonObject> marketSearch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("search_str") String searchStr, @Field("sub_category_master_id") Integer subCategoryMasterId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Sends a MatchPauseRequest body, while matchResume uses the shared CheckUserTokenRequest.
     */
    @POST("api/matchPause")
    Call<JsonObject> matchPause(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body MatchPauseRequest setMatchStartInningRequest);

    /**
     * Uses the shared CheckUserTokenRequest body.
     */
    @POST("api/matchResume")
    Call<JsonObject> matchResume(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CheckUserTokenRequest request);

    /**
     * Takes no headers. Sends session_id with next_page, datetime, last_sync_time, page_size and a
     * filter text, each omitted when null.
     */
    @FormUrlEncoded
    @POST("api/metadata")
    Call<JsonObject> metadata(@Field("session_id") String sessionId, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("last_sync_time") Long lastSyncTime, @Field("page_size") Integer pageSize, @Field("filter") String filter);

    /**
     * Sends device-id only, with an empty body.
     */
    @POST("api/metadataCountry")
    Call<JsonObject> metadataCountry(@Header("device-id") String deviceId);

    /**
     * Sends a ReadNotificationRequest body, while deleteNotification uses a form id.
     */
    @POST("api/readNotification")
    Call<JsonObject> readNotification(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body ReadNotificationRequest request);

    /**
     * Same arrange_match_id form as acceptChallenge.
     */
    @FormUrlEncoded
    @POST("api/rejectChallenge")
    Call<JsonObject> rejectChallenge(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("arrange_match_id") Integer arrangeMatchId);

    /**
     * Sends academy_id from a String here, while getAcademyCoaches sends it from an Integer.
     */
    @FormUrlEncoded
    @POST("api/removeAcademy")
    Call<JsonObject> removeAcademy(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("academy_id") String academyId);

    /**
     * Sends coach_id as a String.
     */
    @FormUrlEncoded
    @POST("api/removeCoachFromAcademy")
    Call<JsonObject> removeCoachFromAcademy(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("coach_id") String coachId);

    /**
     * Sends a PlayerIdRequest body, the type shared with followPlayer and unFollowPlayer.
     */
    @POST("api/removeCricketerYouMayKnow")
    Call<JsonObject> removeCricketerYouMayKnow(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body PlayerIdRequest playerIdRequest);

    /**
     * Sends tournament_team_id as a String.
     */
    @FormUrlEncoded
    @POST("api/removeGroupFromTournament")
    Call<JsonObject> removeGroupFromTournament(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_team_id") String tournamentTeamId);

    /**
     * Single integer market_place_id form.
     */
    @FormUrlEncoded
    @POST("api/removeMarketPlacePost")
    Call<JsonObject> removeMarketPlacePost(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("market_place_id") Integer marketPlaceId);

    /**
     * Sends match_id with a bare id field.
     */
    @FormUrlEncoded
    @POST("api/removeMatchOfficial")
    Call<JsonObject> removeMatchOfficial(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("id") Integer id);

    /**
     * Single tournament_official_id form.
     */
    @FormUrlEncoded
    @POST("api/removeOfficialFromTournament")
    Call<JsonObject> removeOfficialFromTournament(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_official_id") Integer tournamentOfficialId);

    /**
     * Sends media_id as a String. The ground and shop photo removals send the same field.
     */
    @FormUrlEncoded
    @POST("api/removePhotoFromAcademy")
    Call<JsonObject> removePhotoFromAcademy(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("media_id") String mediaId);

    /**
     * Same media_id String form as removePhotoFromAcademy.
     */
    @FormUrlEncoded
    @POST("api/removePhotoFromGround")
    Call<JsonObject> removePhotoFromGround(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("media_id") String mediaId);

    /**
     * Sends image_id rather than media_id.
     */
    @FormUrlEncoded
    @POST("api/removePhotoFromPost")
    Call<JsonObject> removePhotoFromPost(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("image_id") String imageId);

    /**
     * Same media_id String form as removePhotoFromAcademy.
     */
    @FormUrlEncoded
    @POST("api/removePhotoFromShop")
    Call<JsonObject> removePhotoFromShop(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("media_id") String mediaId);

    /**
     * Same three fields as AddPlayerInPlayingSquad, without is_substitute.
     */
    @FormUrlEncoded
    @POST("api/removePlayerFromPlayingSquad")
    Call<JsonObject> removePlayerFromPlayingSquad(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("team_id") Integer teamId, @Field("pk_player_id") Integer pkPlayerId);

    /**
     * Sends a RemovePlayerFromTeamRequest body.
     */
    @POST("api/removePlayerFromTeam")
    Call<JsonObject> removePlayerFromTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body RemovePlayerFromTeamRequest teamPlayer);

    /**
     * Sends only pk_match_id, while removePlayerFromPlayingSquad also names a team and a player.
     */
    @FormUrlEncoded
    @POST("api/removePlayingSquad")
    Call<JsonObject> removePlayingSquad(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pk_match_id") Integer pkMatchId);

    /**
     * The Integer is sent as the form field device_id1, separate from the device-id header.
     */
    @FormUrlEncoded
    @POST("api/removeRegisteredDevice")
    Call<JsonObject> removeRegisteredDevice(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("device_id1") Integer deviceId1);

    /**
     * Sends tournament_id and team_id as integers.
     */
    @FormUrlEncoded
    @POST("api/removeTeamFromTournament")
    Call<JsonObject> removeTeamFromTournament(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("tournament_id") Integer tournamentId, @Field("team_id") Integer teamId);

    /**
     * The body type is written with its full package name rather than imported.
     */
    @POST("api/uploadContacts")
    Call<JsonObject> uploadContacts(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body com.norvirex.norvirex.api.request.UploadContactRequest request);

    /**
     * Header-only call with an empty body; uploadContacts is the matching body write.
     */
    @POST("api/removeUploadedContacts")
    Call<JsonObject> removeUploadedContacts(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends pk_video_id as an integer.
     */
    @FormUrlEncoded
    @POST("api/removeVideo")
    Call<JsonObject> removeVideo(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("pk_video_id") Integer pkVideoId);

    /**
     * Caller-built JsonObject body.
     */
    @POST("api/reportMatchFake")
    Call<JsonObject> reportMatchFake(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject apiParam);

    /**
     * Sends device-id only. The ResendOtpRequest body carries the rest, as the body of verifyOtp
     * does.
     */
    @POST("api/resendOtp")
    Call<JsonObject> resendOtp(@Header("device-id") String deviceId, @Body ResendOtpRequest resendOtpRequest);

    /**
     * Multipart request: the two ids go in the URL query, three named RequestBody parts carry the
     * values, and the file goes as an unnamed part. A null query value or part is skipped.
     */
    @Multipart
    @POST("api/saveVideoUploadData")
    Call<JsonObject> saveVideoUploadData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Query("upload_source_id") Integer uploadSourceId, @Query("upload_type_id") Integer uploadTypeId, @Part("video_url_body") RequestBody videoUrlBody, @Part("is_portrait_body") RequestBody isPortraitBody, @Part("video_type") RequestBody videoType, @Part MultipartBody.Part filePart);

    /**
     * Sends player_search_text with association_id and the paging trio.
     */
    @FormUrlEncoded
    @POST("api/searchPlayerAssociation")
    Call<JsonObject> searchPlayerAssociation(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("association_id") String associationId, @Field("player_search_text") String playerSearchText, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Sends search_text with an official_type integer and the paging pair.
     */
    @FormUrlEncoded
    @POST("api/searchMatchOfficials")
    Call<JsonObject> searchMatchOfficials(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("search_text") String searchText, @Field("official_type") Integer officialType, @Field("next_page") Long nextPage, @Field("datetime") Long datetime);

    /**
     * Same shape as searchPlayerAssociation, with team_search_text.
     */
    @FormUrlEncoded
    @POST("api/searchTeamAssociation")
    Call<JsonObject> searchTeamAssociation(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("association_id") String associationId, @Field("team_search_text") String teamSearchText, @Field("next_page") Long nextPage, @Field("datetime") Long datetime, @Field("page_size") Integer pageSize);

    /**
     * Paging uses from_id with datetime, and the search text goes under edttoolsearch.
     */
    @FormUrlEncoded
    @POST("api/searchTeamForArrangeMatch")
    Call<JsonObject> searchTeamForArrangeMatch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("edttoolsearch") String edttoolsearch, @Field("from_id") Long fromId, @Field("datetime") Long datetime);

    /**
     * Reuses the SigninRequest body type that signin sends, but also carries the access-token
     * header.
     */
    @POST("api/sendOTPToPlayer")
    Call<JsonObject> sendOTPToPlayer(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body SigninRequest signinRequest);

    /**
     * Sends a ServicesContactLogRequest body.
     */
    @POST("api/servicesContactLog")
    Call<JsonObject> servicesContactLog(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body ServicesContactLogRequest request);

    /**
     * Caller-built JsonObject body.
     */
    @POST("api/setAdSponsorImpression")
    Call<JsonObject> setAdSponsorImpression(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject request);

    /**
     * Sends a SetGroundLatLongRequest body, while checkGroundLatLong queries by fk_ground_id.
     */
    @POST("api/setGroundLatLong")
    Call<JsonObject> setGroundLatLong(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body SetGroundLatLongRequest request);

    /**
     * Caller-built JsonObject body.
     */
    @POST("api/setInterestedPremiumFeatureList")
    Call<JsonObject> setInterestedPremiumFeatureList(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject params);

    /**
     * Caller-built JsonObject body, whereas setNewsfeedClickView sends a JsonArray.
     */
    @POST("api/setMarketPlaceClickView")
    Call<JsonObject> setMarketPlaceClickView(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject requestObject);

    /**
     * Sends id and action as Strings. setMarketPlaceFeedLike sends the same two fields.
     */
    @FormUrlEncoded
    @POST("api/setMarketPlaceFeedBookMark")
    Call<JsonObject> setMarketPlaceFeedBookMark(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("id") String id, @Field("action") String action);

    /**
     * Same id and action form as setMarketPlaceFeedBookMark.
     */
    @FormUrlEncoded
    @POST("api/setMarketPlaceFeedLike")
    Call<JsonObject> setMarketPlaceFeedLike(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("id") String id, @Field("action") String action);

    /**
     * Sends a SetMatchEndRequest body.
     */
    @POST("api/setMatchEnd")
    Call<JsonObject> setMatchEnd(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body SetMatchEndRequest params);

    /**
     * Shares SetMatchStartInningRequest with setMatchStartInning; only the path differs.
     */
    @POST("api/setMatchEndInning")
    Call<JsonObject> setMatchEndInning(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body SetMatchStartInningRequest setMatchStartInningRequest);

    /**
     * Sends a SetMatchOfficialRequest body.
     */
    @POST("api/setMatchOfficial")
    Call<JsonObject> setMatchOfficial(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body SetMatchOfficialRequest setMatchOfficialRequest);

    /**
     * Same body type as setMatchEndInning.
     */
    @POST("api/setMatchStartInning")
    Call<JsonObject> setMatchStartInning(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body SetMatchStartInningRequest setMatchStartInningRequest);

    /**
     * Header-only call with an empty body.
     */
    @POST("api/setNewlyBadgesView")
    Call<JsonObject> setNewlyBadgesView(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends feed_id and action as Strings. setNewsFeedLike sends the same two fields.
     */
    @FormUrlEncoded
    @POST("api/setNewsFeedBookmark")
    Call<JsonObject> setNewsFeedBookmark(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("feed_id") String feedId, @Field("action") String action);

    /**
     * Same feed_id and action form as setNewsFeedBookmark.
     */
    @FormUrlEncoded
    @POST("api/setNewsFeedLike")
    Call<JsonObject> setNewsFeedLike(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("feed_id") String feedId, @Field("action") String action);

    /**
     * The only call here with a JsonArray body, so one request can carry many entries.
     */
    @POST("api/setNewsfeedClickView")
    Call<JsonObject> setNewsfeedClickView(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonArray reqObj);

    /**
     * Takes a JsonObject body, not the array that setNewsfeedClickView takes.
     */
    @POST("api/setSponsoredNewsfeedClickView")
    Call<JsonObject> setSponsoredNewsfeedClickView(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject request);

    /**
     * Sends a SetTournametAsFavoriteRequest body.
     */
    @POST("api/setTournamentAsFavorite")
    Call<JsonObject> setTournamentAsFavorite(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body SetTournametAsFavoriteRequest request);

    /**
     * Sends a SetTournamentHeroRequest body.
     */
    @POST("api/setTournamentHeroes")
    Call<JsonObject> setTournamentHeroes(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body SetTournamentHeroRequest request);

    /**
     * Caller-built JsonObject body, unlike the typed request of setMatchOfficial.
     */
    @POST("api/setTournamentMatchOfficial")
    Call<JsonObject> setTournamentMatchOfficial(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject jsonObject);

    /**
     * Sends a SigninPinRequest body with both headers. signinWithPin sends the same type with
     * device-id only.
     */
    @POST("api/setUserPin")
    Call<JsonObject> setUserPin(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body SigninPinRequest request);

    /**
     * Sends rating_selected and msg as text.
     */
    @FormUrlEncoded
    @POST("api/setUserRattingForApp")
    Call<JsonObject> setUserRattingForApp(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("rating_selected") String ratingSelected, @Field("msg") String msg);

    /**
     * Sends a ShopRegistrationRequest body. updateShopDetail reuses the type.
     */
    @POST("api/shopRegistration")
    Call<JsonObject> shopRegistration(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body ShopRegistrationRequest request);

    /**
     * Header-only call with an empty body.
     */
    @POST("api/signOut")
    Call<JsonObject> signOut(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Header-only call with an empty body, like signOut.
     */
    @POST("api/signOutAllDevices")
    Call<JsonObject> signOutAllDevices(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Sends device-id only, with a SigninRequest body. sendOTPToPlayer reuses this type.
     */
    @POST("api/signin")
    Call<JsonObject> signin(@Header("device-id") String deviceId, @Body SigninRequest signinRequest);

    /**
     * Posts the Truecaller SDK's TrueProfile object directly as the body.
     */
    @POST("api/signinTruecaller")
    Call<JsonObject> signinTruecaller(@Header("device-id") String deviceId, @Body TrueProfile profile);

    /**
     * Sends device-id only, with a JsonObject body.
     */
    @POST("api/signinWithFBAccountKit")
    Call<JsonObject> signinWithFBAccountKit(@Header("device-id") String deviceId, @Body JsonObject params);

    /**
     * Sends device-id only, with the same SigninPinRequest type as setUserPin.
     */
    @POST("api/signinWithPin")
    Call<JsonObject> signinWithPin(@Header("device-id") String deviceId, @Body SigninPinRequest signinPinRequest);

    /**
     * Caller-built JsonObject body, whereas enableDisableBonusPoint uses form fields.
     */
    @POST("api/submitBonusPoint")
    Call<JsonObject> submitBonusPoint(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject jo);

    /**
     * Caller-built JsonObject body.
     */
    @POST("api/submitProSuveyData")
    Call<JsonObject> submitProSuveyData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject apiParam);

    /**
     * Caller-built JsonObject body, while getQuizDetail reads through form fields.
     */
    @POST("api/submitQuizData")
    Call<JsonObject> submitQuizData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject jsonObject);

    /**
     * Sends an Integer quiz_id with a String newsfeed_id.
     */
    @FormUrlEncoded
    @POST("api/getQuizDetail")
    Call<JsonObject> getQuizDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("quiz_id") Integer quizId, @Field("newsfeed_id") String newsfeedId);

    /**
     * Same shape as getQuizDetail, with poll_id.
     */
    @FormUrlEncoded
    @POST("api/getPollDetail")
    Call<JsonObject> getPollDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("poll_id") Integer pollId, @Field("newsfeed_id") String newsfeedId);

    /**
     * Sends a JsonObject body, while getSyncScoring reads through form fields.
     */
    @POST("api/syncScoring")
    Call<JsonObject> syncScoring(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject syncRequest);

    /**
     * Takes a JsonObject body, the same kind of call as syncScoring on another path.
     */
    @POST("api/syncScoringAfterEdit")
    Call<JsonObject> syncScoringAfterEdit(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject syncRequest);

    /**
     * Caller-built JsonObject body.
     */
    @POST("api/syncVideoData")
    Call<JsonObject> syncVideoData(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject jsonObj);

    /**
     * Sends a TournamentRegistrationRequest body.
     */
    @POST("api/tournamentRegistration")
    Call<JsonObject> tournamentRegistration(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body TournamentRegistrationRequest tournamentRegistrationRequest);

    /**
     * Sends a PlayerIdRequest body, the type shared with followPlayer.
     */
    @POST("api/unFollowPlayer")
    Call<JsonObject> unFollowPlayer(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body PlayerIdRequest request);

    /**
     * Header-only call with an empty body.
     */
    @POST("api/unlock15DayTrial")
    Call<JsonObject> unlock15DayTrial(@Header("device-id") String deviceId, @Header("access-token") String authToken);

    /**
     * Same AcademyRegistrationRequest type as academyRegistration.
     */
    @POST("api/updateAcademyDetail")
    Call<JsonObject> updateAcademyDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AcademyRegistrationRequest request);

    /**
     * device_udid is a form field, separate from the device-id header.
     */
    @FormUrlEncoded
    @POST("api/updateAppVersion")
    Call<JsonObject> updateAppVersion(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("device_udid") String deviceUdid, @Field("version_name") String versionName);

    /**
     * Same body type as addCoachToAcademy.
     */
    @POST("api/updateCoachDetail")
    Call<JsonObject> updateCoachDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddCoachToAcademyRequest coachToAcademyRequest);

    /**
     * Sends a type text with user_coupon_mapping_id.
     */
    @FormUrlEncoded
    @POST("api/updateCouponDetails")
    Call<JsonObject> updateCouponDetails(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("type") String type, @Field("user_coupon_mapping_id") Integer userCouponMappingId);

    /**
     * Sends academy_id with an entity_type text.
     */
    @FormUrlEncoded
    @POST("api/updateEcoSystemForPublish")
    Call<JsonObject> updateEcoSystemForPublish(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("academy_id") Integer academyId, @Field("entity_type") String entityType);

    /**
     * Same GroundRegistrationRequest type as groundRegistration.
     */
    @POST("api/updateGroundDetail")
    Call<JsonObject> updateGroundDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body GroundRegistrationRequest groundRequest);

    /**
     * Sends an UpdatePaymentRequestKt body, the type shared with updatePaymentStatus.
     */
    @POST("api/updateMarketPlacePaymentStatus")
    Call<JsonObject> updateMarketPlacePaymentStatus(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdatePaymentRequestKt paymentRequest);

    /**
     * Same body type as addMarketPlacePost.
     */
    @POST("api/updateMarketPlacePost")
    Call<JsonObject> updateMarketPlacePost(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddMarketPlaceDateRequestKt addPostRequest);

    /**
     * Same CreateMatchRequest type as createMatch.
     */
    @POST("api/updateMatch")
    Call<JsonObject> updateMatch(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body CreateMatchRequest request);

    /**
     * Sends an UpdateNorviRexRequest body, while getMatchHeroes reads by match_id.
     */
    @POST("api/updateMatchHeroes")
    Call<JsonObject> updateMatchHeroes(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdateNorviRexRequest request);

    /**
     * Sends an UpdateMatchOversRequest body.
     */
    @POST("api/updateMatchOvers")
    Call<JsonObject> updateMatchOvers(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdateMatchOversRequest updateMatchOversRequest);

    /**
     * Caller-built JsonObject body.
     */
    @POST("api/updateNotificationForUser")
    Call<JsonObject> updateNotificationForUser(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject buildUpdateRequest);

    /**
     * Same UpdatePaymentRequestKt type as updateMarketPlacePaymentStatus.
     */
    @POST("api/updatePaymentStatus")
    Call<JsonObject> updatePaymentStatus(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdatePaymentRequestKt updatePaymentRequestKt);

    /**
     * Sends an UpdatePlayerRequest body.
     */
    @POST("api/updatePlayer")
    Call<JsonObject> updatePlayer(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdatePlayerRequest updatePlayerRequest);

    /**
     * Sends an UpdatePlayerProfileInTeamRequest body.
     */
    @POST("api/updatePlayerProfileInTeam")
    Call<JsonObject> updatePlayerProfileInTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdatePlayerProfileInTeamRequest addPlayerToTeamRequest);

    /**
     * Sends an UpdatePushToken body.
     */
    @POST("api/updatePushToken")
    Call<JsonObject> updatePushToken(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdatePushToken body);

    /**
     * Mixes URL query parameters with a JSON body. A null rating_id or ecosystem_type is left out
     * of the URL.
     */
    @POST("api/updateRating")
    Call<JsonObject> updateRating(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Query("rating_id") Integer ratingId, @Query("ecosystem_type") String ecosystemType, @Body JsonObject assets);

    /**
     * Sends an UpdateSellerProfileRequest body.
     */
    @POST("api/updateSellerProfile")
    Call<JsonObject> updateSellerProfile(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdateSellerProfileRequest req);

    /**
     * Same ShopRegistrationRequest type as shopRegistration.
     */
    @POST("api/updateShopDetail")
    Call<JsonObject> updateShopDetail(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body ShopRegistrationRequest request);

    /**
     * Caller-built JsonObject body.
     */
    @POST("api/updateSubscriptionPaymentStatus")
    Call<JsonObject> updateSubscriptionPaymentStatus(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body JsonObject paymentResponseObj);

    /**
     * Sends an UpdateTeamRequest body.
     */
    @POST("api/updateTeam")
    Call<JsonObject> updateTeam(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdateTeamRequest updateTeamRequest);

    /**
     * Sends an UpdateTossDetailsRequest body.
     */
    @POST("api/updateTossDetails")
    Call<JsonObject> updateTossDetails(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdateTossDetailsRequest tossDetailsRequest);

    /**
     * Same AddUmpireRequest type as addUmpire.
     */
    @POST("api/updateUmpire")
    Call<JsonObject> updateUmpire(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body AddUmpireRequest addUmpireRequest);

    /**
     * Sends an UpdateProfileRequest body. ApiConstant.UpdateUserProfile names a key of its answer.
     */
    @POST("api/updateUserProfile")
    Call<JsonObject> updateUserProfile(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Body UpdateProfileRequest request);

    /**
     * Multipart request with eleven query parameters and two unnamed parts, one placed before the
     * query ids and one last. Parts are added in parameter order, and any null query value or part
     * is skipped.
     */
    @Multipart
    @POST("api/uploadMedia")
    Call<JsonObject> uploadMedia(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Query("user_id") Integer userId, @Query("pkteam_id") Integer pkteamID, @Query("upload_source_id") Integer uploadSourceId, @Query("upload_type_id") Integer uploadTypeId, @Part MultipartBody.Part activityTypePart, @Query("type") Integer type, @Query("academy_id_request") Integer academyIdRequest, @Query("ground_id_request") Integer groundIdRequest, @Query("shop_id_request") Integer shopIdRequest, @Query("position") Integer position, @Query("seller_id") Integer sellerId, @Part MultipartBody.Part body);

    /**
     * Sends device-id only, with a VerifyOtpRequest body.
     */
    @POST("api/verifyOtp")
    Call<JsonObject> verifyOtp(@Header("device-id") String deviceId, @Body VerifyOtpRequest verifyOtpRequest);

    /**
     * Single integer match_id form.
     */
    @FormUrlEncoded
    @POST("api/getMatchScoreInsights")
    Call<JsonObject> getMatchScoreInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends match_id and inning. Most of the insight calls that follow send this same pair.
     */
    @FormUrlEncoded
    @POST("api/getBestBatsmanInInningInsights")
    Call<JsonObject> getBestBatsmanInInningInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("inning") Integer inning);

    /**
     * Sends match_id only, without inning.
     */
    @FormUrlEncoded
    @POST("api/getBestFiveOverInsights")
    Call<JsonObject> getBestFiveOverInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends the match_id and inning pair.
     */
    @FormUrlEncoded
    @POST("api/getBoundaryComparisonInsights")
    Call<JsonObject> getBoundaryComparisonInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("inning") Integer inning);

    /**
     * Sends the match_id and inning pair.
     */
    @FormUrlEncoded
    @POST("api/getBestPartnershipInInningInsights")
    Call<JsonObject> getBestPartnershipInInningInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("inning") Integer inning);

    /**
     * Sends the match_id and inning pair.
     */
    @FormUrlEncoded
    @POST("api/getHighestRunOverInsights")
    Call<JsonObject> getHighestRunOverInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("inning") Integer inning);

    /**
     * Sends the match_id and inning pair.
     */
    @FormUrlEncoded
    @POST("api/getMaidenOverInInningInsights")
    Call<JsonObject> getMaidenOverInInningInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("inning") Integer inning);

    /**
     * Sends the match_id and inning pair.
     */
    @FormUrlEncoded
    @POST("api/getBattingOverComparisionInsights")
    Call<JsonObject> getBattingOverComparisionInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("inning") Integer inning);

    /**
     * Sends the match_id and inning pair.
     */
    @FormUrlEncoded
    @POST("api/getBattingRunComparisionInsights")
    Call<JsonObject> getBattingRunComparisionInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("inning") Integer inning);

    /**
     * Sends the match_id and inning pair.
     */
    @FormUrlEncoded
    @POST("api/getBestBowlerInInningInsights")
    Call<JsonObject> getBestBowlerInInningInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("inning") Integer inning);

    /**
     * Sends match_id only, like getBestFiveOverInsights.
     */
    @FormUrlEncoded
    @POST("api/getBowlingBestFiveOverInsights")
    Call<JsonObject> getBowlingBestFiveOverInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId);

    /**
     * Sends the match_id and inning pair.
     */
    @FormUrlEncoded
    @POST("api/getBoundariesInAnOverInsights")
    Call<JsonObject> getBoundariesInAnOverInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("inning") Integer inning);

    /**
     * Sends the match_id and inning pair. A null inning leaves match_id alone in the form.
     */
    @FormUrlEncoded
    @POST("api/getBowlingTypeOfWicketsInsights")
    Call<JsonObject> getBowlingTypeOfWicketsInsights(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("match_id") Integer matchId, @Field("inning") Integer inning);
}
