/*
 * Runs the face step. "Start" checks the camera permission and opens NolongTakeCameraActivity in
 * type 3 for a result. onActivityResult accepts the picture only if it decodes to a positive size,
 * hashes the file with MD5 and posts the result and hash. On code 1 the step sets the "upload"
 * flag, raises status to at least 2 and moves on to NolongVideoInfoActivity. status, aut and jump
 * come in with the intent and are passed on unchanged, except for that raise of status.
 */
package lala.nolong.goaway.window.infoPage;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.window.ProtectedActivity;

import org.json.JSONObject;

/**
 * Verification step 2, the face check, between the identity step and the video step. "Start"
 * takes a face photo with the camera; the photo stands in for the liveness check, and its
 * fingerprint is the livenessId sent to the server. Status 4 only shows the step as done.
 */
public class NolongLiveInfoElseActivity extends ProtectedActivity implements View.OnClickListener {

    /**
     * Same request code as the liveness result in NolongIDInfoActivity.
     */
    private static final int REQUEST_LIVING = 110;

    /**
     * Looked up in initView; back and close act on the step, and tvNext starts the camera.
     */
    private ImageButton btnBack, btnClose;
    private ImageView liveImg;
    private TextView liveTips, tvNext;

    /**
     * Verification progress from the intent; 2 and above shows this step done, and 4 hides the
     * start button.
     */
    protected int status = 0;
    /**
     * Not read here, only passed on to the neighbouring steps.
     */
    protected int aut = 0;
    protected String jump = "Aut";
    protected boolean livingState = false;
    /**
     * Set from the photo's hash on each result, and "" when the photo cannot be used.
     */
    protected String livenessId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_liveinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btnBack = getViewById(R.id.authentication_title_back);
        btnClose = getViewById(R.id.authentication_title_close);
        liveImg = getViewById(R.id.authentication_live_img);
        liveTips = getViewById(R.id.authentication_live_tips);
        tvNext = getViewById(R.id.authentication_next_tv);
        btnBack.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        status = getIntent().getIntExtra("status", 0);
        aut = getIntent().getIntExtra("aut", 0);
        // getStringExtra returns null when the extra is absent, which replaces the "Aut" default.
        jump = getIntent().getStringExtra("jump");
        // Status 2 and above means this step was passed before; it can still be redone below 4.
        if (status >= 2) {
            liveImg.setImageResource(R.drawable.nolong_identity_success);
            liveTips.setText("Verifikasi wajah telah selesai");
        }
        if (status == 4) {
            tvNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The guard covers every button, close and back included.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.authentication_title_back:
                // Back opens the identity step with the same extras, as the later steps do.
                Intent intent = new Intent(this, NolongIDInfoElseActivity.class);
                intent.putExtra("status", status);
                intent.putExtra("aut", aut);
                intent.putExtra("jump", jump);
                startActivity(intent);
                finish();
                break;
            case R.id.authentication_title_close:
                finish();
                break;
            case R.id.authentication_next_tv:
                // Opening the camera is passed to checkPermission as the action for the CAMERA
                // permission.
                checkPermission(() -> {
                    Intent camera = new Intent(NolongLiveInfoElseActivity.this, NolongTakeCameraActivity.class);
                    camera.putExtra("type", 3);
                    startActivityForResult(camera, REQUEST_LIVING);
                }, R.string.read_phone, Manifest.permission.CAMERA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera results, other request codes and results without data are ignored,
        // leaving the screen as it was.
        if (requestCode != REQUEST_LIVING || resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = data.getStringExtra("IMG_PATH");
        // Stand-in for the face check: the camera must have given a readable picture.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the image size is read and no bitmap is allocated. A
        // missing or unreadable file leaves the sizes not positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        livingState = options.outWidth > 0 && options.outHeight > 0;
        // The file is hashed only after it proves decodable, so an empty livenessId means a failed
        // read or a bad picture.
        livenessId = livingState ? fingerprint(path) : "";
        if (livingState && !livenessId.isEmpty()) {
            // This second decode loads the full bitmap for display.
            liveImg.setImageBitmap(BitmapFactory.decodeFile(path));
            uploadLiveInfo(livingState, livenessId);
        } else {
            liveImg.setImageResource(R.drawable.nolong_identity_error);
            ToastUtil.show("Verifikasi wajah gagal, silakan coba lagi");
        }
    }

    /**
     * The livenessId: the MD5 of the photo file in hex, or "" when the file cannot be read.
     */
    private String fingerprint(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; each chunk updates the digest
            // with only the bytes actually read.
            while ((n = in.read(buffer)) > 0) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                // With a byte argument, %02x prints the value unsigned, so -1 becomes "ff", and
                // the result is 32 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    protected void uploadLiveInfo(boolean livingResult, String livingVerifyToken) {
        showLoading("");
        // The start button is disabled while the upload runs, so no second photo can be sent at
        // the same time; onFinish enables it again.
        tvNext.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        // Here verifyStatus is always "1", because the result handler only calls this method when
        // livingState is true.
        map.put("verifyStatus", livingResult ? "1" : "0");
        map.put("livenessId", livingVerifyToken);
        loadData("POST", RequestUrl.UP_LIVING_INFO, CacheMode.NO_CACHE, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        // The "upload" flag is saved in shared preferences before moving on.
                        SharedPreferencesUtils.saveboolean(NolongLiveInfoElseActivity.this, "upload", true);
                        // Raised to 2 on the first pass and never lowered.
                        if (status < 2) {
                            status = 2;
                        }
                        ToastUtil.show("Verifikasi berhasil");
                        Intent intentNext = new Intent(NolongLiveInfoElseActivity.this, NolongVideoInfoActivity.class);
                        intentNext.putExtra("aut", aut);
                        intentNext.putExtra("status", status);
                        intentNext.putExtra("jump", jump);
                        startActivity(intentNext);
                        // Finishing keeps this step off the back stack; the video step's own back
                        // button leads back here.
                        finish();
                    } else {
                        // Server error codes go to MsgCodes, and the user stays on this step.
                        MsgCodes.showTips(context, code, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // A malformed body is only logged, and the screen stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                tvNext.setEnabled(true);
            }
        });
    }
}
