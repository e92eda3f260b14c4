/*
 * Hosts a two-page pager with login at index 0 and register at index 1, plus QQ and WeChat
 * buttons. Each social button first checks the agreement flag of the current page. It then records
 * a label and a type code (2 for QQ, 1 for WeChat) and asks UMShareAPI for the platform user info.
 * The auth listener passes the returned uid to thirdLogin. A successful login saves the token and
 * posts LoginSuccessEvent, which this activity's own subscriber answers by finishing. A
 * RegisterSuccessEvent switches back to the login page.
 */
package org.dorretia.xhfincal.component.login;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.log.CoreLog;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.event.LoginSuccessEvent;
import org.dorretia.xhfincal.component.event.RegisterSuccessEvent;
import org.dorretia.xhfincal.component.mine.BindPhoneActivity;
import org.dorretia.xhfincal.component.model.beans.login.LoginResult;
import org.dorretia.xhfincal.component.model.beans.login.ThirdBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BusCoreActivity implements IEventBus {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.tab_login)
    TabLayout tabLogin;
    @BindView(R.id.vp_login)
    ViewPager vpLogin;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Both fragments are kept as fields so the social buttons can read their isAgree flags.
     */
    LoginFragment loginFragment;
    RegisterFragment registerFragment;
    /**
     * -1 until a social button is pressed. The auth listener reads this field, not its platform
     * argument, to pick the id field in thirdLogin.
     */
    private int type = -1;
    /**
     * The platform label used in every toast the auth listener shows.
     */
    private String flag;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_login;
    }

    @Override
    protected boolean setStatusBar() {
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(v -> finish());
        initTab();
    }

    @Override
    protected void initData() {

    }

    private void initTab() {
        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        fragmentList.add(loginFragment);
        fragmentList.add(registerFragment);
        titleList.add("登录");
        titleList.add("注册");
        // The list order fixes the page indexes (login 0, register 1). The agreement checks and
        // onRegisterSuccessEvent depend on that order.
        MyCommonPageAdapter adapter = new MyCommonPageAdapter(this.getSupportFragmentManager(), fragmentList, titleList);
        vpLogin.setAdapter(adapter);
        tabLogin.setupWithViewPager(vpLogin);
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }

    @Subscribe
    public void onRegisterSuccessEvent(RegisterSuccessEvent event) {
        // Index 0 is the login page, so a newly registered user lands on the login form.
        vpLogin.setCurrentItem(0);
    }

    @OnClick(R.id.iv_login_with_qq)
    public void onLoginWithQQClicked() {
        // Both checks run against the page currently shown. On the register page with its box
        // unchecked, for example, the first check is skipped and the second one returns.
        if (vpLogin.getCurrentItem() == 0 && !loginFragment.isAgree) {
            showToast("请同意服务协议和隐私政策！");
            return;
        }

        if (vpLogin.getCurrentItem() == 1 && !registerFragment.isAgree) {
            showToast("请同意服务协议和隐私政策！");
            return;
        }

        // flag and type must be set before the request, because the listener reads them when the
        // callback arrives.
        flag = "QQ登陆";
        type = 2;
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mUMAuthListener);
    }

    @OnClick(R.id.iv_login_with_wechat)
    public void onLoginWithWeChatClicked() {
        if (vpLogin.getCurrentItem() == 0 && !loginFragment.isAgree) {
            showToast("请同意服务协议和隐私政策！");
            return;
        }

        if (vpLogin.getCurrentItem() == 1 && !registerFragment.isAgree) {
            showToast("请同意服务协议和隐私政策！");
            return;
        }

        flag = "微信登陆";
        type = 1;
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mUMAuthListener);
    }

    /**
     * 第三方（QQ/微信）授权结果
     */
    private UMAuthListener mUMAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            CoreLog.e(TAG, "code:" + action);
            if (data != null) {
                final String nickname = data.get("name");
                final String openid = data.get("uid");

                CoreLog.e(TAG, "type = " + flag + ", userInfo = " + data.toString());

                showToast(flag);

                thirdLogin(type, openid, nickname);

            } else {
                CoreLog.e(TAG, "type = " + flag + ", userInfo = null");
                showToast(flag + "失败");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            CoreLog.error(TAG, t);
            showToast(flag + "失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast(flag + "取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    private void thirdLogin(final int type, final String openid, final String nickName) {
        ThirdBean thirdBean = new ThirdBean();

        // type 2 fills qqId and type 1 fills wxId. Any other value sends a ThirdBean with neither
        // set.
        if (type == 2) {
            thirdBean.qqId = openid;
        } else if (type == 1) {
            thirdBean.wxId = openid;
        }

        HttpEngine.getLoginService()
                .loginThird(thirdBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<LoginResult>(false, false) {
                    @Override
                    protected void onSuccess200(LoginResult obj) {
                        // The token is saved before the event is posted, so subscribers that react
                        // to the login already see it.
                        SPKeys.saveUserToken(obj.token);
                        showToast("登录成功！");
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    }

                    @Override
                    protected void onFailure(LoginResult obj) {
                        super.onFailure(obj);
                        // A response code of 402 opens BindPhoneActivity with the platform type,
                        // openid and nickname. A null result or any other code shows a retry
                        // toast.
                        if (obj != null && obj.code == 402) {
                            BindPhoneActivity.open(getContext(), type, openid, nickName);
                        } else {
                            showToast("登录失败，请重试！");
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so it can finish authorisation and call
        // mUMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
