/*
 * Extends the identity-information screen by filling in its network steps. These steps are
 * uploading the ID card and the hand-held ID photo, reporting the liveness result, submitting the
 * full profile, loading saved data and dropdown options, and fetching temporary upload keys. Each
 * step posts a form through the inherited loadData and reads a numeric "code" from the reply,
 * where 1 means success. Any other code is passed with the reply's "msg" to MsgCodes.showTips.
 * Successful replies write into inherited fields and widgets: image URLs, the next step, the
 * status and the upload credentials. A handler ticks once a second and, after 600 ticks, fetches
 * fresh upload keys again; onDestroy removes its pending ticks.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.example.mylibrary.entity.AuthenticationEntity;
import com.example.mylibrary.entity.CardEntityResponse;
import com.example.mylibrary.entity.OptionBean;
import com.example.mylibrary.entity.UploadIdCardBean;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.AllStringUtils;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.utils.UIUtils;

import org.json.JSONObject;

public class NolongIDInfoElseActivity extends NolongIDInfoActivity {
  /**
   * Counts one-second ticks since the upload keys were last fetched; it goes back to 0 when it
   * reaches 600 and a new fetch starts.
   */
  protected int timeInfo = 0;
  /**
   * Created with no looper argument during field setup, so it runs on the activity's main thread
   * and can call getImageParams and touch views directly.
   */
  protected Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if(msg.what == 1){
        timeInfo++;
        // For example, after getImageParams succeeds the counter climbs 1, 2, …, 600 over about
        // ten minutes. At 600 no new tick is queued, because a successful fetch or a retry starts
        // the next chain itself.
        if (timeInfo == 600) {
          timeInfo = 0;
          getImageParams();
        } else {
          handler.sendEmptyMessageDelayed(1, 1000);
        }
      }
    }
  };

  @Override
  protected void uploadIdCard(final String url) {
    Map<String, String> map = new HashMap<>();
    map.put("imgUrl", url);
    // The reply fills the form fields read back from the card image; the URL is kept as
    // positiveUrl only when the code is 1.
    loadData("POST", RequestUrl.UPID_CARD_IMG, CacheMode.NO_CACHE, map, new StringCallback() {

      @Override
      public void onSuccess(Response<String> response) {
        try {
          UploadIdCardBean uploadIdCardBean = GsonUtils.json2bean(response.body(), UploadIdCardBean.class);
          if (uploadIdCardBean.getCode() == 1) {
            //填写姓名 性别 身份证号 出生年月
            if (!TextUtils.isEmpty(uploadIdCardBean.getResponse().getCont().getBirthday())) {
              // The birthday arrives in three dash-separated parts and is shown reversed, so
              // "1990-05-12" is displayed as "12-05-1990".
              String[] DateArry = uploadIdCardBean.getResponse().getCont().getBirthday().split("-");
              tv_brithday.setText(DateArry[2] + "-" + DateArry[1] + "-" + DateArry[0]);
            }
            // Each field is set only when the reply has a value for it, so an empty part of the
            // reply leaves that field as it was.
            if (!TextUtils.isEmpty(uploadIdCardBean.getResponse().getCont().getIdCardNo())) {
              edit_details_id.setText(uploadIdCardBean.getResponse().getCont().getIdCardNo());
            }
            if (!TextUtils.isEmpty(uploadIdCardBean.getResponse().getCont().getName())) {
              edit_name.setText(uploadIdCardBean.getResponse().getCont().getName());
            }
            if (!TextUtils.isEmpty(uploadIdCardBean.getResponse().getCont().getSex())) {
              tv_sex.setText(uploadIdCardBean.getResponse().getCont().getSex());
            }
            positiveUrl = url;
          } else {
            MsgCodes.showTips(context, uploadIdCardBean.getCode(), uploadIdCardBean.getMsg());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // The loading dialog is closed here for success and failure alike; this step itself does
        // not open one.
        dismissLoading();
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
      }
    });
  }

  @Override
  protected void uploadHandIdCard(final String url) {
    Map<String, String> map = new HashMap<>();
    map.put("imgUrl", url);
    // Success needs both code 1 and msg "ok"; only then is the URL kept as oneselfUri.
    loadData("POST", RequestUrl.UPD_HAND_ID_CARD, CacheMode.NO_CACHE, map, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        // The dialog is closed in onSuccess and onError rather than in onFinish, so both outcomes
        // close it.
        dismissLoading();
        try {
          JSONObject jsonObject = new JSONObject(response.body());
          int code = jsonObject.getInt("code");
          String msg = jsonObject.getString("msg");
          if (jsonObject.getInt("code") == 1 && (jsonObject.getString("msg")).equals("ok")) {
            oneselfUri = url;
          } else {
            MsgCodes.showTips(context, code, msg);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        // The buttons are re-enabled after every outcome, so the user can retry after a failure.
        tvNext.setEnabled(true);
        btnBack.setEnabled(true);
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        dismissLoading();
      }
    });
  }

  @Override
  protected void uploadLiveInfo(boolean livingResult, String livingVerifyToken) {
    showLoading("");
    Map<String, String> map = new HashMap<>();
    // The boolean result is sent as "1" or "0", with the liveness token alongside it.
    map.put("verifyStatus", livingResult ? "1" : "0");
    map.put("livenessId", livingVerifyToken);
    loadData("POST", RequestUrl.UP_LIVING_INFO, CacheMode.NO_CACHE, map, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        dismissLoading();
        try {
          JSONObject jsonObject = new JSONObject(response.body());
          int code = jsonObject.getInt("code");
          if (code == 1) {
            // When the server accepts the liveness result, the screen swaps from the image step to
            // the details form, and nextState 2 records that step.
            infoLayout.setVisibility(View.VISIBLE);
            imgLayout.setVisibility(View.GONE);
            nextState = 2;
          } else {
            MsgCodes.showTips(context, code, jsonObject.getString("msg"));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        tvNext.setEnabled(true);
        btnBack.setEnabled(true);
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        dismissLoading();
      }
    });
  }

  @Override
  protected void uploadDetails(String frontImg, String backImg, String handIdCardUri) {
    // Nothing is sent without a user token, and no loading dialog or button lock is started in
    // that case.
    if (StringUtils.isEmpty(UIUtils.getUserToken(this))) {
      return;
    }
    showLoading("");
    // Next and Back stay disabled while the request runs, and onFinish re-enables them whatever
    // the outcome.
    tvNext.setEnabled(false);
    btnBack.setEnabled(false);
    Map<String, String> map = new HashMap<>();
    map.put("frontImg", frontImg);
    map.put("backImg", backImg);
    map.put("bodyImg", handIdCardUri);
    map.put("phone", tv_phonenum.getText().toString().trim());
    map.put("name", edit_name.getText().toString().trim());
    map.put("sex", tv_sex.getText().toString().trim());
    map.put("idCardNo", edit_details_id.getText().toString());
    map.put("birthday", tv_brithday.getText().toString().trim());
    map.put("education", tv_education.getText().toString().trim());
    map.put("marriage", tv_marital_status.getText().toString().trim());
    // The address parts come from inherited fields rather than widgets, so they hold whatever the
    // region picker last stored.
    map.put("province", provincialName);
    map.put("city", cityName);
    map.put("area", districName);
    map.put("street", subdistrictName);
    map.put("address", edit_Adress.getText().toString().trim());
    loadData("POST", RequestUrl.ASSILS_USERINFO, CacheMode.NO_CACHE, map, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        dismissLoading();
        try {
          JSONObject jsonObject = new JSONObject(response.body());
          int code = jsonObject.getInt("code");
          String msg = jsonObject.getString("msg");
          if (jsonObject.getInt("code") == 1 && (jsonObject.getString("msg")).equals("ok")) {
            pushUserBehavior("log_idf_successwindow", "弹出身份信息验证成功窗口");
            // The "upload" flag is saved as true in shared preferences when the server accepts the
            // details.
            SharedPreferencesUtils.saveboolean(NolongIDInfoElseActivity.this, "upload", true);
            ToastUtil.show("Verifikasi berhasil");
            // The status only ever rises here: 0 becomes 1, while a higher value is kept.
            if (status < 1) {
              status = 1;
            }
            jumpTo();
          } else {
            MsgCodes.showTips(context, code, msg);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        tvNext.setEnabled(true);
        btnBack.setEnabled(true);
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        dismissLoading();
      }
    });
  }

  @Override
  protected void getAuthenticationInfo() {
    if (StringUtils.isEmpty(UIUtils.getUserToken(this))) {
      return;
    }
    showLoading("");
    tvNext.setEnabled(false);
    btnBack.setEnabled(false);
    Map<String, String> map = new HashMap<>();
    // Requests the saved user-info step; type "2" and step "userInfo" are sent as fixed values.
    map.put("type", "2");
    map.put("step", "userInfo");
    loadData("POST", RequestUrl.GET_USERINFO, CacheMode.NO_CACHE, map, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          JSONObject jsonObject = new JSONObject(response.body());
          int code = jsonObject.getInt("code");
          // Any code other than 1 shows the message and stops before the reply is parsed into
          // detailsEntity.
          if (code != 1) {
            MsgCodes.showTips(context, code, jsonObject.getString("msg"));
            return;
          }
          detailsEntity = GsonUtils.json2bean(response.body(), AuthenticationEntity.class);
          // initDetailsInfo is called only after detailsEntity has been replaced with the parsed
          // reply.
          initDetailsInfo();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
        dismissLoading();
        tvNext.setEnabled(true);
        btnBack.setEnabled(true);
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        dismissLoading();
      }
    });
  }

  @Override
  protected void getOptionInfo() {
    Map<String, String> map = new HashMap<>();
    // The request has no parameters; the reply carries the sex, marriage and education lists
    // together.
    loadData("POST", RequestUrl.GET_OPTIONS_VALUE, CacheMode.NO_CACHE, map, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          OptionBean mOptionBean = GsonUtils.json2bean(response.body(), OptionBean.class);
          if (mOptionBean != null && mOptionBean.getCode() == 1) {
            //性别
            getSex(AllStringUtils.getListValue(mOptionBean.getResponse().getCont().getSexList()));
            //婚姻状况
            getMarriage(AllStringUtils.getListValue(mOptionBean.getResponse().getCont().getMarryList()));
            //教育情况
            getEducation(AllStringUtils.getListValue(mOptionBean.getResponse().getCont().getEduList()));
          } else if (mOptionBean == null) {
            // A reply that cannot be parsed into an OptionBean shows the generic request-failed
            // text instead of a server message.
            showToast(R.string.request_failed);
          } else {
            MsgCodes.showTips(context, mOptionBean.getCode(), mOptionBean.getMsg());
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
      }
    });
  }

  //获取上传验证参数
  @Override
  protected void getImageParams() {
    Map<String, String> map = new HashMap<>();
    loadData("POST", RequestUrl.UPLOAD_KEY, CacheMode.NO_CACHE, map, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        CardEntityResponse.UploadKeys uploadKeys = GsonUtils.json2bean(response.body(), CardEntityResponse.UploadKeys.class);
        if (uploadKeys != null) {
          if (1 == uploadKeys.code) {
            // The bucket and three credentials replace the inherited values used for later image
            // uploads.
            bucket = uploadKeys.response.cont.bucket;
            accessKeyId = uploadKeys.response.cont.credentials.accessKeyId;
            accessKeySecret = uploadKeys.response.cont.credentials.accessKeySecret;
            securityToken = uploadKeys.response.cont.credentials.securityToken;
            // Starts the refresh chain from zero ticks, because timeInfo was reset to 0 by the
            // tick that started this fetch, or is still at its starting value of 0.
            handler.sendEmptyMessageDelayed(1, 1000);
          } else {
            MsgCodes.showTips(context, uploadKeys.code, uploadKeys.msg);
            // A non-1 code or an unparsable body is asked again ten ticks later.
            retryImageParams();
          }
        } else {
          // A null parse result shows no message; it only schedules the retry.
          retryImageParams();
        }
      }
    });
  }

  /** The refresh tick fetches the keys again after ten more ticks; onDestroy stops it as usual. */
  private void retryImageParams() {
    // Setting the counter to 590 makes the tenth tick reach 600, so the retry reuses the normal
    // refresh path instead of a separate timer.
    timeInfo = 590;
    handler.sendEmptyMessageDelayed(1, 1000);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    switch (newConfig.orientation) {
      case Configuration.ORIENTATION_LANDSCAPE:
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes queued ticks so no key fetch fires after the activity is destroyed.
    handler.removeMessages(1);
  }
}
