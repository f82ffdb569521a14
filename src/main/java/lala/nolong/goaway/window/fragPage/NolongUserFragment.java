/*
 * Runs the personal-centre screen: it shows whether a user is logged in, sends taps on its menu
 * rows to other screens, and controls entry to four verification steps that must be done in order.
 * Each time the fragment resumes or is un-hidden, updateInfo runs. When a token is stored, it
 * fires two POST requests, and the auth-info response fills the six int fields that onViewClicked
 * and jumpInfo read later; until that response arrives, the fields keep their defaults of 0 or
 * their last loaded values. Without a token, taps on every row except the agreement open the login
 * dialog built in initView. Logging out clears stored session data and announces it by both a
 * system broadcast and an EventBus event.
 */
package lala.nolong.goaway.window.fragPage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.mylibrary.entity.AuthInfoEntity;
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
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.NolongPromptlyDialog;
import lala.nolong.goaway.entity.NolongUserInfoEntity;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.AllStringUtils;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedFragment;
import lala.nolong.goaway.window.infoPage.NolongBankInfoActivity;
import lala.nolong.goaway.window.infoPage.NolongCouponActivity;
import lala.nolong.goaway.window.infoPage.NolongIDInfoElseActivity;
import lala.nolong.goaway.window.infoPage.NolongLiveInfoElseActivity;
import lala.nolong.goaway.window.infoPage.NolongLoanListActivity;
import lala.nolong.goaway.window.infoPage.NolongRepayListActivity;
import lala.nolong.goaway.window.infoPage.NolongReptileListActivity;
import lala.nolong.goaway.window.infoPage.NolongResetPwdActivity;
import lala.nolong.goaway.window.infoPage.NolongSetPwdActivity;
import lala.nolong.goaway.window.infoPage.NolongSettingActivity;
import lala.nolong.goaway.window.infoPage.NolongVideoInfoActivity;
import lala.nolong.goaway.window.infoPage.NolongWebActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人
 */

public class NolongUserFragment extends ProtectedFragment {

