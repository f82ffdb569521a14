/*
 * Shows a grid of data sources the user must authorize, and starts a third-party authorization SDK
 * when an item is tapped. getAutInfo builds the list from a JSON string cached in shared
 * preferences and counts the items already done. getAuthenticationInfo fetches the name, phone, ID
 * number and uid that the SDK launchers need; while they are still empty, a tap only refetches
 * them. The 'telkomsel' item goes through OctopusManager and every other type through MoxieSDK. On
 * success the task id is reported, the item is marked done and, once the done count equals
 * requireTimes, the remaining items are greyed out.
 */
package lala.nolong.goaway.window.infoPage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fraudmetrix.octopus.aspirit.bean.OctopusParam;
import cn.fraudmetrix.octopus.aspirit.main.OctopusManager;
import cn.fraudmetrix.octopus.aspirit.main.OctopusTaskCallBack;

import com.example.mylibrary.entity.AuthenticationEntity;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.moxie.client.exception.MoxieException;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.adaptor.NolongSpilderAdapter;
import lala.nolong.goaway.custom.MyGridView;
import lala.nolong.goaway.entity.NolongUserInfoEntity;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NolongReptileListActivity extends ProtectedActivity {
    private static final String TAG = "UploadMessage";

    @BindView(R.id.authentication_title_back)
    ImageButton authenticationTitleBack;
    @BindView(R.id.authentication_title)
    RelativeLayout authenticationTitle;
    @BindView(R.id.authentication_upload_btn)
    TextView authenticationUploadBtn;
    @BindView(R.id.authentication_upload_tips)
    TextView authenticationUploadTips;
    @BindView(R.id.authentication_upload_operator_title)
    TextView authenticationUploadOperatorTitle;
    @BindView(R.id.spilder_required_gv)
    MyGridView spilderRequiredGv;

    private NolongSpilderAdapter adapter;
    /**
     * Number of done items after which the remaining items are greyed out. It is read from the
     * cached info.
     */
    int requireTimes = 0;
    /**
     * Count of items whose status is 1, compared with requireTimes.
     */
    int requireNum = 0;
    /**
     * Index of the last tapped item. uploadMesageInfo marks the item at this index done when its
     * response succeeds, so the index is read at response time, not at tap time.
     */
    int position = 0;
    /**
     * Filled by getAuthenticationInfo. The SDK launchers test idCard or uid for emptiness to tell
     * whether that response has arrived.
     */
    private String idCard = "";
    private String phonenum = "";
    private String name = "";
    private String uid = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_uploadmsg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getAutInfo();
    }

    /**
     * Stays null until getAutInfo parses cached info with code 1. The click handler and the upload
     * callback index into it directly.
     */
    private List<NolongUserInfoEntity.ResponseBean.ContBean.UserSpilderVoBean.SpildersBean> mList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        getAuthenticationInfo();
        // The lambda's position parameter shadows the field, which is why the assignment below
        // writes this.position.
        spilderRequiredGv.setOnItemClickListener((adapterView, view, position, id) -> {
            // Greyed items ignore taps once enough sources are done.
            if (mList.get(position).isIfGray()) {
                return;
            }
            this.position = position;
            // Only the 'telkomsel' type goes to the Octopus SDK, with a fixed channel code. All
            // other types start Moxie with the item's type as the task type.
            if (mList.get(position).getType().equals("telkomsel")) {
                uploadTD("102001");
            } else {
                uploadMXApp(mList.get(position).getType());
            }
        });
    }

    private void getAutInfo() {
        String autinfo = SharedPreferencesUtils.getString(NolongReptileListActivity.this, "autInfo", "");
        // An empty cached string skips the whole try, leaving the grid without an adapter and
        // mList null.
        if (!TextUtils.isEmpty(autinfo))
            try {
                NolongUserInfoEntity nolongUserInfoEntity = GsonUtils.json2bean(autinfo, NolongUserInfoEntity.class);
                if (1 == nolongUserInfoEntity.getCode()) {
                    authenticationUploadOperatorTitle.setText(nolongUserInfoEntity.getResponse().getCont().getUserSpilderVo().getRequireChooseBean().getTip());
                    requireTimes = nolongUserInfoEntity.getResponse().getCont().getUserSpilderVo().getRequireTimes();
                    mList = nolongUserInfoEntity.getResponse().getCont().getUserSpilderVo().getSpilders();
                    // Example: items with statuses 1, 0, 1 and requireTimes 2 give requireNum 2,
                    // so the next loop greys the one item still at status 0.
                    for (int k = 0; k < mList.size(); k++) {
                        if (1 == mList.get(k).getStatus()) {
                            requireNum++;
                        }
                    }
                    if (requireTimes == requireNum) {
                        for (int k = 0; k < mList.size(); k++) {
                            if (mList.get(k).getStatus() == 0)
                                mList.get(k).setIfGray(true);
                        }
                    }

                    adapter = new NolongSpilderAdapter(NolongReptileListActivity.this, mList);
                    spilderRequiredGv.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Reports a finished SDK task. taskType names the source and taskId comes from the SDK
     * callback.
     */
    private void uploadMesageInfo(String taskType, String taskId) {
        showLoading("");
        Map<String, String> parames = new HashMap<>();
        parames.put("taskId", taskId);
        parames.put("sourceType", "operator");
        parames.put("taskType", taskType);
        loadData("POST", RequestUrl.SPILDER_RECORD, CacheMode.NO_CACHE, parames, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getInt("code") == 1) {
                        SharedPreferencesUtils.saveboolean(context,"order",true);
                        // Resetting before the recount keeps requireNum equal to the number of
                        // status-1 items instead of adding to the old total.
                        requireNum = 0;
                        // Marks the item at the stored tap index, not one looked up by taskType.
                        mList.get(position).setStatus(1);
                        for (int k = 0; k < mList.size(); k++) {
                            if (1 == mList.get(k).getStatus()) {
                                requireNum++;
                            }
                        }

                        if (requireTimes == requireNum) {
                            for (int k = 0; k < mList.size(); k++) {
                                if (mList.get(k).getStatus() == 0)
                                    mList.get(k).setIfGray(true);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }else{
                        ToastUtil.show(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissing in onFinish closes the loading view after both success and error.
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Final submission after the sources are authorized. Unlike uploadMesageInfo it sends no task
     * data, only a version value.
     */
    private void uploadMesageInfoElse() {
        showLoading("");
        Map<String, String> parames = new HashMap<>();
        parames.put("version", " v4");
        loadData("POST", RequestUrl.SPILDER_INFO, CacheMode.NO_CACHE, parames, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Here the loading view is dismissed in onSuccess and onError instead of in
                // onFinish.
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getInt("code") == 1) {
                        // On code 1, stores userSpilder 1 and upload true in shared preferences,
                        // then closes the page.
                        SharedPreferencesUtils.saveInt(NolongReptileListActivity.this, "userSpilder", 1);
                        SharedPreferencesUtils.saveboolean(NolongReptileListActivity.this, "upload", true);
                        finish();
                    } else {
                        // A server refusal keeps the page open and shows the server's message in
                        // the tips view.
                        authenticationUploadTips.setVisibility(View.VISIBLE);
                        authenticationUploadTips.setText(json.getString("msg"));
                    }
                } catch (JSONException e) {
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
                dismissLoading();
            }
        });
    }

    protected void getAuthenticationInfo() {
        // Without a stored token no request is made, so the identity fields stay empty and every
        // tap on a source returns early.
        if (StringUtils.isEmpty(UIUtils.getUserToken(this))) {
            return;
        }
        Map<String, String> parames = new HashMap<>();
        parames.put("type", "2");
        parames.put("step", "userInfo");
        loadData("POST", RequestUrl.GET_USERINFO, CacheMode.NO_CACHE, parames, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    AuthenticationEntity authenticationEntity = GsonUtils.json2bean(response.body(), AuthenticationEntity.class);
                    // The fields change only on code 1; otherwise they keep their previous values.
                    if (authenticationEntity.getCode() == 1) {
                        idCard = authenticationEntity.getResponse().getCont().getUserBasic().getIdCardNo();
                        phonenum = authenticationEntity.getResponse().getCont().getUserBasic().getPhone();
                        name = authenticationEntity.getResponse().getCont().getUserBasic().getName();
                        uid = authenticationEntity.getResponse().getCont().getUserBasic().getUid();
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

    @OnClick({R.id.authentication_title_back, R.id.authentication_upload_btn})
    public void onViewClicked(View view) {
        // This check comes on top of the binding's debounce, and any click it judges too fast is
        // dropped.
        if (NoFastClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.authentication_title_back:
                this.finish();
                break;
            case R.id.authentication_upload_btn:
                uploadMesageInfoElse();
                break;
        }
    }

    private void uploadTD(String type) {
        // An empty ID number means user info has not arrived yet. This refetches it, and the user
        // has to tap again.
        if (TextUtils.isEmpty(idCard)) {
            getAuthenticationInfo();
            return;
        }
        //修改顶部返回icon,该资源文件必须存在
        OctopusManager.getInstance().setNavImgResId(R.drawable.nolong_back_black);

        //修改顶部背景颜色,该资源文件必须存在
        OctopusManager.getInstance().setPrimaryColorResId(R.color.white);

        //修改顶部标题文字颜色,该资源文件必须存在
        OctopusManager.getInstance().setTitleColorResId(R.color.black);

        //修改顶部标题文字大小
        OctopusManager.getInstance().setTitleSize(18);

        //是否显示退出提示框。false：不显示弹框。true:显示弹框
        OctopusManager.getInstance().setShowWarnDialog(true);

        //修改状态栏背景颜色
        OctopusManager.getInstance().setStatusBarBg(R.color.white);


        // passbackarams carries uid. Name, phone and ID number come from getAuthenticationInfo.
        OctopusParam param = new OctopusParam();
        //必填项
        param.passbackarams = uid;
        //姓名、手机号、身份证号为必填传值
        param.realName = name;
        param.mobile = phonenum;
        param.identityCode = idCard;
        OctopusManager.getInstance().getChannel(NolongReptileListActivity.this, type, param, new OctopusTaskCallBack() {
            @Override
            public void onCallBack(int code, String taskId) {
                // Code 0 is the only success path. The task id is then reported, under the
                // type of the item at position.
                if (code == 0) {
                    uploadMesageInfo(mList.get(position).getType(), taskId);
                } else {
                    ToastUtil.show("Kegagalan otorisasi");
                }
            }
        });
    }

    /**
     * uid becomes the Moxie user id, so an empty uid only triggers a refetch.
     */
    private void uploadMXApp(String taskType) {
        if (TextUtils.isEmpty(uid)) {
            getAuthenticationInfo();
            return;
        }
        MxParam mxParam = new MxParam();
        mxParam.setUserId(uid);
        mxParam.setApiKey("YOUR_MOXIE_API_KEY");
        mxParam.setTaskType(taskType);

        MoxieSDK.getInstance().start(this, mxParam, new MoxieCallBack() {
            @Override
            public boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {

                if (moxieCallBackData != null) {

                    Log.d("BigdataFragment", "MoxieSDK Callback Data : " + moxieCallBackData.toString());
                    // Codes -4, -3, -2 and 0 show the failure toast, and -1 and 2 only log. Only 1
                    // reports the task.
                    switch (moxieCallBackData.getCode()) {
                        case -4:
                            ToastUtil.show("Kegagalan otorisasi");
                            break;

                        case -3:
                            ToastUtil.show("Kegagalan otorisasi");
                            break;

                        case -2:
                            ToastUtil.show("Kegagalan otorisasi");
                            break;

                        // 默认状态（任务未开始）
                        case -1:
                            Log.d(TAG, "任务未开始");
                            break;

                        case 0:
                            ToastUtil.show("Kegagalan otorisasi");
                            break;

                        // 任务完成，上报任务结果
                        case 1:
                            // The type and task id come from the SDK data rather than from mList.
                            // The SDK page is closed before true is returned.
                            uploadMesageInfo(moxieCallBackData.getTaskType(), moxieCallBackData.getTaskId());
                            moxieContext.finish();
                            return true;

                        // 登录中或已登录，正在采集
                        case 2:
                            if (moxieCallBackData.isLoginDone()) {
                                Log.d(TAG, "任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                            } else {
                                Log.d(TAG, "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
                            }
                            break;

                        default:
                            break;
                    }
                }
                // Every path except code 1 returns false, including a null data object.
                return false;
            }

            @Override
            public void onError(MoxieContext context, MoxieException e) {
                super.onError(context, e);
                ToastUtil.show("Kegagalan otorisasi");

            }
        });
    }

}
