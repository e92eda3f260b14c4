/*
 * Shows a graphic captcha, lets the user type its four characters and, once they match, passes the
 * extras it was started with on to SmsCodeVerifyActivity. On creation it asks LoginRequestImpl for
 * a new captcha. The answer arrives in showNewCaptchaResult, which decrypts the expected code with
 * AndroidDes3Utils, stores it in the shared CodeTextWatch and loads the image named in the entity
 * memo. The watcher callback copies the typed text into four single-character boxes, and either
 * the watcher's success callback or the keyboard Done action moves on. The change button repeats
 * the request, so each new result replaces the stored code and image.
 */
package org.dorretia.xhfincal.loginAndRegister.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.authentication.AndroidDes3Utils;
import org.dorretia.lib.util.common.ActivityManager;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.KeyboardUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.MainActivity;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.loginAndRegister.entity.RequestParams;
import org.dorretia.xhfincal.loginAndRegister.listener.CodeTextWatch;
import org.dorretia.xhfincal.loginAndRegister.listener.OnTextWatchModifyActionListener;
import org.dorretia.xhfincal.loginAndRegister.request.LoginRequest;
import org.dorretia.xhfincal.loginAndRegister.requestImpl.LoginRequestImpl;
import org.dorretia.xhfincal.loginAndRegister.view.CaptchaView;

/**
 * <p>类描述：图形验证码页面<p>
 */
