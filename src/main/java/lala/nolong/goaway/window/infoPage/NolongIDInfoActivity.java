/*
 * Collects identity details in two steps, first three photos (ID front, ID back, holding the ID)
 * and then personal fields, and submits them. Each photo tile opens a camera screen through
 * startActivityForResult, and onActivityResult stores the returned path in positiveUrl,
 * oppositeUri or oneselfUri. A region list screen fills the province, city, district and
 * subdistrict fields in the same way. On step two, Next validates the form and shows a confirm
 * dialog; its confirmedSure callback runs MyAsyncTask, which uploads any local photo and passes
 * the three URLs to uploadDetails. Loading saved data, filling the pickers, upload settings and
 * the final submit are protected hooks with empty bodies here, so their work comes from overrides.
 */
package lala.nolong.goaway.window.infoPage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.mylibrary.entity.AuthenticationEntity;
import com.example.mylibrary.entity.AuthenValueBean;
import com.example.mylibrary.utils.GPSTracker;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.TimeUtils;
import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.view.CustomDatePickerDialog;
import com.example.mylibrary.view.CustomDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lala.nolong.goaway.R;
import lala.nolong.goaway.utils.OssUtils;
import lala.nolong.goaway.utils.PhoneUtils;
import lala.nolong.goaway.utils.ToastUtil;
import lala.nolong.goaway.window.ProtectedActivity;

/**
 * Screen for the identity step, acting as its own click listener and as the callback target of
 * both dialogs: btnCallBack for the photo sample dialog and confirmedSure for the confirm dialog.
 */
