/*
 * Runs the video step of a multi-page flow, where the user records a short clip, sees its
 * thumbnail and length, and submits it. initData reads status, aut and jump from the intent, loads
 * an earlier submission when status is above 2 and, unless status is 4, starts fetching upload
 * credentials that a Handler tick refreshes. A recording comes back through onActivityResult to
 * getVideoInfo, which fills videoPath, duration and videoImagePath. The next button then runs
 * MyAsyncTask to upload the thumbnail and the video with the stored credentials, and uploadVideo
 * posts both addresses before moving on to NolongBankInfoActivity. resetVideo clears videoPath,
 * duration and videoEntity together, because every one of these steps reads them.
 */
package lala.nolong.goaway.window.infoPage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.mylibrary.entity.AuthenticationEntity;
import com.example.mylibrary.entity.CardEntityResponse;
import com.example.mylibrary.utils.BitmapUtils;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.example.mylibrary.utils.phonestate.RomUtils;
import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.view.CustomDialog;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.FileUtils;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.OssUtils;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

import org.json.JSONObject;

/**
 * The activity is its own CustomDialog.DialogCallBack, so the record and re-record buttons in
 * dialogVideo come back to videoCallBack and videoResetCallBack.
 */
public class NolongVideoInfoActivity extends ProtectedActivity implements CustomDialog.DialogCallBack {
    @BindView(R.id.authentication_title_back)
    ImageButton authenticationTitleBack;
    @BindView(R.id.authentication_title_close)
    ImageButton authenticationTitleClose;
    @BindView(R.id.authentication_video_img)
    ImageView authenticationVideoImg;
    @BindView(R.id.authentication_video_time)
    TextView authenticationVideoTime;
    @BindView(R.id.authentication_video_begin)
    ImageView authenticationVideoBegin;
    @BindView(R.id.authentication_video_play)
    ImageView authenticationVideoPlay;
    @BindView(R.id.authentication_video_reset)
    ImageView authenticationVideoReset;
    @BindView(R.id.authentication_next_tv)
    TextView authenticationNextTv;
    /**
     * Holds the earlier submission loaded by getAuthenticationInfo, and is null before that and
     * after resetVideo. The next button compares its video URL with videoPath to choose between
     * uploading and moving straight on.
     */
    protected AuthenticationEntity videoEntity;
    /**
     * videoPath is either a local file path from the recorder or a server address; the code tells
     * them apart by the "http" prefix. videoImagePath is likewise either a local JPEG path or a
     * server image address.
     */
    protected String videoPath = "", videoImagePath = "";
    /**
     * Comes from the intent. Values above 2 load the earlier submission, 4 locks the page, and a
     * successful upload raises any value below 3 to 3.
     */
    protected int status = 0;
    protected int aut = 0;
    /**
     * Whole seconds as text, or empty when there is no fresh recording; it is sent to the server
     * as videoTime.
     */
    protected String duration = "";
    protected CustomDialog dialogVideo;
    /**
     * Created once in initData, reused for every recording, and released in onDestroy.
     */
    private MediaMetadataRetriever retriever;
    /**
     * These four credentials stay empty until getImageParams gets a reply with code 1. MyAsyncTask
     * passes them to OssUtils for both uploads.
     */
    protected String bucket = "";
    protected String accessKeyId = "";
    protected String accessKeySecret = "";
    protected String securityToken = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.item_aut_three;
    }

    /**
     * initData overwrites this default with the intent extra, which is null when the caller did
     * not set "jump".
     */
    protected String jump = "Aut";

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        dialogVideo = new CustomDialog(context, 2);
        dialogVideo.setCallBack(this);
        authenticationNextTv.setText(R.string.upload_video);
        // Play and re-record stay hidden until getVideoInfo switches the page to the recorded
        // state.
        authenticationVideoPlay.setVisibility(View.GONE);
        authenticationVideoReset.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras default to 0.
        status = getIntent().getIntExtra("status", 0);
        aut = getIntent().getIntExtra("aut", 0);
        jump = getIntent().getStringExtra("jump");
        retriever = new MediaMetadataRetriever();
        // Both 3 and 4 load the earlier submission with step "userVideo".
        if (status > 2) {
            getAuthenticationInfo("userVideo");
        }
        // Status 4 disables every video control and hides the next button. It also skips
        // getImageParams, so no credentials are ever fetched and nothing can be uploaded from this
        // page.
        if (status == 4) {
            authenticationVideoBegin.setEnabled(false);
            authenticationVideoPlay.setEnabled(false);
            authenticationVideoReset.setEnabled(false);
            authenticationNextTv.setVisibility(View.GONE);
        } else {
            getImageParams();
        }
    }

    @OnClick({R.id.authentication_title_back, R.id.authentication_title_close, R.id.authentication_video_begin
            , R.id.authentication_video_play, R.id.authentication_video_reset, R.id.authentication_next_tv})
    public void onViewClicked(View view) {
        // Taps that NoFastClickUtils reports as too quick are dropped before any branch runs.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.authentication_title_back:
                // Back opens NolongLiveInfoElseActivity with the same three extras and closes this
                // page, instead of just popping the stack.
                Intent intent = new Intent(this, NolongLiveInfoElseActivity.class);
                intent.putExtra("status", status);
                intent.putExtra("aut", aut);
                intent.putExtra("jump", jump);
                startActivity(intent);
                finish();
                break;
            case R.id.authentication_title_close:
                finish();
                break;
            case R.id.authentication_video_begin:
                // Opens the dialog in view and button mode 1; its record action reaches
                // videoCallBack.
                dialogVideo.setViewInfoElse(1);
                dialogVideo.setBtnInfo(1);
                dialogVideo.show();
                break;
            case R.id.authentication_video_play: {//点击播放
                pushUserBehavior("log_playvideo", "点击播放");
                //非网络地址时播放本地视频
                if (!videoPath.startsWith("http")) {
                    // Server addresses start with "http" and are not played from here.
                    Intent playIntent = new Intent(this, NolongVideoPlayerActivity.class);
                    playIntent.putExtra("path", videoPath);
                    startActivity(playIntent);
                }
            }
            break;
            case R.id.authentication_video_reset:
                resetVideo();
                break;
            case R.id.authentication_next_tv:
                // The length check applies only to fresh local recordings. Seconds are truncated,
                // so a 5.9 s clip counts as 5 and gets dialog mode 2 instead of an upload, as does
                // a recording whose length could not be read.
                if (!TextUtils.isEmpty(videoPath)) {
                    if (!videoPath.startsWith("http")) {
                        if (TextUtils.isEmpty(duration) || Integer.parseInt(duration) < 6) {
                            dialogVideo.setViewInfoElse(2);
                            dialogVideo.setBtnInfo(2);
                            dialogVideo.show();
                            return;
                        }
                    }
                }
                // An unchanged earlier submission skips the upload. For example, if videoPath
                // still equals the server's video URL, the page goes straight to
                // NolongBankInfoActivity; after a new recording the paths differ and
                // uploadVideoInfo runs.
                if (videoEntity != null) {
                    if (!videoPath.equals(videoEntity.getResponse().getCont().getVideoUrl())) {
                        uploadVideoInfo();
                    } else {
                        Intent nextIntent = new Intent(this, NolongBankInfoActivity.class);
                        nextIntent.putExtra("aut", aut);
                        nextIntent.putExtra("status", status);
                        nextIntent.putExtra("jump", jump);
                        startActivity(nextIntent);
                        finish();
                    }
                } else {//提交视频
                    uploadVideoInfo();
                }
                break;
        }
    }

    /**
     * Needs a non-empty videoPath. It also relies on the credential fields being set, because
     * MyAsyncTask hands them to OssUtils unchanged.
     */
    private void uploadVideoInfo() {
        if (!(TextUtils.isEmpty(videoPath))) {//不为空
            // The loading shown here is dismissed later by MyAsyncTask.onPostExecute or by the
            // callbacks in uploadVideo.
            showLoading("");
            new MyAsyncTask().execute("");
        } else {
            ToastUtil.show("Harap isi informasi dengan lengkap");
        }
    }

    /**
     * Puts the page back in its before-recording state and deletes a local recording file. A
     * server-held video is only forgotten, not deleted.
     */
    protected void resetVideo() {
        authenticationVideoBegin.setVisibility(View.VISIBLE);
        authenticationVideoPlay.setVisibility(View.GONE);
        authenticationVideoReset.setVisibility(View.GONE);
        authenticationVideoImg.setEnabled(true);
        authenticationNextTv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(videoPath)) {
            if (!videoPath.startsWith("http")) {
                File file = new File(videoPath);
                file.delete();
                // Hides the stale thumbnail. getAuthenticationInfo turns drawing back on when a
                // server thumbnail loads, getVideoInfo when a new recording comes.
                authenticationVideoImg.setWillNotDraw(true);
            }
        }
        videoPath = "";
        duration = "";
        // Clearing videoEntity means the next button can no longer take the unchanged-submission
        // shortcut.
        videoEntity = null;
        authenticationVideoTime.setText("");
    }

    /**
     * 获取已提交的视频信息
     */
    private void getAuthenticationInfo(String step) {
        // onFinish or onError hides this loading indicator whatever the outcome.
        showLoading("");
        Map<String, String> mapData = new HashMap<>();
        // Asks the server for type "2" and the given step.
        mapData.put("type", "2");
        mapData.put("step", step);
        loadData("POST", RequestUrl.GET_USERINFO, CacheMode.NO_CACHE, mapData, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    videoEntity = GsonUtils.json2bean(response.body(), AuthenticationEntity.class);
                    // Only code 1 counts. On success, videoPath takes the server URL, so a later
                    // tap on next sees no change and skips the upload. Parse failures or missing
                    // parts are caught and printed, which leaves the fields as they were.
                    if (videoEntity.getCode() == 1) {
                        videoPath = videoEntity.getResponse().getCont().getVideoUrl();
                        videoImagePath = videoEntity.getResponse().getCont().getVideoImg();
                        authenticationVideoImg.setWillNotDraw(false);
                        Glide.with(NolongVideoInfoActivity.this).load(videoEntity.getResponse().getCont().getVideoImg()).dontAnimate()
                                .error(R.drawable.nolong_corner_bank).placeholder(R.drawable.nolong_corner_bank).into(authenticationVideoImg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
            }
        });
    }

    /**
     * Shared by videoCallBack and onActivityResult to hold the recorder intent they start.
     */
    Intent intent = null;

    @Override
    public void videoCallBack() {//开始录制
        // Asks for CAMERA and RECORD_AUDIO, and the listener starts the recorder under request
        // code 210.
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {
                // NolongRecordVideoActivity is used when RomUtils.checkIsMeizuRom is true or the
                // API level is below 18 (JELLY_BEAN_MR2). Every other device gets
                // NolongRecordElseActivity.
                if (RomUtils.checkIsMeizuRom()) {//是魅族手机
                    intent = new Intent(NolongVideoInfoActivity.this, NolongRecordVideoActivity.class);
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        intent = new Intent(NolongVideoInfoActivity.this, NolongRecordVideoActivity.class);
                    } else {
                        intent = new Intent(NolongVideoInfoActivity.this, NolongRecordElseActivity.class);
                    }
                }
                startActivityForResult(intent, 210);
                pushUserBehavior("log_videomaking_entry", "进入录制视频页面");
            }
        }, R.string.read_phone, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 重录
     */
    @Override
    public void videoResetCallBack() {//重录
        resetVideo();
    }

    @Override
    public void btnCallBack() {//确定

    }

    /**
     * 录制完成回调
     *
     * @param intent
     */
    private void getVideoInfo(final Intent intent) {
        // Switches the page to the recorded state before the file is read, so the play, re-record
        // and next controls appear even if reading fails.
        authenticationVideoBegin.setVisibility(View.GONE);
        authenticationVideoPlay.setVisibility(View.VISIBLE);
        authenticationVideoReset.setVisibility(View.VISIBLE);
        authenticationVideoImg.setEnabled(false);
        authenticationNextTv.setVisibility(View.VISIBLE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The recorder returns the file path in the "uri" extra.
                videoPath = intent.getStringExtra("uri");
                if (!TextUtils.isEmpty(videoPath)) {
                    // Drawing may have been turned off by resetVideo.
                    authenticationVideoImg.setWillNotDraw(false);
                    try {
                        retriever.setDataSource(videoPath);
                        // The metadata is in milliseconds, and integer division drops the
                        // fraction. For example, "7400" becomes 7 and then "7".
                        duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        duration = (Integer.parseInt(duration) / 1000) + "";
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);//获取视频的截图
                        // Clearing the image first drops the previous bitmap before the new one is
                        // set.
                        authenticationVideoImg.setImageBitmap(null);
                        authenticationVideoImg.setImageBitmap(bitmap);
                        // Seconds below 10 get a leading zero: 7 gives "0:07 s" and 12 gives "0:12
                        // s".
                        authenticationVideoTime.setText("0:" + (Integer.parseInt(duration) < 10 ? ("0" + duration) : duration) + " s");
                        // The thumbnail is saved as a JPEG at quality 50. MyAsyncTask reads it back
                        // from videoImagePath for upload.
                        videoImagePath = FileUtils.takePicRootDir(NolongVideoInfoActivity.this) + ".jpg";
                        BitmapUtils.saveJPEG_After(context, bitmap, videoImagePath, 50);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 210 is handled. RESULT_OK carries a finished recording into
        // getVideoInfo.
        if (resultCode == RESULT_OK) {
            if (requestCode == 210) {
                getVideoInfo(data);
            }
        } else if (resultCode == NolongRecordElseActivity.RESULT_USE_RECORD_VIDEO) {
            if (requestCode == 210) {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        intent = new Intent(NolongVideoInfoActivity.this, NolongRecordVideoActivity.class);
                        startActivityForResult(intent, 210);
                    }
                }, R.string.read_phone, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            }
        }
    }

    /**
     * Counts one-second ticks since the last credential fetch.
     */
    private int timeInfo = 0;
    /**
     * Each message 1 adds a tick. At 600 ticks (about ten minutes) the counter resets and
     * getImageParams fetches fresh credentials; no tick is queued at that point, because
     * getImageParams queues the next one when it succeeds or retries.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                timeInfo++;
                if (timeInfo == 600) {
                    timeInfo = 0;
                    getImageParams();
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * 获取上传凭证
     */
    private void getImageParams() {
        // The request body is empty.
        HashMap<String, String> mapData = new HashMap<>();
        loadData("POST", RequestUrl.UPLOAD_KEY, CacheMode.NO_CACHE, mapData, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Code 1 stores the credentials and starts the tick chain. Any other code shows
                // the server message, and a null parse result or a non-1 code schedules a retry
                // through retryImageParams.
                CardEntityResponse.UploadKeys uploadKeys = GsonUtils.json2bean(response.body(), CardEntityResponse.UploadKeys.class);
                if (uploadKeys != null) {
                    if (1 == uploadKeys.code) {//获取成功
                        bucket = uploadKeys.response.cont.bucket;
                        accessKeyId = uploadKeys.response.cont.credentials.accessKeyId;
                        accessKeySecret = uploadKeys.response.cont.credentials.accessKeySecret;
                        securityToken = uploadKeys.response.cont.credentials.securityToken;
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        MsgCodes.showTips(context, uploadKeys.code, uploadKeys.msg);
                        retryImageParams();
                    }
                } else {
                    retryImageParams();
                }
            }
        });
    }

    /** The refresh tick fetches the credentials again after ten more ticks; onDestroy stops it as usual. */
    private void retryImageParams() {
        timeInfo = 590;
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Uploads the thumbnail, then the video, and returns "imageUrl,videoUrl". If the thumbnail
     * file gives no bytes, the first part stays empty. Both object names carry the DateUtils
     * time text.
     */
    public class MyAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // Stays empty when the thumbnail file gives no bytes, which leaves the first part of
            // the result blank.
            String url = "";
            byte[] imageBytes = OssUtils.imageBytes(videoImagePath);
            if (imageBytes != null) {
                url = OssUtils.UploadFile(NolongVideoInfoActivity.this, bucket, accessKeyId,
                        accessKeySecret, securityToken,
                        "cashday/authimg/" + DateUtils.showDateUpload(System.currentTimeMillis()), imageBytes);
            }
            // Example results: "a,b" becomes uploadVideo("b", "a"). ",b" splits into ["", "b"] and
            // reaches uploadVideo with an empty image, which shows the failure toast. "a," splits
            // into just ["a"], because split drops trailing empty parts, so only the loading
            // indicator is dismissed.
            return url + "," + OssUtils.UploadFileElse(NolongVideoInfoActivity.this, bucket, accessKeyId,
                    accessKeySecret, securityToken,
                    "cashday/authvideo/" + DateUtils.showDateUpload(System.currentTimeMillis()), videoPath);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // When the inherited hasNet flag is false, the result is ignored and only the loading
            // indicator is dismissed.
            if (hasNet) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.split(",").length > 1)
                        uploadVideo(s.split(",")[1], s.split(",")[0]);
                    else
                        dismissLoading();
                } else {
                    dismissLoading();
                }
            } else {
                dismissLoading();
            }
        }
    }

    /**
     * The first argument is the video address and the second the thumbnail address, the reverse of
     * the order in MyAsyncTask's result string.
     */
    private void uploadVideo(String url, String image) {
        // Without a user token the loading indicator is dismissed and nothing is sent or shown.
        if (StringUtils.isEmpty(UIUtils.getUserToken(this))) {
            dismissLoading();
            return;
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(image)) {
            ToastUtil.show("proses unggah gagal Coba lagi nanti");
            dismissLoading();
            return;
        }
        Map<String, String> mapData = new HashMap<>();
        // Sends the whole-second duration together with both uploaded addresses.
        mapData.put("videoTime", duration);
        mapData.put("videoUrl", url);
        mapData.put("videoImg", image);
        loadData("POST", RequestUrl.VIDEO_USERINFO, CacheMode.NO_CACHE, mapData, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading indicator is dismissed only while the activity is not already
                // finishing.
                if (!isFinishing()) {
                    dismissLoading();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Success needs both code 1 and msg "ok". It stores the "upload" flag as true,
                    // raises status to at least 3 and continues to NolongBankInfoActivity with the
                    // updated extras.
                    if (jsonObject.getInt("code") == 1 && jsonObject.getString("msg").equals("ok")) {//上传成功
                        pushUserBehavior("log_videomaking_successwindow", "弹出视频上传成功窗口");
                        SharedPreferencesUtils.saveboolean(NolongVideoInfoActivity.this, "upload", true);
                        if (status < 3) {//未完善首次
                            status = 3;
                        }
                        ToastUtil.show("Verifikasi berhasil");
                        Intent intentNext = new Intent(NolongVideoInfoActivity.this, NolongBankInfoActivity.class);
                        intentNext.putExtra("aut", aut);
                        intentNext.putExtra("status", status);
                        intentNext.putExtra("jump", jump);
                        startActivity(intentNext);
                        finish();
                    } else {
                        // Any other code or msg shows the server message and keeps the user on
                        // this page.
                        MsgCodes.showTips(context, jsonObject.getInt("code"), jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isFinishing()) {
                    dismissLoading();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending message 1 ends the credential refresh chain, so no fetch runs after the
        // page is gone.
        handler.removeMessages(1);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
