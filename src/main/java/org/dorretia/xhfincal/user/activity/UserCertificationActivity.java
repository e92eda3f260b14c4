/*
 * Lets the signed-in user verify a real name and 18-digit ID number with an SMS code, or shows the
 * stored identity read-only once verified. onCreate registers the activity as the certification,
 * user-info and SMS callback on the shared ApiRequest requests, then fetches user info; that
 * result either locks the form or leaves it editable. Three text watchers keep flags that
 * editState combines to enable submit. The SMS button starts a 60-second countdown and sends the
 * code request, and the response supplies the code that submit compares against the typed one. The
 * isSave flag, set after success or for an already verified user, decides whether the back key
 * asks for confirmation.
 */
package org.dorretia.xhfincal.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.authentication.AndroidDes3Utils;
import org.dorretia.lib.util.common.RegexUtils;
import org.dorretia.lib.util.system.KeyboardUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.activity.bean.DictBean;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.loginAndRegister.entity.RequestParams;
import org.dorretia.xhfincal.loginAndRegister.listener.OnTextWatchModifyActionListener;
import org.dorretia.xhfincal.loginAndRegister.listener.SMSTextWatch;
import org.dorretia.xhfincal.loginAndRegister.view.SmsResultView;
import org.dorretia.xhfincal.popup.IdCardDialog;
import org.dorretia.xhfincal.user.bean.UserEntity;
import org.dorretia.xhfincal.user.view.CertificationView;
import org.dorretia.xhfincal.user.view.UserInfoView;
import org.dorretia.xhfincal.utils.ApiRequest;
import org.dorretia.xhfincal.utils.PreferenceUtils;
import org.dorretia.xhfincal.utils.TextVerUtils;
import org.dorretia.xhfincal.widget.WarningNormalPopupView;