public class NolongIDInfoActivity extends ProtectedActivity implements View.OnClickListener,
        CustomDialog.DialogCallBack, CustomDialog.ConfirmInfoCallBack {

    protected ImageView details_id_positive, oneself_picture, details_living, locationImg;
    protected EditText edit_details_id, edit_name, edit_Adress;
    protected TextView tv_phonenum, tv_brithday, tv_marital_status, tv_provincial, tv_sex, tv_idtips, tv_education;
    /**
     * Each photo value holds a local file path after a capture, or the saved value after
     * initDetailsInfo; MyAsyncTask uploads only values not starting with http, and step one needs
     * all three to be non-empty.
     */
    protected String positiveUrl = "", oppositeUri = "", oneselfUri = "";
    protected ImageButton btnBack;
    Intent intent = null;
    protected LinearLayout infoLayout, imgLayout;
    protected TextView tvNext;
    /**
     * Both come from the launching intent and are passed on unchanged by jumpTo; a status above 0
     * triggers getAuthenticationInfo, and status 4 makes the page read-only.
     */
    protected int status = 0, aut = 0;
    /**
     * Replaced in initView by the intent's jump extra, which is null when the intent has no such
     * extra, and forwarded as is to the next screen.
     */
    protected String jump = "Aut";

    protected OptionsPickerView marriageOptions, educationOptions, sexOptions;
    protected CustomDatePickerDialog datePickerDialog;
    protected CustomDialog dialog, dialogConfirm;

    //阿里云配置信息
    protected String provincialName = "", cityName = "", districName = "", subdistrictName = "", bucket = "",
            accessKeyId = "", accessKeySecret = "", securityToken = "";


    /**
     * Saved data for this user; while it is null, Next on step two always validates and asks for
     * confirmation instead of comparing against saved values.
     */
    protected AuthenticationEntity detailsEntity;
    /**
     * nextEnble is set by initDetailsInfo; uploadState, livingState and livenessId are set from
     * the result of request 110, and livingState picks the success or error background.
     */
    protected boolean nextEnble = false, uploadState = false, livingState = false;
    protected String livenessId = "";
    protected int nextState = 1; //下一步状态,1 表示在第一步 2表示在第二步

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nolong_userinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // status falls back to 0 when the extra is missing, which skips loading saved data in
        // initData.
        status = getIntent().getIntExtra("status", 0);
        aut = getIntent().getIntExtra("aut", 0);
        jump = getIntent().getStringExtra("jump");
        initDetailsView();
        // dialog reports its button through DialogCallBack, so btnCallBack runs; dialogConfirm
        // reports through ConfirmInfoCallBack, so confirmedSure runs.
        dialog = new CustomDialog(context, 1);
        dialog.setCallBack(this);

        dialogConfirm = new CustomDialog(context, 3);
        dialogConfirm.setConfirmInfoCallBack(this);

        // The tracker is created once here and read only when the location icon is tapped.
        gps = new GPSTracker(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Saved data is requested only for a positive status; the hooks below run every time in
        // this order.
        if (status > 0) {
            getAuthenticationInfo();
        }
        getImageParams();
        getOptionInfo();
        // The phone comes from shared preferences under key pno, empty when absent, which
        // uploadDetailsInfo then rejects; if initDetailsInfo runs later it overwrites this text
        // with the saved phone.
        tv_phonenum.setText(SharedPreferencesUtils.getString(this, "pno", ""));
    }

    protected void initDetailsView() {
        details_id_positive = getViewById(R.id.authentication_details_id_positive);
        oneself_picture = getViewById(R.id.authentication_oneself_picture);
        details_living = getViewById(R.id.authentication_living_info);
        locationImg = getViewById(R.id.authentication_location_img);

        tv_phonenum = getViewById(R.id.authentication_phonenum);
        edit_name = getViewById(R.id.authentication_name);
        edit_details_id = getViewById(R.id.authentication_details_id);
        edit_Adress = getViewById(R.id.authentication_user_address_info);
        tv_brithday = getViewById(R.id.authentication_user_brithday);
        tv_education = getViewById(R.id.authentication_user_education);
        tv_marital_status = getViewById(R.id.authentication_user_marital_status);
        tv_provincial = getViewById(R.id.authentication_user_live_provincial);
        tv_sex = getViewById(R.id.authentication_user_sex);
        tv_idtips = getViewById(R.id.authentication_details_id_tips);
        btnBack = getViewById(R.id.authentication_title_back);
        tvNext = getViewById(R.id.authentication_next_tv);
        infoLayout = getViewById(R.id.authentication_info_layout);
        imgLayout = getViewById(R.id.authentication_img_layout);


        // Only afterTextChanged does work; the tip under the ID field reacts to each edit.
        edit_details_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tip shows only for a non-empty value whose length is not 16, and an empty
                // field hides it. For example, 15 characters shows it and 16 hides it;
                // uploadDetailsInfo enforces the same 16-character rule.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.length() != 16) {
                        tv_idtips.setVisibility(View.VISIBLE);
                    } else {
                        tv_idtips.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_idtips.setVisibility(View.INVISIBLE);
                }
            }
        });


        btnBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        // With status 4 only Back and Next get listeners and the three text fields are disabled,
        // so the page can only show data.
        if (status != 4) {
            details_id_positive.setOnClickListener(this);
            details_living.setOnClickListener(this);
            oneself_picture.setOnClickListener(this);
            locationImg.setOnClickListener(this);

            tv_brithday.setOnClickListener(this);
            tv_education.setOnClickListener(this);
            tv_marital_status.setOnClickListener(this);
            tv_provincial.setOnClickListener(this);
            tv_sex.setOnClickListener(this);
        } else {
            edit_name.setEnabled(false);
            edit_details_id.setEnabled(false);
            edit_Adress.setEnabled(false);
        }


        // Builds the birthday picker here, so a birthday tap finds datePickerDialog already set.
        getDialogInfo();
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClick reports as too quick are dropped, so a double tap cannot open two
        // cameras or dialogs.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        intent = null;
        switch (v.getId()) {
            case R.id.authentication_details_id_positive://点击拍摄身份证正面
                // dialogState records which photo the sample dialog belongs to; btnCallBack reads
                // it after the dialog button is pressed.
                dialogState = true;
                dialog.setViewInfo(1);
                dialog.show();
                pushUserBehavior("log_TPCfront", "身份证正面点击");
                break;
            case R.id.authentication_living_info://点击拍摄身份证反面
                pushUserBehavior("log_tpcback", "身份证反面点击");
                // The back photo skips the sample dialog and opens the camera once camera
                // permission is granted, with type 1 and request code 1110.
                checkPermission(() -> {
                    intent = new Intent(NolongIDInfoActivity.this, NolongTakeCameraActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 1110);
                }, R.string.read_phone, new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.authentication_oneself_picture://点击拍摄手持身份证
                pushUserBehavior("log_handleTPC", "手持身份证添加点击");
                dialogState = false;
                dialog.setViewInfo(2);
                dialog.show();
                break;
            case R.id.authentication_title_back://返回
                // On step one Back leaves the screen; on step two it returns to the photo page and
                // shows Next again, because status 4 hides Next on step two.
                if (nextState == 1) {
                    finish();
                } else {
                    nextState = 1;
                    infoLayout.setVisibility(View.GONE);
                    imgLayout.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.authentication_next_tv://下一步
                if (nextState == 1) {
                    // With status 4 the photos are not checked, and Next is hidden on step two, so
                    // nothing can be submitted from that state.
                    if (status == 4) {
                        infoLayout.setVisibility(View.VISIBLE);
                        imgLayout.setVisibility(View.GONE);
                        nextState = 2;
                        tvNext.setVisibility(View.GONE);
                    } else {
                        // All three photo values must be non-empty to move on; here Next stays
                        // visible because on step two it acts as the submit button.
                        if (!TextUtils.isEmpty(oppositeUri) && !TextUtils.isEmpty(positiveUrl) && !TextUtils.isEmpty(oneselfUri)) {
                            infoLayout.setVisibility(View.VISIBLE);
                            imgLayout.setVisibility(View.GONE);
                            nextState = 2;
                        } else {
                            ToastUtil.show("Harap lengkapi ketiga operasi di atas");
                        }
                    }
                } else {
                    // Without saved data every submit goes through validation and the confirm
                    // dialog.
                    if (detailsEntity == null) {
                        uploadDetailsInfo();
                    } else {
                        // Any difference from the saved data in phone, photo values, text fields
                        // or the region line leads to a resubmit; if everything matches, the
                        // screen moves on without uploading. The region is compared as province,
                        // city, area and street joined by single spaces, the same form that
                        // initDetailsInfo and request 1111 write into tv_provincial.
                        if (!tv_phonenum.getText().toString().equals(detailsEntity
                                .getResponse().getCont().getUserBasic().getPhone()) ||
                                !positiveUrl.equals(detailsEntity.getResponse().getCont().getUserIdentity().getFrontImg()) ||
                                !oppositeUri.equals(detailsEntity.getResponse().getCont().getUserIdentity().getBackImg()) ||
                                !oneselfUri.equals(detailsEntity.getResponse().getCont().getUserIdentity().getBodyImg()) ||
                                !edit_name.getText().toString().equals(detailsEntity
                                        .getResponse().getCont().getUserBasic().getName()) ||
                                !edit_details_id.getText().toString().equals(detailsEntity
                                        .getResponse().getCont().getUserBasic().getIdCardNo()) ||
                                !edit_Adress.getText().toString().equals(detailsEntity
                                        .getResponse().getCont().getUserBasic().getAddress()) ||
                                !tv_sex.getText().toString().equals(detailsEntity
                                        .getResponse().getCont().getUserBasic().getSex()) ||
                                !tv_brithday.getText().toString().equals(detailsEntity
                                        .getResponse().getCont().getUserBasic().getBirthday()) ||
                                !tv_education.getText().toString().equals(detailsEntity
                                        .getResponse().getCont().getUserBasic().getEducation()) ||
                                !tv_marital_status.getText().toString().equals(detailsEntity
                                        .getResponse().getCont().getUserBasic().getMarriage()) ||
                                !tv_provincial.getText().toString().equals(detailsEntity
                                        .getResponse().getCont().getUserBasic().getProvince() + " " +
                                        detailsEntity.getResponse().getCont().getUserBasic().getCity() + " " +
                                        detailsEntity.getResponse().getCont().getUserBasic().getArea() + " " +
                                        detailsEntity.getResponse().getCont().getUserBasic().getStreet())) {
                            uploadDetailsInfo();
                        } else {
                            jumpTo();
                        }
                    }
                }
                break;
            case R.id.authentication_location_img:
                pushUserBehavior("log_idfinfo_gps_icon", "认证流程-定位详细地址点击icon");
                // The address is filled only when the tracker has a location; otherwise the tap
                // does nothing.
                if (gps != null && gps.getLocation() != null) {
                    String address = PhoneUtils.getLocationAddress(gps.getLocation());
                    edit_Adress.setText(address);
                }
                break;
            case R.id.authentication_user_brithday:
                if (datePickerDialog != null) {
                    datePickerDialog.show();
                }
                break;
            case R.id.authentication_user_education://学历
                // The option pickers exist only after getMarriage, getEducation or getSex has run,
                // so until then these taps do nothing.
                if (educationOptions != null) {
                    educationOptions.show();
                }
                break;
            case R.id.authentication_user_marital_status://婚姻状况
                if (marriageOptions != null) {
                    marriageOptions.show();
                }
                break;
            case R.id.authentication_user_live_provincial://省市区
                // The region list answers on request code 1111 with four name extras.
                intent = new Intent(NolongIDInfoActivity.this, NolongCityListActivity.class);
                startActivityForResult(intent, 1111);
                break;
            case R.id.authentication_user_sex:
                if (sexOptions != null) {
                    sexOptions.show();
                }
                break;
        }
    }

    /**
     * true sends the sample dialog's button to the front-photo camera (type 0, request 100), false
     * to the handheld-photo camera (type 2, request 130).
     */
    protected boolean dialogState = true;

    protected void jumpTo() {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("aut", aut);
        bundle.putString("jump", jump);
        // Forwards status, aut and jump, then finishes this screen so it is removed from the back
        // stack.
        Jump.forward(NolongIDInfoActivity.this, NolongLiveInfoElseActivity.class, bundle);
        finish();
    }

    /**
     * Copies the saved entity into the region fields, the text views and the photo values, and
     * loads the three saved images into their tiles; it reads detailsEntity without a null check,
     * so it must run only after that field is set.
     */
    protected void initDetailsInfo() {
        provincialName = detailsEntity.getResponse().getCont().getUserBasic().getProvince();
        cityName = detailsEntity.getResponse().getCont().getUserBasic().getCity();
        districName = detailsEntity.getResponse().getCont().getUserBasic().getArea();
        subdistrictName = detailsEntity.getResponse().getCont().getUserBasic().getStreet();

        tv_phonenum.setText(detailsEntity.getResponse().getCont().getUserBasic().getPhone());
        edit_name.setText(detailsEntity.getResponse().getCont().getUserBasic().getName());
        edit_details_id.setText(detailsEntity.getResponse().getCont().getUserBasic().getIdCardNo());
        edit_Adress.setText(detailsEntity.getResponse().getCont().getUserBasic().getAddress());

        tv_sex.setText(detailsEntity.getResponse().getCont().getUserBasic().getSex());
        tv_brithday.setText(detailsEntity.getResponse().getCont().getUserBasic().getBirthday());
        tv_education.setText(detailsEntity.getResponse().getCont().getUserBasic().getEducation());
        tv_marital_status.setText(detailsEntity.getResponse().getCont().getUserBasic().getMarriage());
        tv_provincial.setText(provincialName + " "
                + cityName + " " + districName + " " + subdistrictName);

        // The photo values take the saved image values, so Next can compare them, and MyAsyncTask
        // reuses any that start with http instead of uploading them again.
        positiveUrl = detailsEntity.getResponse().getCont().getUserIdentity().getFrontImg();
        oppositeUri = detailsEntity.getResponse().getCont().getUserIdentity().getBackImg();
        oneselfUri = detailsEntity.getResponse().getCont().getUserIdentity().getBodyImg();

        Glide.with(this).load(detailsEntity.getResponse().getCont().getUserIdentity().getFrontImg())
                .dontAnimate().into(details_id_positive);
        Glide.with(this).load(detailsEntity.getResponse().getCont().getUserIdentity().getBackImg())
                .dontAnimate().into(details_living);
        Glide.with(this).load(detailsEntity.getResponse().getCont().getUserIdentity().getBodyImg())
                .dontAnimate().into(oneself_picture);

        nextEnble = true;
    }


    /**
     * Neither video callback of the dialog interface does anything on this screen.
     */
    @Override
    public void videoCallBack() {
    }

    @Override
    public void videoResetCallBack() {
    }

    /**
     * Runs when the sample dialog's button is pressed; the camera opens only after camera
     * permission is granted, and the behavior event is sent inside that block.
     */
    @Override
    public void btnCallBack() {
        if (dialogState) {
            checkPermission(() -> {
                intent = new Intent(NolongIDInfoActivity.this, NolongTakeCameraActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 100);
                pushUserBehavior("log_TPCfront_Ikonw", "点击身份证证证面示例页面“我知道了”");
            }, R.string.read_phone, new String[]{Manifest.permission.CAMERA});
        } else {
            checkPermission(() -> {
                intent = new Intent(NolongIDInfoActivity.this, NolongTakeCameraActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 130);
                pushUserBehavior("log_andleTPC_Ikonw", "点击手持身份证示例页面“我知道了”");
            }, R.string.read_phone, new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Builds the birthday dialog with a fixed start date, bounded between a fixed earliest date
     * and the current time.
     */
    private void getDialogInfo() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.parseToDateYYYYMMDDHHMM("2000-01-01"));
        datePickerDialog = new CustomDatePickerDialog(NolongIDInfoActivity.this,
                AlertDialog.THEME_HOLO_LIGHT,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // monthOfYear counts from 0, so 1 is added before zero-padding; for example 2
                    // becomes 3 and then 03, and a dayOfMonth of 7 becomes 07, giving a year-03-07
                    // text.
                    int month = monthOfYear + 1;
                    String monthString = "";
                    if (month > 9) {
                        monthString = month + "";
                    } else {
                        monthString = "0" + month;
                    }
                    String dayString = "";
                    if (dayOfMonth > 9) {
                        dayString = dayOfMonth + "";
                    } else {
                        dayString = "0" + dayOfMonth;
                    }
                    tv_brithday.setText(year + "-" + monthString + "-" + dayString);
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        Date minDate = TimeUtils.parseToDateYYYYMMDDHHMM("1950-01-01");
        // The upper bound is the current time, taken once when the dialog is built.
        Date maxDate = TimeUtils.parseToDateYYYYMMDDHHMM(TimeUtils.getTimeNow());

        DatePicker picker = datePickerDialog.getDatePicker();
        picker.setMaxDate(maxDate.getTime());
        picker.setMinDate(minDate.getTime());

        // Sets the position again after the bounds, with no change listener, so the picker opens
        // on the start date inside the allowed range.
        picker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                null);
    }


    /**
     * Runs only after the user confirms the details; it shows loading, and MyAsyncTask with type 1
     * then either calls uploadDetails or dismisses the loading.
     */
    @Override
    public void confirmedSure() { //确定添加信息
        showLoading("");
        pushUserBehavior("log_Identity_Check_determine", "核对信息，点击“确定”");
        new MyAsyncTask().execute("1");
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: required fields and photos
     * first, then education, marital status, region and ID length; the confirm dialog opens only
     * when all pass.
     */
    protected void uploadDetailsInfo() {
        // Only the name is trimmed, so a name made of spaces fails while other fields containing
        // only spaces pass this check.
        if (edit_name.getText().toString().trim().equals("") ||
                tv_phonenum.getText().toString().equals("") ||
                tv_sex.getText().toString().equals("") ||
                edit_details_id.getText().toString().equals("") ||
                tv_brithday.getText().toString().equals("") ||
                edit_Adress.getText().toString().equals("") ||
                TextUtils.isEmpty(positiveUrl) ||
                TextUtils.isEmpty(oppositeUri) ||
                TextUtils.isEmpty(oneselfUri)) {
            ToastUtil.show("Harap isi informasi dengan lengkap");
        } else if (TextUtils.isEmpty(tv_education.getText().toString())) {
            ToastUtil.show("Silakan pilih kualifikasi akademik");
        } else if (TextUtils.isEmpty(tv_marital_status.getText().toString())) {
            ToastUtil.show("Silakan pilih status perkawinan");
        } else if (TextUtils.isEmpty(tv_provincial.getText().toString())) {
            ToastUtil.show("Silakan pilih wilayah");
        } else if (edit_details_id.getText().toString().length() != 16) {
            ToastUtil.show("Format KTP salah");
        } else {
            // The dialog shows name, ID number and sex for the user to check before anything is
            // uploaded.
            dialogConfirm.setViewConfirmInfo(edit_name.getText().toString(),
                    edit_details_id.getText().toString(),
                    tv_sex.getText().toString());
            dialogConfirm.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so earlier photo and region values stay in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1110: //身份证反面
                    // IMG_PATH is a local file path. Because it does not start with "http",
                    // MyAsyncTask uploads it.
                    oppositeUri = data.getStringExtra("IMG_PATH");
                    // decodeFile builds the preview from the local path that the camera screen
                    // returned.
                    details_living.setImageBitmap(BitmapFactory.decodeFile(oppositeUri));
                    break;
                // The areaName extra goes into districName; the four names are joined with spaces,
                // exactly as the Next comparison expects.
                case 1111://省市区
                    provincialName = data.getStringExtra("provincialName");
                    cityName = data.getStringExtra("cityName");
                    districName = data.getStringExtra("areaName");
                    subdistrictName = data.getStringExtra("subdistrictName");
                    tv_provincial.setText(provincialName + " "
                            + cityName + " " + districName + " " + subdistrictName);
                    break;
                // Stores the liveness result and id and changes only the tile's background,
                // leaving its image as it was.
                case 110://活体识别结果
                    uploadState = true;
                    livingState = data.getBooleanExtra("living_state", false);
                    livenessId = data.getStringExtra("livenessId");
                    if (livingState) {
                        details_living.setBackgroundResource(R.drawable.nolong_identity_success);
                    } else {
                        details_living.setBackgroundResource(R.drawable.nolong_identity_error);
                    }
                    break;
                case 100://身份证正面
                    // Front photo from the camera opened by btnCallBack with dialogState true.
                    positiveUrl = data.getStringExtra("IMG_PATH");
                    details_id_positive.setImageBitmap(BitmapFactory.decodeFile(positiveUrl));
                    break;
                case 130://手持身份证
                    // Handheld photo from the camera opened by btnCallBack with dialogState false.
                    oneselfUri = data.getStringExtra("IMG_PATH");
                    oneself_picture.setImageBitmap(BitmapFactory.decodeFile(oneselfUri));
                    break;
            }
        }
    }

    /**
     * Empty here; initData calls it only when status is above 0, and it is protected so a subclass
     * can supply the loading.
     */
    protected void getAuthenticationInfo() {

    }

    /**
     * Empty here; called on every initData before getOptionInfo.
     */
    protected void getImageParams() {

    }

    /**
     * Empty here; nothing in this class calls getMarriage, getEducation or getSex, so the pickers
     * stay null unless an override does.
     */
    protected void getOptionInfo() {

    }

    /**
     * Builds the marital status picker from the given list; the chosen row's getPickerViewText
     * goes into tv_marital_status, and tapping outside does not close it.
     */
    protected void getMarriage(List<AuthenValueBean> marriageList) {
        marriageOptions = new OptionsPickerView.Builder(NolongIDInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen row in marriageList; the second and third columns are not
                // used.
                tv_marital_status.setText(marriageList.get(options1).getPickerViewText());
            }
        }).setTitleText(getResources().getString(R.string.choice_marital_status))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(17)
                .setTitleSize(13)
                .setSubCalSize(11)
                .setOutSideCancelable(false)
                .setSubmitText(getResources().getString(R.string.queding))
                .setCancelText(getResources().getString(R.string.quxiao))
                .build();

        marriageOptions.setPicker(marriageList);
    }

    /**
     * Same setup as getMarriage, for education, writing getPickerViewText into tv_education.
     */
    protected void getEducation(List<AuthenValueBean> educationList) {
        educationOptions = new OptionsPickerView.Builder(NolongIDInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_education.setText(educationList.get(options1).getPickerViewText());
            }
        })
                .setTitleText(getResources().getString(R.string.choice_user_education))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(17)
                .setTitleSize(13)
                .setSubCalSize(11)
                .setOutSideCancelable(false)
                .setSubmitText(getResources().getString(R.string.queding))
                .setCancelText(getResources().getString(R.string.quxiao))
                .build();

        educationOptions.setPicker(educationList);
    }

    protected void getSex(List<AuthenValueBean> genderList) {
        sexOptions = new OptionsPickerView.Builder(NolongIDInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Sex stores getValue, while marriage and education store getPickerViewText; the
                // stored text is what Next compares with the saved sex.
                tv_sex.setText(genderList.get(options1).getValue());
            }
        })
                .setTitleText(getResources().getString(R.string.contact_relationship))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(17)
                .setTitleSize(13)
                .setSubCalSize(11)
                .setOutSideCancelable(false)
                .setSubmitText(getResources().getString(R.string.queding))
                .setCancelText(getResources().getString(R.string.quxiao))
                .build();
        sexOptions.setPicker(genderList);
    }

    /**
     * Runs the photo uploads off the main thread and turns the three photo values into one
     * comma-joined string in the order front, back, handheld.
     */
    public class MyAsyncTask extends AsyncTask<String, Integer, String> {
        protected String type = "1";

        @Override
        protected String doInBackground(String... params) {
            // Only type 1 does work; any other type returns an empty string.
            type = params[0];
            String urlStr = "";
            if (type.equals("1")) {
                // A value starting with http is used as is; any other value is read as a local
                // file and uploaded.
                if (positiveUrl.startsWith("http")) {
                    urlStr = positiveUrl;
                } else {
                    byte[] detailsImgByte = OssUtils.imageBytes(positiveUrl);
                    if (detailsImgByte == null) {
                        dismissLoading();
                    } else {
                        // The object key is a fixed prefix plus a name from
                        // DateUtils.showDateUpload for the current time, and the upload uses the
                        // activity's bucket and credential fields.
                        urlStr = OssUtils.UploadFile(NolongIDInfoActivity.this, bucket, accessKeyId,
                                accessKeySecret, securityToken,
                                "cashday/authimg/" + DateUtils.showDateUpload(System.currentTimeMillis()), detailsImgByte);
                    }
                }

                // The later parts are always appended after a comma, even when an earlier part
                // failed, so each position keeps its meaning.
                if (oppositeUri.startsWith("http")) {
                    urlStr = urlStr + "," + oppositeUri;
                } else {
                    byte[] livingInfoImgByte = OssUtils.imageBytes(oppositeUri);
                    if (livingInfoImgByte == null) {
                        dismissLoading();
                    } else {
                        urlStr = urlStr + "," + OssUtils.UploadFile(NolongIDInfoActivity.this, bucket, accessKeyId,
                                accessKeySecret, securityToken,
                                "cashday/authimg/" + DateUtils.showDateUpload(System.currentTimeMillis()), livingInfoImgByte);
                    }
                }

                if (oneselfUri.startsWith("http")) {
                    urlStr = urlStr + "," + oneselfUri;
                } else {
                    byte[] oneselfImgByte = OssUtils.imageBytes(oneselfUri);
                    if (oneselfImgByte == null) {
                        dismissLoading();
                    } else {
                        urlStr = urlStr + "," + OssUtils.UploadFile(NolongIDInfoActivity.this, bucket, accessKeyId,
                                accessKeySecret, securityToken,
                                "cashday/authimg/" + DateUtils.showDateUpload(System.currentTimeMillis()), oneselfImgByte);
                    }
                }
            }

            // The string holds at most three parts; unreadable photos leave empty parts, which
            // onPostExecute catches.
            return urlStr;
        }

        @Override
        protected void onPostExecute(String urlStr) {
            super.onPostExecute(urlStr);
            // hasNet comes from the parent class; without a network the loading is dismissed and
            // nothing is submitted.
            if (type.equals("1")) {
                if (!hasNet) {
                    dismissLoading();
                } else {
                    if (!TextUtils.isEmpty(urlStr)) {
                        // A photo that could not be read or uploaded leaves its part empty, and
                        // then nothing is submitted: String.split drops an empty last part, and
                        // an empty first or middle part is looked for here.
                        // Example: "a,b,c" gives three parts in the order front, back, handheld.
                        if (urlStr.split(",").length > 2 && !urlStr.startsWith(",") && !urlStr.contains(",,")) {
                            // The parts go to uploadDetails by position as front, back and
                            // handheld.
                            uploadDetails(urlStr.split(",")[0], urlStr.split(",")[1], urlStr.split(",")[2]);
                        } else {
                            dismissLoading();
                        }
                    } else {
                        dismissLoading();
                    }
                }
            }
        }
    }

    /**
     * Empty here and not called in this class; protected so a subclass can override it.
     */
    protected void uploadIdCard(String url) {

    }

    protected void uploadHandIdCard(String url) {

    }

    /**
     * Empty here and not called in this class, although request 110 sets livingState and
     * livenessId, which match its parameters.
     */
    protected void uploadLiveInfo(boolean state, String id) {

    }

    /**
     * Receives the three URLs in the order front, back, handheld; it is the only hook that
     * MyAsyncTask calls, and its body is empty here.
     */
    protected void uploadDetails(String frontImg, String backImg, String handIdCardUri) {

    }

    /**
     * Set once in initView; the location tap checks it for null before use.
     */
    private GPSTracker gps;
}