public class CaptchaActivity extends CustomerActivity implements CaptchaView {
    /**
     * Minimum input length the keyboard action needs before it compares; shorter input is rejected
     * without comparing.
     */
    private final int CAPTCHA_LENGTH = 4;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.ed_captcha)
    EditText edCaptcha;
    @BindView(R.id.iv_captcha)
    ImageView ivCaptcha;
    @BindView(R.id.btn_change)
    AutoLinearLayout btnChange;
    @BindView(R.id.layout_error_warn)
    AutoLinearLayout layoutErrorWarn;
    /**
     * Reports back through the CaptchaView methods below, because onCreate registers this activity
     * with setCaptchaView.
     */
    private LoginRequest request;
    private RequestParams requestParams;
    /**
     * Holds the expected captcha code: showNewCaptchaResult sets it and the editor action reads
     * it; it is null until onCreate builds it, which showNewCaptchaResult checks for.
     */
    private CodeTextWatch codeTextWatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A result of 0 from light status-bar mode chooses a transparent bar; any other result
        // chooses a white one.
        if (StatuBarUtils.setStatusBarLightMode(this) == 0) {
            StatuBarUtils.setStatusBarColor(this, R.color.transparent);
        } else {
            StatuBarUtils.setStatusBarColor(this, R.color.colorWhite);
        }
        setContentView(R.layout.activity_captcha);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActionActivity(this);
        // The activity must be started with extras, because toString is called on them directly.
        // LoginActivity puts phone, name, head_photo, unique_id and type in them, and they are
        // passed on unchanged to SmsCodeVerifyActivity.
        final Bundle bundle = getIntent().getExtras();
        LogUtils.e("CaptchaActivity=" + bundle.toString());
        btnBack.setVisibility(View.VISIBLE);
        request = new LoginRequestImpl();
        request.setCaptchaView(this);
        requestParams = new RequestParams();
        // The same width is sent with every captcha request, including those from the change
        // button.
        requestParams.setWidth(180);
        // The outcome is delivered through showNewCaptchaResult or showNewCaptchaError.
        request.newCaptcha(requestParams);
        /**验证码监听**/
        codeTextWatch = new CodeTextWatch(null, null);
        // The watcher is created before the listener is attached, so the editor action and
        // showNewCaptchaResult share this one instance.
        edCaptcha.addTextChangedListener(codeTextWatch);
        codeTextWatch.setOnTextWatchActionListener(new OnTextWatchModifyActionListener() {
            @Override
            public void onTextChanged(String text) {
                LogUtils.e(text);
                if (!TextUtils.isEmpty(text)) {
                    // Each case fills the boxes left to right from the text and clears the rest;
                    // for example "ab7" puts a, b and 7 in the first three boxes and empties the
                    // fourth. A length above four matches no case, so the boxes keep their earlier
                    // contents.
                    int inputCodeLength = text.length();
                    switch (inputCodeLength) {
                        case 1:
                            tvOne.setText(text);
                            tvTwo.setText("");
                            tvThree.setText("");
                            tvFour.setText("");
                            break;
                        case 2:
                            tvOne.setText(text.substring(0, 1));
                            tvTwo.setText(text.substring(1, 2));
                            tvThree.setText("");
                            tvFour.setText("");
                            break;
                        case 3:
                            tvOne.setText(text.substring(0, 1));
                            tvTwo.setText(text.substring(1, 2));
                            tvThree.setText(text.substring(2, 3));
                            tvFour.setText("");
                            break;
                        case 4:
                            tvOne.setText(text.substring(0, 1));
                            tvTwo.setText(text.substring(1, 2));
                            tvThree.setText(text.substring(2, 3));
                            tvFour.setText(text.substring(3, 4));
                            break;
                    }
                } else {
                    // Empty text, such as after deleting the last character, clears all four
                    // boxes.
                    tvOne.setText("");
                    tvTwo.setText("");
                    tvThree.setText("");
                    tvFour.setText("");
                }
            }

            @Override
            public void showSuccess() {
                ToastUtils.showShortToast(tag, "图形验证码输入正确");
                layoutErrorWarn.setVisibility(View.INVISIBLE);
                KeyboardUtils.hideSoftInput(tag);
                // The bundle received from the previous screen is forwarded as it is, so the phone
                // number and third-party fields reach the SMS step.
                ActivityUtils.goToOtherActivity(tag, SmsCodeVerifyActivity.class, bundle);
            }

            @Override
            public void showErrorAction() {
                ToastUtils.showShortToast(tag, "图形验证码输入错误!");
                layoutErrorWarn.setVisibility(View.VISIBLE);
            }
        });
        edCaptcha.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard Done action or a hardware Enter key; event can be null for
                // IME actions, which is why it is checked first.
                if (actionId == EditorInfo.IME_ACTION_DONE || ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    String inputCode = edCaptcha.getText().toString().trim();
                    // Short input shows the warning and falls through to return false, which
                    // leaves the event to default handling.
                    if (inputCode.length() < CAPTCHA_LENGTH) {
                        ToastUtils.showShortToast(tag, "请输入正确的图形验证码");
                        layoutErrorWarn.setVisibility(View.VISIBLE);
                    } else {
                        String randomCode = codeTextWatch.getRandomCode();
                        // The comparison ignores case, so "aB3d" matches a stored "AB3D".
                        if (inputCode.equalsIgnoreCase(randomCode)) {
                            KeyboardUtils.hideSoftInput(tag);
                            ToastUtils.showShortToast(tag, "图形验证码输入完成,输入正确");
                            ActivityUtils.goToOtherActivity(tag, SmsCodeVerifyActivity.class, bundle);
                        } else {
                            layoutErrorWarn.setVisibility(View.VISIBLE);
                        }
                        // Consumes the action whether the code matched or not.
                        return true;
                    }
                }
                return false;
            }
        });
        edCaptcha.requestFocus();
    }

    @OnClick({R.id.btn_back, R.id.btn_close, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_close:
                // Close opens MainActivity without finishing this screen.
                ActivityUtils.goToOtherActivity(this, MainActivity.class);
                break;
            case R.id.btn_change:
                // A fresh parameter object replaces the field; the new result overwrites the
                // stored code and the image.
                requestParams = new RequestParams();
                requestParams.setWidth(180);
                request.newCaptcha(requestParams);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActionActivity call in onCreate.
        ActivityManager.getInstance().removeActionActivity(this);
    }

    /**
     * 获取图形验证的结果
     *
     * @param entity 图形验证码结果实体
     */
    @Override
    public void showNewCaptchaResult(BaseEntity entity) {
        LogUtils.e(entity.toString());
        // Only a successful entity is used; on failure nothing changes, so the previous code and
        // image stay.
        if (entity.isSuccess()) {
            String infoCode = entity.getInfo();
            String info = "";
            // If decoding fails, info stays empty and the check below keeps the code stored
            // earlier instead of storing an empty one.
            try {
                info = AndroidDes3Utils.decode(infoCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.e(info);
            if (codeTextWatch != null && !TextUtils.isEmpty(info)) {
                codeTextWatch.setRandomCode(info);
            }
            // The memo holds the image source given to Glide; an empty memo leaves the old image
            // in place.
            String randomCodeImg = entity.getMemo();
            if (!TextUtils.isEmpty(randomCodeImg)) {
                GlideUtils.getInstance().loadCornerImage(this, randomCodeImg, ivCaptcha);
            }
        }
    }

    /**
     * 获取图形验证失败
     *
     * @param msg 错误信息
     */
    @Override
    public void showNewCaptchaError(String msg) {
        // Errors are only logged; the screen keeps whatever captcha it showed last.
        LogUtils.e(msg);
    }
}
