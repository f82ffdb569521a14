/*
 * A screen that shows or collects the user's bank card details: the name, the bank chosen from a
 * picker, and the card number typed twice. initData reads the status, aut and jump extras. Status
 * 4 loads the stored card record into disabled fields. Any other status loads only the name and
 * the bank list. The next button checks that the inputs are filled and agree, posts them to
 * BANK_USERINFO, and on success saves an "upload" flag. It then calls jump(), which opens the
 * reptile list, asks for a trade password, or just closes the screen.
 */
package lala.nolong.goaway.window.infoPage;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.mylibrary.entity.AuthenticationEntity;
import com.example.mylibrary.entity.AuthenValueBean;
import com.example.mylibrary.entity.OptionBean;
import com.example.mylibrary.utils.GsonUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.example.mylibrary.view.NoMenuEditText;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lala.nolong.goaway.R;
import lala.nolong.goaway.custom.NolongPromptlyDialog;
import lala.nolong.goaway.urlutils.RequestUrl;
import lala.nolong.goaway.utils.AllStringUtils;
import lala.nolong.goaway.utils.MsgCodes;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.utils.UIUtils;
import lala.nolong.goaway.window.ProtectedActivity;

import org.json.JSONObject;

/**
 * Overrides ProtectedActivity's layout, view and data hooks, and uses its loadData, showLoading
 * and dismissLoading for every request below.
 */
public class NolongBankInfoActivity extends ProtectedActivity{

    @BindView(R.id.authentication_title_back)
    ImageButton authenticationTitleBack;
    @BindView(R.id.authentication_name_value)
    TextView authenticationNameValue;
    @BindView(R.id.authentication_bankname_value)
    TextView authenticationBanknameValue;
    /**
     * The card number is entered here and again in the "else" field. The two must match before
     * upload.
     */
    @BindView(R.id.authentication_bank_number_value)
    NoMenuEditText authenticationBankNumberValue;
    @BindView(R.id.authentication_title_close)
    ImageButton authenticationTitleClose;
    @BindView(R.id.authentication_bank_number_value_else)
    NoMenuEditText authenticationBankNumberValueElse;
    @BindView(R.id.authentication_bank_card_img)
    ImageView authenticationBankcardImg;
    @BindView(R.id.authentication_next_tv)
    TextView authenticationNextTv;
    @BindView(R.id.authentication_layout_four)
    LinearLayout authenticationLayoutFour;
    @BindView(R.id.authentication_layout_three)
    LinearLayout authenticationLayoutThree;

    /**
     * Stays null until the options request succeeds, and is never built when status is 4. A tap on
     * the bank name does nothing while it is null.
     */
    private OptionsPickerView bankCardOptions;

    /**
     * Set only by the full-record load (nameOnly false). The name-only path parses into a local
     * instead.
     */
    private AuthenticationEntity bankEntity;//认证信息对象

    /**
     * Created in jump() only when no trade password is set.
     */
    protected NolongPromptlyDialog promptlyDialog;

    /**
     * From the "status" extra, default 0. The value 4 makes the screen read-only and loads the
     * stored card record.
     */
    protected int status = 0;

    /**
     * Not read here except to be passed back unchanged to the video info screen.
     */
    protected int aut = 0;

    /**
     * getStringExtra returns null when the extra is absent. Every comparison uses
     * "Aut".equals(jump), so null is treated as not "Aut".
     */
    private String jump = "";