    /**
     * Holds the ButterKnife binding created in initView so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.home_centerr_loan_record)
    RelativeLayout homeCenterrLoanRecord;
    @BindView(R.id.home_center_shoud_return)
    RelativeLayout homeCenterShoudReturn;
    @BindView(R.id.home_center_reptile)
    RelativeLayout homeCenterReptile;
    @BindView(R.id.home_center_coupon)
    RelativeLayout homeCenterCoupon;
    @BindView(R.id.home_center_set_password)
    RelativeLayout homeCenterSetPassword;
    @BindView(R.id.home_center_setting)
    RelativeLayout homeCenterSetting;
    @BindView(R.id.home_center_identity)
    RelativeLayout homeCenterIdentity;
    @BindView(R.id.home_center_life)
    RelativeLayout homeCenterLife;
    @BindView(R.id.home_center_video)
    RelativeLayout homeCenterVideo;
    @BindView(R.id.home_center_bankcard)
    RelativeLayout homeCenterBankcard;
    @BindView(R.id.home_center_loginbtn)
    TextView homeCenterLoginbtn;
    @BindView(R.id.usercenter_phonenum)
    TextView usercenterPhonenum;
    @BindView(R.id.usercenter_agreement)
    TextView usercenterAgreement;
    /**
     * How jumpInfo reads this: 1 means all steps are done and each step screen opens directly; 0
     * means steps are still in progress and their order is enforced; any other value means frozen.
     * The crawler row tests for -1 specifically.
     */
    private int authStatus = 0;//是否冻结
    /**
     * Each of these four step flags uses 1 for completed. In jumpInfo, a step may only open when
     * the flag of the step before it is 1, in the order userInfo, lifeInfo, userVideo,
     * userBankCard.
     */
    private int userInfo = 0;//个人信息
    private int lifeInfo = 0;//生活信息
    private int userVideo = 0;//个人面部录制视频
    private int userBankCard = 0;//银行卡信息
    /**
     * Read only to fill in the freeze toast, which onViewClicked and jumpInfo both show.
     */
    private int frozenDays = 0;//冻结天数
    /**
     * Created once by loginDialog. onViewClicked shows it for any gated row tapped while no token
     * is stored.
     */
    NolongPromptlyDialog dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The @BindView fields stay null and the @OnClick handler is not connected until this bind
        // runs.
        unbinder = ButterKnife.bind(this, rootView);
        loginDialog();//登录弹窗
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_center;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves all twelve bound rows. Some branches build an Intent that is started at
     * the end; others navigate themselves.
     */
    @OnClick({R.id.home_centerr_loan_record, R.id.home_center_shoud_return, R.id.home_center_reptile, R.id.home_center_coupon, R.id.home_center_set_password,
            R.id.home_center_setting, R.id.home_center_identity, R.id.home_center_life, R.id.home_center_video, R.id.home_center_bankcard, R.id.home_center_loginbtn, R.id.usercenter_agreement})
    public void onViewClicked(View view) {
        // Login gate: the agreement row stays readable without a token, and every other row,
        // including the login/logout button, shows the login dialog and returns. That is how the
        // button acts as "log in" while logged out.
        if (TextUtils.isEmpty(UIUtils.getUserToken(getActivity()))) {
            if (view.getId() != R.id.usercenter_agreement) {
                dialog.show();
                return;
            }
        }
        // Branches that navigate through Jump.forward or jumpInfo, or that log out, leave this
        // null so the shared startActivity at the end is skipped.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.home_centerr_loan_record:
                pushUserBehavior("log_center_applyrecord", "个人中心借款记录点击");
                intent = new Intent(getActivity(), NolongLoanListActivity.class);
                break;
            case R.id.home_center_shoud_return:
                pushUserBehavior("log_center_bill", "个人中心应还账单点击");
                intent = new Intent(getActivity(), NolongRepayListActivity.class);
                break;
            case R.id.home_center_reptile:
                // The crawler list is blocked while frozen (-1). Otherwise it requires the
                // personal-info step; if that step is not done, the user goes through jumpInfo(1).
                // That call can still show the freeze toast when authStatus is any value other
                // than 0 or 1.
                if (authStatus == -1) {
                    ToastUtil.show("Informasi sertifikasi Anda dibekukan, silakan coba lagi setelah " + frozenDays + " hari kemudian untuk");//认证信息已冻结
                    return;
                }
                if (userInfo == 1) {
                    Jump.forward(getActivity(), NolongReptileListActivity.class);//跳转
                } else {
                    jumpInfo(1);
                }
                break;
            case R.id.home_center_coupon:

                Jump.forward(getActivity(), NolongCouponActivity.class);


                break;
            case R.id.home_center_set_password:
                pushUserBehavior("log_center_tpw", "个人中心交易密码点击");
                // A stored value of 0, which is also the default when the key is missing, opens
                // the set-password screen with the "pCenter" extra. Any other value opens the
                // reset screen instead.
                int setDealPwd = SharedPreferencesUtils.getInt(getActivity(), "setDealPwd", 0);
                if (setDealPwd == 0) {
                    intent = new Intent(getActivity(), NolongSetPwdActivity.class);
                    intent.putExtra("Jump", "pCenter");
                } else {
                    intent = new Intent(getActivity(), NolongResetPwdActivity.class);
                }
                break;
            case R.id.home_center_setting:
                intent = new Intent(getActivity(), NolongSettingActivity.class);
                break;
            case R.id.home_center_identity:
                // The four verification rows differ only in the step number passed to jumpInfo: 1
                // identity, 2 life, 3 video, 4 bank card.
                jumpInfo(1);//个人信息跳转

                break;
            case R.id.home_center_life:
                jumpInfo(2);//生活信息跳转


                break;
            case R.id.home_center_video:
                jumpInfo(3);//录制视频跳转

                break;
            case R.id.home_center_bankcard:
                jumpInfo(4);//银行卡信息跳转

                break;
            case R.id.home_center_loginbtn:
                // Only reachable while a token exists, since the gate above catches this button
                // when logged out.
                loginOut();
                break;
            case R.id.usercenter_agreement:
                intent = new Intent(getActivity(), NolongWebActivity.class);
                intent.putExtra("url", AllStringUtils.LOGIN_URL);
                intent.putExtra("title", "Perjanjian Pendaftaran Pengguna");//注册协议
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * This loads step and freeze flags. getUserInfo below loads crawler data from another
     * endpoint.
     */
    private void getAuthInfo() {
        // The loading indicator is dismissed in onFinish, so it closes after both a success and a
        // failure.
        showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        loadData("POST", RequestUrl.AUTHINFO, CacheMode.NO_CACHE, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A parse failure, or a null nested response or content object, lands in the
                    // catch below. In that case the six flags keep whatever values they had
                    // before.
                    AuthInfoEntity authInfoEntity = GsonUtils.json2bean(response.body(), AuthInfoEntity.class);
                    if (authInfoEntity != null) {
                        // A code of 1 means success and copies all six flags at once. Any other
                        // code passes the server's code and message to MsgCodes.showTips.
                        if (1 == authInfoEntity.getCode()) {
                            authStatus = authInfoEntity.getResponse().getCont().getAuthStatus();
                            userInfo = authInfoEntity.getResponse().getCont().getUserInfo();
                            lifeInfo = authInfoEntity.getResponse().getCont().getLifeInfo();
                            userVideo = authInfoEntity.getResponse().getCont().getUserVideo();
                            userBankCard = authInfoEntity.getResponse().getCont().getUserBankCard();
                            frozenDays = authInfoEntity.getResponse().getCont().getFrozenDays();
                        } else {//失败
                            MsgCodes.showTips(getActivity(), authInfoEntity.getCode(), authInfoEntity.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Failure handling is delegated to UIUtils.handleFailure; the flags are not
                // touched.
                UIUtils.handleFailure(getActivity(), response);
                dismissLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * This request shows no loading indicator, so it can run alongside getAuthInfo without a
     * second dismiss.
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("spilderVersion", "v4");
        params.put("authVersion", "v2");
        loadData("POST", RequestUrl.GETUSERINFO, CacheMode.NO_CACHE, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    NolongUserInfoEntity spilderResponse = GsonUtils.json2bean(response.body(), NolongUserInfoEntity.class);
                    if (spilderResponse != null) {
                        if (1 == spilderResponse.getCode()) {
                            // The whole raw JSON body is saved unchanged under "autInfo", next to
                            // the extracted userSpilder value.
                            SharedPreferencesUtils.saveInt(getActivity(), "userSpilder", spilderResponse.getResponse().getCont().getUserSpilder());
                            SharedPreferencesUtils.saveString(getActivity(), "autInfo", response.body());
                            // The crawler row is visible only when the spilder list exists and is
                            // non-empty. A null container, a null list or an empty list all save
                            // spilderState=false and hide the row with INVISIBLE, which keeps its
                            // layout space.
                            if (spilderResponse.getResponse().getCont().getUserSpilderVo() != null) {
                                if (spilderResponse.getResponse().getCont().getUserSpilderVo().getSpilders() != null && spilderResponse.getResponse().getCont().getUserSpilderVo().getSpilders().size() > 0) {
                                    SharedPreferencesUtils.saveboolean(getActivity(), "spilderState", true);//用来判断是否已经拉取过爬虫数据
                                    homeCenterReptile.setVisibility(View.VISIBLE);
                                } else {
                                    SharedPreferencesUtils.saveboolean(getActivity(), "spilderState", false);
                                    homeCenterReptile.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                SharedPreferencesUtils.saveboolean(getActivity(), "spilderState", false);
                                homeCenterReptile.setVisibility(View.INVISIBLE);
                            }


                        } else {//失败
                            MsgCodes.showTips(getActivity(), spilderResponse.getCode(), spilderResponse.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        showLoading("");
        HashMap<String, String> parameters = new HashMap<>();
        loadData("POST", RequestUrl.LOGINOUT, CacheMode.NO_CACHE, parameters, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Unlike the two loaders, this method dismisses the loading indicator in onSuccess
                // and onError rather than in onFinish.
                rEntity loginOutEntity = GsonUtils.json2bean(response.body(), rEntity.class);
                Log.i("getUserInfo", "" + (loginOutEntity == null ? "null" : String.valueOf(loginOutEntity.getCode())));
                dismissLoading();
                if (loginOutEntity != null) {
                    if (1 == loginOutEntity.getCode()) {
                        showToast(UIUtils.getString(R.string.loginoutsuccess));
                        // On success the local session is cleared: FileUtil.Logout runs, then the
                        // "token" and "UserInfo" preferences are deleted. Logout is then announced
                        // by a broadcast with action "app.kamu.hebat", and after that an EventBus
                        // "loginOut" event is posted.
                        FileUtil.Logout(getActivity());
                        SharedPreferencesUtils.delete(getActivity(), "token");
                        SharedPreferencesUtils.delete(getActivity(), "UserInfo");
                        //发送退出登录广播
                        Intent infoIntent = new Intent();
                        infoIntent.setAction("app.kamu.hebat");
                        getActivity().sendBroadcast(infoIntent);
                        EventBus.getDefault().post(new loginMessageEvent("loginOut"));
                        // Unregisters this fragment's broadcast receiver as the last step after
                        // the logout notices have been sent.
                        unRegisterBroadcastReceiver(getActivity());
                    } else {
                        // A non-1 code only shows the server message, so the session stays intact.
                        showToast(loginOutEntity.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIUtils.handleFailure(getActivity(), response);
                dismissLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 判断跳转
     */
    private void jumpInfo(int type) {
        // When authStatus is 1, every step opens directly with status 4 and jump "Aut", and no
        // "aut" extra is sent. When authStatus is 0, the order chain applies. Example: userInfo=1,
        // lifeInfo=0; tapping video (type 3) shows the order toast, while tapping life (type 2)
        // opens JumpActivity(2, 0).
        if (authStatus == 1) {
            if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 4);
                bundle.putString("jump", "Aut");
                Jump.forward(getActivity(), NolongIDInfoElseActivity.class, bundle);
            } else if (type == 2) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 4);
                bundle.putString("jump", "Aut");
                Jump.forward(getActivity(), NolongLiveInfoElseActivity.class, bundle);
            } else if (type == 3) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 4);
                bundle.putString("jump", "Aut");
                Jump.forward(getActivity(), NolongVideoInfoActivity.class, bundle);
            } else if (type == 4) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", 4);
                bundle.putString("jump", "Aut");
                Jump.forward(getActivity(), NolongBankInfoActivity.class, bundle);
            }
        } else if (authStatus == 0) {
            // Step 1 has no prerequisite, so it always opens while authStatus is 0, and the screen
            // receives its own completion flag as "aut".
            if (type == 1) {
                JumpActivity(1, userInfo);
            } else if (type == 2) {
                if (userInfo == 1) {
                    JumpActivity(2, lifeInfo);
                } else {
                    ToastUtil.show("Silakan ikuti urutan untuk memverifikasi");
                }
            } else if (type == 3) {
                if (lifeInfo == 1) {
                    JumpActivity(3, userVideo);
                } else {
                    ToastUtil.show("Silakan ikuti urutan untuk memverifikasi");
                }
            } else if (type == 4) {
                if (userVideo == 1) {
                    JumpActivity(4, userBankCard);
                } else {
                    ToastUtil.show("Silakan ikuti urutan untuk memverifikasi");
                }
            }
        } else {
            // Reached for any authStatus other than 0 or 1, for example -1. Nothing opens; the
            // toast shows the current frozenDays.
            ToastUtil.show("Informasi sertifikasi Anda dibekukan, silakan coba lagi setelah " + frozenDays + " hari kemudian untuk");//认证信息已冻结
        }
    }

    /**
     * Builds the extras for a step screen. "status" ends up as the highest completed step number
     * because later checks overwrite earlier ones. Example: userInfo=1, lifeInfo=1, userVideo=0
     * and userBankCard=0 give status 2. With no steps completed, no "status" key is put at all.
     * "aut" carries the target step's own flag, so 1 means the screen is reopening an already
     * finished step.
     */
    public void JumpActivity(int type, int aut) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (userInfo == 1) {
            bundle.putInt("status", 1);
        }
        if (lifeInfo == 1) {
            bundle.putInt("status", 2);
        }
        if (userVideo == 1) {
            bundle.putInt("status", 3);
        }
        if (userBankCard == 1) {
            bundle.putInt("status", 4);
        }
        bundle.putString("jump", "Aut");
        bundle.putInt("aut", aut);
        // A type outside 1 to 4 builds the bundle but opens nothing.
        if (type == 1) {
            Jump.forward(getActivity(), NolongIDInfoElseActivity.class, bundle);
        } else if (type == 2) {
            Jump.forward(getActivity(), NolongLiveInfoElseActivity.class, bundle);
        } else if (type == 3) {
            Jump.forward(getActivity(), NolongVideoInfoActivity.class, bundle);
        } else if (type == 4) {
            Jump.forward(getActivity(), NolongBankInfoActivity.class, bundle);
        }
    }

    //判断是否登录
    private void updateInfo() {
        // While logged out, only the labels change and no request is sent, so the auth flags keep
        // their last values. While logged in, the button reads as logout, the stored phone number
        // is shown, and both info requests run.
        if (TextUtils.isEmpty(UIUtils.getUserToken(getActivity()))) {
            homeCenterLoginbtn.setText("Silakan masuk");
            usercenterPhonenum.setText("");
        } else {
            homeCenterLoginbtn.setText("Keluar");
            usercenterPhonenum.setText(UIUtils.getUserPhone(getActivity()));
            getAuthInfo();
            getUserInfo();
        }
    }

    private void loginDialog() {
        // Type 2 together with the two-argument content sets up the not-logged-in variant. Its
        // listener handles both the close and the go-to-login buttons.
        dialog = new NolongPromptlyDialog(getActivity());
        dialog.setType(2);
        dialog.setContent("Anda belum masuk, silakan masuk terlebih dahulu", "Konfirmasi");
        dialog.setOnDialogNoLoginListener(new NolongPromptlyDialog.onDialogNoLoginListener() {
            @Override
            public void close_onClick() {
                dialog.dismiss();
            }

            @Override
            public void goLoginClick() {
                dialog.dismiss();
                pushUserBehavior("log_tab1_click_login", "点击登陆弹窗的去登陆");
                // Once the stored "agreement" flag is true, login is requested by posting a
                // "goLogin" EventBus event. Until then, the registration agreement page opens
                // first, tagged with type "registerAgreement".
                if (SharedPreferencesUtils.getboolean(getActivity(), "agreement", false)) {
                    EventBus.getDefault().post(new loginMessageEvent("goLogin"));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", AllStringUtils.LOGIN_URL);
                    bundle.putString("title", "Perjanjian Pendaftaran Pengguna");//注册协议
                    bundle.putString("type", "registerAgreement");
                    Jump.forward(getActivity(), NolongWebActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 显示时刷新信息
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is shown again through show/hide, onHiddenChanged fires instead of
        // onResume, so this refreshes the login labels and flags in that case.
        if (!hidden) {
            updateInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from a step or logout screen reloads the labels
        // and the flags that the row handlers depend on.
        updateInfo();
    }


}
