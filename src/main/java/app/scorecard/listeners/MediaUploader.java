/*
 * Drives photo and video capture and upload for a host activity, keeping ids, file paths and the
 * picker between steps. Photos come from the gallery selector (request 188), whose first pick is
 * posted as media, or from ImagePicker's camera and gallery, whose results go to
 * FilePickerCallback. Videos are recorded with MaterialCamera (request 6969), a thumbnail is
 * picked in a dialog and an upload URL is requested; uploadVideoToS3 and saveVideoUploadData carry
 * the later steps, and each reply goes to its own callback class. The host must forward
 * onActivityResult, onPermissionResult and the instance-state calls here.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.api.ServiceGenerator;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.NorviRexS3Client;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.VideoThumSelectionDialogFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import com.norvirex.android.util.AppUtils;
import app.media.FileUtils;
import app.media.ImagePicker;
import app.ui.handlers.LoadCallbacks;
import app.ui.handlers.MediaSelectionListener;
import com.orhanobut.logger.Logger;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import androidx.fragment.app.DialogFragment;

public class MediaUploader implements ProgressRequestBody.UploadCallbacks, LoadCallbacks, VideoThumSelectionDialogFragment.ThumbSelectionListener {
    /**
     * Set from the constructor's uploadId only for non-video uploaders; it stays 0 for video ones.
     */
    public int uploadSourceId = 0;
    /**
     * Set from uploadId only when isVideo is true, otherwise 0. It is the id sent with upload-URL
     * requests and with uploadMediaFile.
     */
    public int uploadTypeId = 0;
    /**
     * Read and written only through the accessors; the recording's path is kept in videoPath.
     */
    public File videoFile;
    public boolean allowVideo = false;
    /**
     * Absolute path of the recorded video, set on request 6969; deleteTempFiles needs it to be
     * non-null.
     */
    public String videoPath;
    /**
     * Path of the file last sent by uploadVideoToS3; deleteTempFiles removes it too.
     */
    public String uploadPath;
    public AppCompatActivity activity;
    public ImagePicker imagePicker;
    /**
     * Receives the finished video Media. It is set only when the activity is a ScoreBoardActivity
     * or a TournamentMatchesActivity, and stays null otherwise.
     */
    public MediaSelectionListener mediaHost;
    /**
     * Starts empty and is replaced by the selector's result on request 188.
     */
    public List<LocalMedia> selectedMedia;

    /**
     * Only one of uploadTypeId and uploadSourceId takes uploadId, chosen by isVideo; for example,
     * (activity, 7, true) gives type 7 and source 0. The casts assume both listed activity types
     * implement MediaSelectionListener.
     */
    public MediaUploader(final AppCompatActivity activity, int uploadId, boolean isVideo) {
        this.selectedMedia = new ArrayList<>();
        this.activity = activity;
        if (isVideo) {
            uploadTypeId = uploadId;
        } else {
            uploadSourceId = uploadId;
        }

        this.allowVideo = isVideo;
        if (activity instanceof ScoreBoardActivity) {
            mediaHost = (MediaSelectionListener) activity;
        }
        if (activity instanceof TournamentMatchesActivity) {
            mediaHost = (MediaSelectionListener) activity;
        }
        // The picker is created eagerly, so launchCamera and onLoadStart find it set.
        initImagePicker();
    }

    /**
     * These LoadCallbacks methods are reused as actions: onFailure opens the gallery selector,
     * onFinish goes to the camera path and onSuccess starts the video recorder.
     */
    @Override
    public void onFailure() {
        openPictureSelector();
    }

    @Override
    public void onFinish() {
        checkCameraPermission();
    }

    @Override
    public void onSuccess() {
        openVideoRecorder();
    }

    /**
     * When the camera permission is missing, this asks for it through an explanatory dialog;
     * otherwise it opens the camera straight away.
     */
    public void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            showCameraPermissionDialog();
        } else {
            launchCamera();
        }
    }

    /**
     * Removes the recorded video and the uploaded file if they exist, logging each outcome. Both
     * paths must be set first, because new File throws on null; VideoUploadCallback calls this
     * after a successful save.
     */
    public final void deleteTempFiles() {
        File file = new File(videoPath);
        boolean isdelete = false;
        if (file.exists()) {
            isdelete = file.delete();
            Logger.e(videoPath, " isdelete " + isdelete);
        } else {
            Logger.e("NOT EXIST ", " PATH>>  " + videoPath);
        }

        File file2 = new File(uploadPath);
        boolean isdelete2 = false;
        if (file2.exists()) {
            isdelete2 = file2.delete();
            Logger.e(uploadPath, " isdelete " + isdelete2);
        } else {
            Logger.e("NOT EXIST ", " PATH>>  " + uploadPath);
        }
    }

    public final void initImagePicker() {
        imagePicker = new ImagePicker(activity);
        // imagePicker reports its results to FilePickerCallback, which is given this uploader.
        FilePickerCallback filePickerCallback = new FilePickerCallback(this);
        imagePicker.setListener(filePickerCallback);
    }

    /**
     * Opens the gallery for one to five images, with a camera option, compression, PNG as the
     * image format and no cropping. The result comes back to onActivityResult under request 188.
     */
    public final void openPictureSelector() {
        com.luck.picture.lib.PictureSelectionModel mPictureSelectionModel = com.luck.picture.lib.PictureSelector.create(activity).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
        mPictureSelectionModel.theme(R.style.picture_style);
        mPictureSelectionModel.maxSelectNum(5);
        mPictureSelectionModel.minSelectNum(1);
        mPictureSelectionModel.imageSpanCount(3);
        mPictureSelectionModel.selectionMode(2);
        mPictureSelectionModel.previewImage(false);
        mPictureSelectionModel.previewVideo(false);
        mPictureSelectionModel.enablePreviewAudio(false);
        mPictureSelectionModel.isCamera(true);
        mPictureSelectionModel.isZoomAnim(true);
        mPictureSelectionModel.imageFormat(".png");
        mPictureSelectionModel.enableCrop(false);
        mPictureSelectionModel.compress(true);
        mPictureSelectionModel.synOrAsy(true);
        mPictureSelectionModel.glideOverride(160, 160);
        mPictureSelectionModel.withAspectRatio(1, 1);
        mPictureSelectionModel.hideBottomControls(true);
        mPictureSelectionModel.isGif(false);
        mPictureSelectionModel.freeStyleCropEnabled(true);
        mPictureSelectionModel.circleDimmedLayer(false);
        mPictureSelectionModel.showCropFrame(true);
        mPictureSelectionModel.showCropGrid(true);
        mPictureSelectionModel.openClickSound(false);
        mPictureSelectionModel.minimumCompressSize(100);
        mPictureSelectionModel.forResult(188);
    }

    public final void showCameraPermissionDialog() {
        AppUtils.showPermissionDialog(activity, R.drawable.camera_graphic, activity.getString(R.string.permission_title), activity.getString(R.string.camera_permission_msg), activity.getString(R.string.im_ok), activity.getString(R.string.not_now), new CameraPermissionClickListener(this));
    }

    /**
     * Hands this object to the chooser as its callback target.
     */
    public void showPhotoOrVideoChooser() {
        AppUtils.showChooser(activity, this, true, activity.getString(R.string.tak_photo_or_video));
    }

    public void showVideoChooser() {
        AppUtils.showVideoChooser(activity, this, true, activity.getString(R.string.tak_photo_or_video));
    }

    /**
     * Caps the captured image at 1000 by 1000 before starting ImagePicker's camera; does nothing
     * if the picker is missing.
     */
    public void launchCamera() {
        if (imagePicker == null) {
            return;
        }
        imagePicker.setMaxSize(1000, 1000);
        imagePicker.startCamera((Activity) activity);
    }

    /**
     * Starts MaterialCamera saving into a fresh temp file, with 2048 × 1000 = 2,048,000 bit/s
     * video, 50,000 bit/s audio, 24 fps, a preferred 4:3 aspect and a 15 × 1000 = 15,000 ms
     * countdown. The recording returns under request 6969.
     */
    public final void openVideoRecorder() {
        final File tempFile = FileUtils.createTempFile(activity, "");
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        com.afollestad.materialcamera.MaterialCamera cameraBuilder = new com.afollestad.materialcamera.MaterialCamera(activity);
        cameraBuilder.saveDir(tempFile);
        cameraBuilder.showPortraitWarning(false);
        cameraBuilder.allowRetry(false);
        cameraBuilder.defaultToFrontFacing(false);
        cameraBuilder.videoEncodingBitRate(2048 * 1000);
        cameraBuilder.audioEncodingBitRate(50 * 1000);
        cameraBuilder.countdownMillis(15 * 1000L);
        cameraBuilder.autoSubmit(true);
        cameraBuilder.videoFrameRate(24);
        cameraBuilder.videoPreferredAspect(4f / 3f);
        cameraBuilder.primaryColor(1);
        cameraBuilder.qualityProfile(1);
        cameraBuilder.iconRecord(R.drawable.video_record);
        cameraBuilder.iconStop(R.drawable.video_stop);
        cameraBuilder.iconRearCamera(R.drawable.camera_flip);
        cameraBuilder.iconFrontCamera(R.drawable.swap_camera);
        cameraBuilder.labelConfirm(R.string.mcam_use_video);
        cameraBuilder.start(6969);
    }

    /**
     * Request 23 is the camera permission: a single granted result opens the camera, while
     * anything else shows an error toast, including an empty result from an interrupted request.
     * Other codes are left to imagePicker.
     */
    public void onPermissionResult(int requestCode, String[] permission, int[] grantResults) {
        switch (requestCode) {
            case 23:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_grand_camera), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                if (imagePicker != null)
                    imagePicker.onRequestPermissionsResult(requestCode, permission, grantResults);
        }
    }

    /**
     * Only the picker's state is saved; fields such as videoPath and uploadPath are not, so they
     * are lost if the activity is recreated mid-flow.
     */
    public void saveInstanceState(Bundle inState) {
        if (imagePicker != null)
            imagePicker.saveState(inState);
    }

    /**
     * Results other than RESULT_OK are dropped for every request code, imagePicker's included.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectedMedia = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    // Only the first chosen item is uploaded; for example, of three picked images
                    // only index 0 is sent.
                    if (selectedMedia.size() > 0) {
                        uploadMediaFile(selectedMedia.get(0).getPath());
                    }
                    break;
                case 6969:
                    // The recorder's result carries the video's file URI, and its path becomes
                    // videoPath for later cleanup.
                    Uri videoUri = data.getData();
                    File videoFile = new File(videoUri.getPath());

                    videoPath = videoFile.getAbsolutePath();

                    Logger.e("before compression", "" + videoFile.getAbsolutePath());
                    Logger.e("before compression size", "" + AppUtils.getFileSize(videoFile));

                    FragmentManager fm = activity.getSupportFragmentManager();
                    VideoThumSelectionDialogFragment thumSelectionDialogFragment = VideoThumSelectionDialogFragment.newInstance(videoFile.getAbsolutePath(), "");
                    thumSelectionDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    // Back presses and outside taps cannot close the dialog; the chosen thumbnail
                    // arrives at onThumbSelected.
                    thumSelectionDialogFragment.setCancelable(false);
                    thumSelectionDialogFragment.show(fm, "fragment_alert");
                    thumSelectionDialogFragment.setThumbSelectionListener(this);
                    break;
                default:
                    if (imagePicker != null)
                        imagePicker.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Asks the server for a video upload URL for the named file under uploadTypeId.
     * VideoUploadUrlCallback receives the reply along with the file and the thumbnail.
     */
    public final void requestVideoUploadUrl(String fileName, String contentType, final File videoFile, final Bitmap videoBitmap) {
        ApiCallManager.enqueue("get_video_upload_url", NorviRex.apiClient.getVideoUploadUrl(AppUtils.getAccessToken(activity), NorviRex.getInstance().getAuthToken(),
                fileName, contentType, uploadTypeId), new VideoUploadUrlCallback(this, videoFile, videoBitmap));
    }

    /**
     * Sends the video as an mp4 body with its byte length, through a Retrofit client built on the
     * service base URL, and records its path in uploadPath for cleanup. fileType is passed as
     * given, and ImageUploadCallback gets the reply with the thumbnail and the file.
     */
    public void uploadVideoToS3(String fileType, final File videoFile, final Bitmap videoBitmap) {
        Logger.d("path " + videoFile.getAbsolutePath());
        Logger.d("NAME " + videoFile.getName());

        uploadPath = videoFile.getAbsolutePath();
        RequestBody requestFile = RequestBody.create(MediaType.parse("video/mp4"), videoFile);
        Logger.d("lenth " + videoFile.length());

        Retrofit retrofit = new Retrofit.Builder().baseUrl(ServiceGenerator.getBaseUrl())
                .build();
        NorviRexS3Client service = retrofit.create(NorviRexS3Client.class);

        service.uploadMedia("video/mp4", videoFile.length(), fileType, requestFile)
                .enqueue(new ImageUploadCallback(this, videoBitmap, videoFile));
    }

    /**
     * Saves the uploaded video's record. The file goes as a part that reports progress to this
     * object, and the video URL, the fixed orientation "portrait" and the type "video/mp4" go as
     * form fields, along with uploadSourceId and uploadTypeId. VideoUploadCallback handles the
     * reply.
     */
    public final void saveVideoUploadData(File videoFile, String videoUrl) {
        MultipartBody.Part filePart = ProgressRequestBody.createMultipartBodyPart(videoFile, this);
        RequestBody videoUrlBody = createRequestBody(videoUrl);
        RequestBody isPortraitBody = createRequestBody("portrait");
        RequestBody videoType = createRequestBody("video/mp4");
        ApiCallManager.enqueue("upload_match_media", NorviRex.apiClient.saveVideoUploadData(AppUtils.getAccessToken(activity), NorviRex.getInstance().getAuthToken(),
                uploadSourceId, uploadTypeId, videoUrlBody, isPortraitBody, videoType, filePart), new VideoUploadCallback(this));
    }

    public void restoreInstanceState(Bundle outState) {
        if (imagePicker != null)
            imagePicker.restoreState(outState);
    }

    public final RequestBody createRequestBody(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Posts one image file as media under uploadTypeId, with the activity type part "media" and
     * every other optional field null; MediaUploadAdapterCallback handles the reply.
     */
    public void uploadMediaFile(String uploadFile) {
        MultipartBody.Part filePart = ProgressRequestBody.createMultipartBodyPart(new File(uploadFile), this);
        MultipartBody.Part activityTypePart = ProgressRequestBody.createMultipartBodyPartString("media");
        ApiCallManager.enqueue("upload_match_media", NorviRex.apiClient.uploadMedia(AppUtils.getAccessToken(activity), NorviRex.getInstance().getAuthToken(),
                null, null, null, uploadTypeId, activityTypePart, null, null, null, null, null, null, filePart), new MediaUploadAdapterCallback(this));
    }

    /**
     * Works like uploadMediaFile, but shows a progress dialog, sends uploadSourceId in a different
     * argument slot and sends no activity type. MediaUploadCallback receives the dialog along with
     * the reply.
     */
    public void uploadMediaWithDialog(String uploadFile) {
        Dialog progressDialog = AppUtils.showProgressDialog((Context) activity, true);
        MultipartBody.Part filePart = ProgressRequestBody.createMultipartBodyPart(new File(uploadFile), this);
        ProgressRequestBody.createMultipartBodyPartString("media");
        ApiCallManager.enqueue("upload_match_media", NorviRex.apiClient.uploadMedia(AppUtils.getAccessToken(activity), NorviRex.getInstance().getAuthToken(),
                null, null, uploadSourceId, null, null, null, null, null, null, null, null, filePart), new MediaUploadCallback(this, progressDialog));

    }

    /**
     * Called from the thumbnail dialog: uses the video's file name as the request name and starts
     * the upload-URL step.
     */
    @Override
    public void onThumbSelected(String videoFilePath, Bitmap videoBitmap) {
        File videoFile = new File(videoFilePath);
        String requestFileName = videoFile.getName();
        requestVideoUploadUrl(requestFileName, "video/mp4", videoFile, videoBitmap);

    }

    @Override
    public void onProgressUpdate(int percentage) {

    }

    /**
     * Opens the gallery through ImagePicker with the same 1000 by 1000 cap as the camera; a
     * missing picker makes this a no-op.
     */
    @Override
    public void onLoadStart() {
        if (imagePicker == null) {
            return;
        }
        imagePicker.setMaxSize(1000, 1000);
        imagePicker.pickFromGallery(activity);
    }

    public File getVideoFile() { return videoFile; }
    public void setVideoFile(File videoFile) { this.videoFile = videoFile; }

    // Static form the upload callback uses: the saved thumbnail goes up with the video's name.
    public static void uploadMediaFromFile(MediaUploader uploader, File file, String videoUrl) { uploader.saveVideoUploadData(file, videoUrl); }
}