    /** The name request is sent again once after an error, not more. */
    private boolean retried = false;
    @Override
    protected int getLayoutResId() {
        // This layout holds both section three and section four, and initView shows only section
        // four.
        return R.layout.item_aut_three;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first, since every following line uses bound fields.
        ButterKnife.bind(this);
        authenticationLayoutThree.setVisibility(View.GONE);
        authenticationLayoutFour.setVisibility(View.VISIBLE);
        authenticationBankcardImg.setVisibility(View.VISIBLE);
        // Both card-number fields get the same restrictions, so neither offers long-press or text
        // selection.
        authenticationBankNumberValue.setLongClickable(false);        //不让长按
        authenticationBankNumberValueElse.setLongClickable(false);    //不让长按
        authenticationBankNumberValue.setTextIsSelectable(false);     //不可选择
        authenticationBankNumberValueElse.setTextIsSelectable(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras leave status and aut at 0, which takes the editable branch.
        status = getIntent().getIntExtra("status",0);
        aut = getIntent().getIntExtra("aut",0);
        jump = getIntent().getStringExtra("jump");
        // Read-only mode: requests the "userBankCard" step with nameOnly false and disables the
        // inputs. It never requests the options, so the bank picker is not built.
        if (status == 4){
            getAuthenticationInfo("userBankCard",false);
            authenticationNextTv.setVisibility(View.GONE);
            authenticationBanknameValue.setEnabled(false);
            authenticationBankNumberValue .setEnabled(false);
            authenticationBankNumberValueElse.setEnabled(false);
            authenticationNextTv.setVisibility(View.GONE);

        }else {
            // The name request and the bank list request are sent one after the other without
            // waiting. Each fills its own part of the screen whenever it returns.
            getAuthenticationInfo("userInfo",true);
            getOptionInfo();
        }
    }

    @OnClick({R.id.authentication_title_back, R.id.authentication_title_close, R.id.authentication_next_tv, R.id.authentication_bankname_value})
    public void onViewClicked(View view){
        // The fast-click guard applies to all four buttons, including back and close.
        if (NoFastClickUtils.isFastClick()){
            //在进行快速操作时，限制每次点击需要到间隔，防止进行快速操作。
            return;
        }
        switch (view.getId()){
            case R.id.authentication_bankname_value://弹出银行类
                if (bankCardOptions != null){
                    bankCardOptions.show();
                }
                break;
            // Back goes to the video info screen with the same three extras and finishes this one,
            // so the user does not return here with the system back key.
            case R.id.authentication_title_back:
                Intent backVideo = new Intent(this,NolongVideoInfoActivity.class);
                backVideo.putExtra("status",status);
                backVideo.putExtra("aut",aut);
                backVideo.putExtra("jump",jump);
                startActivity(backVideo);
                finish();
                break;
            case R.id.authentication_title_close:
                finish();
                break;
            case R.id.authentication_next_tv:
                // The checks compare the raw text, so a field holding only spaces counts as
                // filled. Upload later trims the name and card number.
                if (!authenticationNameValue.getText().toString().equals("") &&
                        !authenticationBanknameValue.getText().toString().equals("") &&
                        !authenticationBankNumberValue.getText().toString().equals("") &&
                        !authenticationBankNumberValueElse.getText().toString().equals("")
                        ){          //获取银行信息和名字
                   // Untrimmed comparison: "1234" and "1234 " differ and show the mismatch toast,
                   // so nothing is uploaded.
                   if (!authenticationBankNumberValue.getText().toString().equals(authenticationBankNumberValueElse.getText().toString())){
                       ToastUtil.show("Nomor kartu bank tidak konsisten, silakan periksa");       //两次卡号不一致
                       return;
                   }
                    uploadBankcard();//上传银行卡
                }else {
                    ToastUtil.show("Harap isi informasi dengan lengkap");
                    return;
                }
                break;
            default:break;
        }
    }

    /**
     * 获取认证信息
     * @param step
     * @param nameOnly
     */
    private void getAuthenticationInfo(String step, final boolean nameOnly) {
        // step selects which record the server returns. With nameOnly true only the name is
        // filled; with nameOnly false all four fields are filled and the record is kept in
        // bankEntity.
        showLoading("");
        // The fixed type "2" is sent with every step value this screen uses.
        Map<String ,String > params = new HashMap<>();
        params.put("type","2");
        params.put("step",step);
        loadData("POST", RequestUrl.GET_USERINFO, CacheMode.NO_CACHE, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject ob = new JSONObject(response.body());
                    // Any code other than 1 shows the server's message and leaves the fields
                    // unchanged.
                    if (ob.getInt("code") != 1) {
                        MsgCodes.showTips(context, ob.getInt("code"),ob.getString("msg"));
                        return;
                    }
                    if (nameOnly){
                        AuthenticationEntity entity = GsonUtils.json2bean(response.body(), AuthenticationEntity.class);
                        // The name-only path reads the name from the userBasic object, while the
                        // full path below reads realName from the record itself.
                        authenticationNameValue.setText(entity.getResponse().getCont().getUserBasic().getName());
                    }else {
                        bankEntity = GsonUtils.json2bean(response.body(), AuthenticationEntity.class);
                        authenticationNameValue.setText(bankEntity.getResponse().getCont().getRealName());
                        authenticationBanknameValue.setText(bankEntity.getResponse().getCont().getBankName());
                        authenticationBankNumberValue.setText(bankEntity.getResponse().getCont().getBankCardNo());
                        authenticationBankNumberValueElse.setText(bankEntity.getResponse().getCont().getBankCardNo());                    }

                } catch (Exception e) {
                    // A parse failure or a null anywhere in the getResponse().getCont() chain ends
                    // up here, so the fields keep their earlier text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Skips dismissal once the activity is finishing. onError dismisses again on its
                // own, so a failed request can dismiss twice.
                if (!NolongBankInfoActivity.this.isFinishing())
                    dismissLoading();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();
                // When nameOnly is true the same request is sent once more, unless the screen is
                // closing.
                if (nameOnly && !retried && !isFinishing()){
                    retried = true;
                    // Only the "userInfo" call passes nameOnly true, so repeating with that fixed
                    // step repeats the same request. retried is never reset, so there is one retry
                    // per activity instance.
                    getAuthenticationInfo("userInfo",true);//出错后重试
                }
            }
        });
    }
    /**
     * 上传银行卡
     */
    private void uploadBankcard() {
        // Without a stored user token the method returns before showing the loading view, and the
        // tap has no visible effect.
        if (StringUtils.isEmpty(UIUtils.getUserToken(this))) { return;}
        showLoading("");     //弹出加载等待页面
        Map<String ,String> params = new HashMap<>();
        // The card number comes from the first field only, which is safe to use because the caller
        // already checked that the two fields are equal. The bank name is sent untrimmed.
        params.put("realName",authenticationNameValue.getText().toString().trim());  //实名
        params.put("bankName",authenticationBanknameValue.getText().toString());      //银行卡名
        params.put("bankCardNo",authenticationBankNumberValue.getText().toString().trim());  //银行卡号
        loadData("POST", RequestUrl.BANK_USERINFO, CacheMode.NO_CACHE, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                try {
                    JSONObject ob = new JSONObject(response.body());
                    // Success needs code 1 and msg exactly "ok". A code of 1 with any other
                    // message goes to showTips like an error.
                    if (ob.getInt("code") == 1 && ob.getString("msg").equals("ok")) {
                        pushUserBehavior("log_bankinfo_successwindow","弹出银行卡信息验证成功窗口"); //记录日志
                        ToastUtil.show("Verifikasi berhasil");
                        // The flag is saved before jump(), so it is already set when any of jump's
                        // three outcomes opens another screen.
                        SharedPreferencesUtils.saveboolean(NolongBankInfoActivity.this,"upload",true);//保存上传状态
                        jump();
                    } else {
                        MsgCodes.showTips(context, ob.getInt("code"),ob.getString("msg"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Nothing is dismissed here. onSuccess and onError each dismiss the loading view
            // themselves.
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoading();//取消加载页面
            }
        });
    }
    /**
     * Checks run in a fixed order: the spilderState condition wins over the trade-password check,
     * and each branch ends by finishing this activity.
     */
    private void jump(){
        // Both conditions must hold: "spilderState" true and "userSpilder" still at its default of
        // 0.
        if (SharedPreferencesUtils.getboolean(this, "spilderState", false) && SharedPreferencesUtils.getInt(NolongBankInfoActivity.this, "userSpilder", 0) == 0){
            startActivity(new Intent(NolongBankInfoActivity.this,NolongReptileListActivity.class));
            finish();
            return;
        }

        // "setDealPwd" equal to 0, including when it is absent, shows the password dialog. Any
        // other value closes the screen at once.
        if (SharedPreferencesUtils.getInt(this, "setDealPwd", 0) == 0){             //判断有没有设置密码
            if ("Aut".equals(jump)){            //从我的认证进入时
                pushUserBehavior("log_myinfo_tpwwindow","弹出我的认证-交易密码弹窗"); //发一个日志事件
            }
            promptlyDialog = new NolongPromptlyDialog(this);

            // Type 1 is set before show(), so the dialog opens already in that mode.
            promptlyDialog.setType(1);//设置类型
            promptlyDialog.show();//显示
            promptlyDialog.setOnDialogIfSetPwdListener(new NolongPromptlyDialog.onDialogIfSetPwdListener() {
                @Override
                public void close_onClick() {
                    promptlyDialog.dismiss();
                    if ("Aut".equals(jump)) pushUserBehavior("log_myinfo_tpwset_cancel","我的认证－点击交易密码弹窗暂不设置");
                }

                @Override
                public void setPwdClick() {
                    promptlyDialog.dismiss();//去设置
                    if ("Aut".equals(jump)) pushUserBehavior("log_myinfo_tpwset_go","我的认证－点击交易密码弹窗去设置");  //发送日志
                    Bundle bundle = new Bundle();
                    // The key "Jump" and the value "aut" use different casing from this class's
                    // "jump" extra and its "Aut" check.
                    bundle.putString("Jump","aut");
                    Jump.forward(NolongBankInfoActivity.this, NolongSetPwdActivity.class, bundle);//跳转到设置界面
                }
            });
        // Both buttons call dismiss(), and so does any other way of closing the dialog, so this
        // listener finishes the activity in every case. After "set password" the forward starts
        // and this screen closes behind it.
        promptlyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) { NolongBankInfoActivity.this.finish();    //结束当前页面
                }
            });
        }else{
            finish();
        }
    }
    /**
     * 创建银行选择器
     * @param list
     */
    private void getBankCard(final List<AuthenValueBean> list) {    //选择银行卡信息
        // Builds a picker with a single column: only options1 is used, as an index into list, and
        // the shown bank name becomes that entry's picker text.
        bankCardOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {       //选择银行信息
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                authenticationBanknameValue.setText(list.get(options1).getPickerViewText());

            }
        })
                .setTitleText(getResources().getString(R.string.bank_card_name))//标题文字
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(17)//字体大小
                .setTitleSize(13)//标题文字大小
                .setSubCalSize(11)//确定和取消文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitText(getResources().getString(R.string.queding))
                .setCancelText(getResources().getString(R.string.quxiao))
                .build();
       // The same list is both shown and indexed in the select callback, so their positions match.
       bankCardOptions.setPicker(list);
    }
    /**
     * 获取选项
     */
    protected void  getOptionInfo(){
        HashMap<String ,String > params = new HashMap<>();
        // The request body is empty, and the bank list is the only part of the response read here.
        loadData("POST", RequestUrl.GET_OPTIONS_VALUE, CacheMode.NO_CACHE, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    OptionBean entity = GsonUtils.json2bean(response.body(), OptionBean.class);
                    // Three outcomes: code 1 builds the picker, a null parse shows request_failed,
                    // and any other code shows the server message.
                    if (entity != null && entity.getCode() == 1) {
                        getBankCard(AllStringUtils.getListValue(entity.getResponse().getCont().getBankList()));             //传递银行卡名字
                    } else if (entity == null) {
                        showToast(R.string.request_failed);
                    } else {
                        MsgCodes.showTips(context,entity.getCode(),entity.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            // A failed request leaves bankCardOptions null, so the bank name field stays
            // unresponsive for the rest of this screen's life.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