public class UserCertificationActivity extends CustomerActivity implements CertificationView, UserInfoView, SmsResultView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_id_card)
    EditText edIdCard;
    @BindView(R.id.btn_man)
    TextView btnMan;
    @BindView(R.id.btn_woman)
    TextView btnWoman;
    @BindView(R.id.ed_phone)
    TextView edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_sms_code)
    TextView btnSmsCode;
    @BindView(R.id.layout_sms_code)
    AutoLinearLayout layoutSmsCode;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    @BindView(R.id.layout_error_warn)
    AutoLinearLayout layoutErrorWarn;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ed_name)
    EditText edName;
    /**
     * False while unsaved input may be lost; onKeyDown shows the leave-confirmation popup only in
     * that state.
     */
    private boolean isSave = false;
    private WarningNormalPopupView warningNormalPopupView;
    /**
     * Sex dictionary value chosen by the buttons; it keeps its default until a sexList entry with
     * a matching name is found.
     */
    private String userSex = "male";
    /**
     * Decoded code from the last successful send-SMS response, empty until then; submit proceeds
     * only when the trimmed input equals it.
     */
    private String code = "";
    private SMSTextWatch smsTextWatch;
    /**
     * Each flag is true while its field is non-empty, and editState needs all three to enable
     * submit.
     */
    private boolean edNameEdit = false;
    private boolean edIdCardEdit = false;
    private boolean edCodeEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        // Name and mobile come from the cached BaseApp user; the mobile shown here is the number
        // the SMS request sends to.
        tvName.setText(BaseApp.userEntity.getName());
        edPhone.setText(BaseApp.userEntity.getMobile());
        smsTextWatch = new SMSTextWatch();
        edCode.addTextChangedListener(smsTextWatch);
        // Callbacks are registered on the shared request objects before getUserInfo fires, so its
        // result is delivered to this activity.
        ApiRequest.getInstance().getUserInfoRequest().setCertificationView(this);
        ApiRequest.getInstance().getUserInfoRequest().setUserInfoView(this);
        ApiRequest.getInstance().getLoginRequest().setSmsResultView(this);
        ApiRequest.getInstance().getUserInfoRequest().getUserInfo();
        // An emptied code field clears its flag and hides the error row; showErrorAction shows a
        // toast and the error row, and showSuccess hides the row and the keyboard.
        smsTextWatch.setOnTextWatchActionListener(new OnTextWatchModifyActionListener() {
            @Override
            public void onTextChanged(String text) {
                LogUtils.e(text);
                if (TextUtils.isEmpty(text)) {
                    edCodeEdit = false;
                    layoutErrorWarn.setVisibility(View.GONE);
                } else {
                    edCodeEdit = true;
                }
                editState();
            }

            @Override
            public void showErrorAction() {
                ToastUtils.showShortToast(tag, "短信验证码输入错误!");
                layoutErrorWarn.setVisibility(View.VISIBLE);
            }

            @Override
            public void showSuccess() {
                layoutErrorWarn.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(tag);
            }
        });
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    edNameEdit = false;
                } else {
                    edNameEdit = true;
                }
                editState();
            }
        });
        edIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    edIdCardEdit = false;
                } else {
                    edIdCardEdit = true;
                }
                editState();
            }
        });
    }

    /**
     * Submit is opaque and clickable only when code, name and ID number are all non-empty; any
     * empty field dims it to half alpha and makes it unclickable. It runs after every change to
     * those fields.
     */
    private void editState() {
        if (edCodeEdit && edNameEdit && edIdCardEdit) {
            btnSubmit.setClickable(true);
            btnSubmit.setAlpha(1f);
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setAlpha(0.5f);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_man, R.id.btn_woman, R.id.btn_sms_code, R.id.btn_submit,
            R.id.btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_man:
                showSexSelectedState("男");
                // The whole list is scanned, so the last entry named for the choice wins; with no
                // match, userSex keeps its previous value.
                for (DictBean sex : BaseApp.sexList) {
                    if (sex.getName().equalsIgnoreCase("男")) {
                        userSex = sex.getValue();
                    }
                }
                break;
            case R.id.btn_woman:
                showSexSelectedState("女");
                for (DictBean sex : BaseApp.sexList) {
                    if (sex.getName().equalsIgnoreCase("女")) {
                        userSex = sex.getValue();
                    }
                }
                break;
            case R.id.btn_sms_code:
                // Only the initial label or the resend label allows sending. While the countdown
                // shows seconds the text matches neither, so repeated taps do nothing.
                if (btnSmsCode.getText().toString().trim().equals("重新发送") || btnSmsCode.getText().toString().trim().equals("获取验证码")) {
                    btnSmsCode.setClickable(false);
                    btnSmsCode.setBackgroundResource(R.drawable.bg_gray_full_12px_eee);
                    btnSmsCode.setTextColor(getResources().getColor(R.color.textColor_black_99));
                    // The timer starts before the request, so the button stays locked for 60
                    // seconds whether or not the send succeeds.
                    countDownTimer.start();
                    RequestParams requestParams = new RequestParams();
                    requestParams.setMobile(edPhone.getText().toString().trim());
                    ApiRequest.getInstance().getLoginRequest().sendSms(requestParams);
                }
                break;
            case R.id.btn_submit:
                // Reset first, so that a back press while the request is pending still asks for
                // confirmation.
                isSave = false;
                // Checks run in order: name, ID number, code. Each CheckNull call is given the
                // message for its empty case, and the chain stops at the first one that returns
                // true.
                if (!TextVerUtils.CheckNull(edName, "真实姓名不能为空！")) {
                    if (!TextVerUtils.CheckNull(edIdCard, "身份证号码不能为空！")) {
                        if (!TextVerUtils.CheckNull(edCode, "验证码不能为空!")) {
                            // Only an ID number that RegexUtils accepts in its 18-digit form goes
                            // on; otherwise a dialog asks for a correct 18-digit number.
                            if (RegexUtils.isIDCard18(TextVerUtils.toTrim(edIdCard))) {
                                // Compares the trimmed entry with the code decoded from the SMS
                                // response; on a mismatch it shows the error row instead of
                                // sending.
                                if (code.equals(TextVerUtils.toTrim(edCode))) {
                                    NewsParams newsParams = new NewsParams();
                                    newsParams.setIdnumber(TextVerUtils.toTrim(edIdCard));
                                    newsParams.setIdname(TextVerUtils.toTrim(edName));
                                    newsParams.setCaptcha(TextVerUtils.toTrim(edCode));
                                    ApiRequest.getInstance().getUserInfoRequest().certification(newsParams);
                                } else {
                                    layoutErrorWarn.setVisibility(View.VISIBLE);
                                }
                            } else {
                                IdCardDialog idCardDialog = new IdCardDialog(tag);
                                idCardDialog.setTitle("请输入正确的18位身份证号码！");
                                idCardDialog.show();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * An argument equal to the female label highlights the female button in blue and greys the
     * male one; any other value does the reverse.
     */
    private void showSexSelectedState(String female) {
        if (female.equalsIgnoreCase("女")) {
            btnMan.setBackgroundResource(R.drawable.bg_gray_empty_stroke_2px);
            btnMan.setTextColor(getResources().getColor(R.color.textColor_black_666));
            btnWoman.setBackgroundResource(R.drawable.bg_blue_empty_stroke_2px);
            btnWoman.setTextColor(getResources().getColor(R.color.colorBlue));
        } else {
            btnMan.setBackgroundResource(R.drawable.bg_blue_empty_stroke_2px);
            btnMan.setTextColor(getResources().getColor(R.color.colorBlue));
            btnWoman.setBackgroundResource(R.drawable.bg_gray_empty_stroke_2px);
            btnWoman.setTextColor(getResources().getColor(R.color.textColor_black_666));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while isSave is false. Returning true consumes the key, so the
        // activity stays open until the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isSave) {
            // The popup is built once and reused. Cancel, confirm and dismiss each restore the
            // window alpha, and confirm also finishes the activity.
            if (warningNormalPopupView == null) {
                setWindowsAlpha();
                warningNormalPopupView = new WarningNormalPopupView(this);
                warningNormalPopupView.setTitleText("确认离开本页？");
                warningNormalPopupView.setContentText("离开后已填写的信息将不在保存");
                warningNormalPopupView.setOnWarningClickListener(new WarningNormalPopupView.onWarningClickListener() {
                    @Override
                    public void cancelAction() {
                        resetWindowsAlpha();
                    }

                    @Override
                    public void yes() {
                        resetWindowsAlpha();
                        finish();
                    }
                });

                warningNormalPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetWindowsAlpha();
                    }
                });
            }

            warningNormalPopupView.show(btnBack);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showCertificationResult(BaseEntity bean) {
        LogUtils.e(bean.toString());
        // On success the form counts as saved and user info is fetched again, so
        // showUserInfoResult can switch the page to its read-only verified state. Both branches
        // show the server message in a dialog.
        if (bean.isSuccess()) {
            IdCardDialog idCardDialog = new IdCardDialog(tag);
            idCardDialog.setTitle(bean.getInfo());
            idCardDialog.show();
            isSave = true;
            ApiRequest.getInstance().getUserInfoRequest().getUserInfo();
        } else {
            IdCardDialog idCardDialog = new IdCardDialog(tag);
            idCardDialog.setTitle(bean.getInfo());
            idCardDialog.show();
        }
    }

    @Override
    public void showCertificationError(String error) {
        LogUtils.e(error);
    }

    @Override
    public void showUserInfoResult(BaseEntity<UserEntity> userInfoBean) {
        LogUtils.e(userInfoBean.toString());
        if (userInfoBean.isSuccess()) {
            UserEntity data = userInfoBean.getData();
            boolean idproveflag = data.isIdproveflag();
            // Verified users get the SMS row and submit hidden, with the stored name and ID number
            // filled in and made non-editable. isSave lets back leave without the popup.
            if (idproveflag) {
                btnSubmit.setVisibility(View.GONE);
                layoutSmsCode.setVisibility(View.GONE);
                btnSmsCode.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                edName.setText(userInfoBean.getData().getIdname());
                edIdCard.setText(userInfoBean.getData().getIdnumber());
                edName.setClickable(false);
                edName.setFocusable(false);
                edIdCard.setFocusable(false);
                edIdCard.setClickable(false);
                btnSubmit.setText("已完成实名认证");
                btnSubmit.requestFocus();
                isSave = true;
            } else {
                edName.setClickable(true);
                edName.setFocusable(true);
                edIdCard.setClickable(true);
                btnSubmit.setVisibility(View.VISIBLE);
            }
            // Verification state and identity are written to the cached user and persisted, so
            // other screens can read them without a refetch.
            BaseApp.userEntity.setIdproveflag(idproveflag);
            BaseApp.userEntity.setIdnumber(data.getIdnumber());
            BaseApp.userEntity.setIdname(data.getIdname());
            PreferenceUtils.saveUser(this, BaseApp.userEntity);
            // Clearing the code field drops any code left from an earlier attempt.
            edCode.setText("");
        }
    }

    @Override
    public void showUserInfoError(String userInfoError) {

    }

    @Override
    public void showSendSmsResult(BaseEntity smsResult) {
        LogUtils.e(smsResult.toString());
        boolean success = smsResult.isSuccess();
        if (success) {
            edCode.requestFocus();
            // The memo is decoded into the code. If decoding throws, code keeps its previous
            // value, and that same value is handed to the SMS watcher.
            String memo = smsResult.getMemo();
            try {
                code = AndroidDes3Utils.decode(memo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            smsTextWatch.setCode(code);
        } else {
            // A failed send shows the server message, and the countdown that already started keeps
            // running.
            ToastUtils.showShortToast(this, smsResult.getInfo());
        }
    }

    @Override
    public void showSendSmsError(String smsError) {

    }

    /**
     * Counts down 60,000 ms in 1,000 ms ticks on the SMS button, then restores the resend state at
     * the end.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by truncation: 9,400 ms gives 9, shown zero-padded as 09 followed by a
            // tab and the seconds label; 12,800 ms gives 12 with no padding.
            int mSeconds = (int) (millisUntilFinished / 1000);
            if (mSeconds < 10) {
                btnSmsCode.setText("0" + mSeconds + "\t秒");
            } else {
                btnSmsCode.setText(mSeconds + "\t秒");
            }
        }

        @Override
        public void onFinish() {
            // The resend label re-enables the send branch in onViewClicked, together with
            // restoring the colour and clickability.
            btnSmsCode.setText("重新发送");
            btnSmsCode.setBackgroundResource(R.drawable.bg_blue_full);
            btnSmsCode.setTextColor(getResources().getColor(R.color.textColor_white));
            btnSmsCode.setClickable(true);
        }
    };

}
