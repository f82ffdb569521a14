/*
 * Runs the settings screen: a back button, an about-us web page, a feedback screen, a logout
 * button and the app version label. initView restyles the shared title bar, and initData shows the
 * installed version name. Logout posts to the server. On result code 1 it clears the local login
 * data, sends a broadcast and an EventBus loginMessageEvent, unregisters the receiver, opens the
 * main screen and finishes. A loading view covers the request until a reply or an error arrives.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.entity.rEntity;
import com.example.mylibrary.utils.FileUtil;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import lala.nolong.goaway.R;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.AllStringUtils;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

import org.greenrobot.eventbus.EventBus;

public class NolongSettingActivity extends ProtectedActivity{
	@BindView(R.id.common_back_img)
	ImageView commonBackImg;
	@BindView(R.id.common_back_layout)
	RelativeLayout commonBackLayout;
	@BindView(R.id.common_title)
	TextView commonTitle;
	@BindView(R.id.common_title_lin)
	LinearLayout commonTitleLin;
	@BindView(R.id.setting_ablut_us)
	LinearLayout settingAblutUs;
	@BindView(R.id.setting_versionCode)
	TextView settingVersionCode;
	@BindView(R.id.setting_yjfk)
	LinearLayout settingYjfk;//意见反馈
	@BindView(R.id.setting_loginout_btn)
	TextView settingLoginoutBtn;
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_nolong_setting;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		ButterKnife.bind(this);

		// The white back icon and null title background change the shared title bar's look for
		// this screen only.
		commonBackImg.setBackgroundResource(R.drawable.nolong_back_white);
		commonTitleLin.setBackground(null);
		commonTitle.setText("Setel");
		commonTitle.setTextColor(getResources().getColor(R.color.white));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		try {
			PackageManager pm = getApplicationContext().getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			// The version name gets a "V" prefix, so "1.2.0" shows as "V1.2.0". If the package
			// lookup fails, the stack trace is printed and the label keeps its layout text.
			settingVersionCode.setText("V" + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@OnClick({R.id.common_back_layout, R.id.setting_ablut_us, R.id.setting_loginout_btn, R.id.setting_yjfk})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.common_back_layout:
			finish();
			break;
		case R.id.setting_ablut_us:
			// Uses the same "title" and "url" bundle keys that NolongWebActivity receives
			// elsewhere.
			Bundle bundle = new Bundle();
			bundle.putString("title", "Belajar tentang kami");
			bundle.putString("url", AllStringUtils.ABOUT_US_URL);
			Jump.forward(NolongSettingActivity.this, NolongWebActivity.class, bundle);
			break;
		case R.id.setting_loginout_btn:
			//退出登陆
			loginOut();
			break;
		case R.id.setting_yjfk:
			// The click is logged before navigating to feedback.
			pushUserBehavior("log_center_advice", "个人中心意见反馈点击");
			Jump.forward(NolongSettingActivity.this, NolongFeedbackActivity.class);
			break;
		}
	}

	// 退出账号
	private void loginOut() {
		// The loading view is shown before the request. It is dismissed when a reply or an error
		// arrives.
		showLoading("");
		// The map is empty, so this code adds no request fields.
		HashMap<String, String> paramsMap = new HashMap<>();
		loadData("POST", RequestUrl.LOGINOUT, CacheMode.NO_CACHE, paramsMap, new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				// The body is parsed before the loading view is dismissed. An unparseable body
				// gives null and shows request_failed.
				rEntity entity = GsonUtils.json2bean(response.body(), rEntity.class);
				dismissLoading();
				if (entity != null) {
					Log.i("getUserInfo", "" + entity.getCode());
					// On success the steps run in this order: toast, FileUtil.Logout, broadcast,
					// delete token and UserInfo, post the event, unregister the receiver,
					// navigate, finish. The token and UserInfo are deleted before the event is
					// posted.
					if (1 == entity.getCode()) {
						showToast(UIUtils.getString(R.string.loginoutsuccess));

						FileUtil.Logout(NolongSettingActivity.this);
						//发送广播
						Intent intent = new Intent();
						// The intent carries only this action, with no target component or extras.
						intent.setAction("app.kamu.hebat");
						sendBroadcast(intent);

						SharedPreferencesUtils.delete(NolongSettingActivity.this, "token");
						SharedPreferencesUtils.delete(NolongSettingActivity.this, "UserInfo");
						//登录状态发生变化，发送event消息
						EventBus.getDefault().post(new loginMessageEvent("loginOut"));
						unRegisterBroadcastReceiver(NolongSettingActivity.this);
						Jump.forward(NolongSettingActivity.this, NolongMainActivity.class);
						NolongSettingActivity.this.finish();
					}else{
						// A code other than 1 shows the server's message and keeps the user on
						// this screen.
						showToast(entity.getMsg());
					}
				} else {
					showToast(R.string.request_failed);
				}
			}
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				// An error is reported through UIUtils.handleFailure and the loading view is then
				// dismissed.
				UIUtils.handleFailure(NolongSettingActivity.this, response);
				dismissLoading();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}
}
