/*
 * Shows the user-centre screen in one of three layouts: logged out, ordinary user or celebrity,
 * chosen from the global BaseApp login flag and user entity. The root view is inflated and bound
 * once, then cached. onResume re-reads the global state on every return to the screen, picks a
 * layout, and asks UserInfoRequest for the user's counts, which come back through
 * showCountUserOPNumResult. Clicks open the matching activity, with most entries sending
 * logged-out users to LoginActivity. Quitting revokes social logins, clears and saves the global
 * login state, then switches straight to the logged-out layout.
 */
package org.dorretia.xhfincal.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.base.App;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.circle.activity.CelebirtyDetailActivity;
import org.dorretia.xhfincal.loginAndRegister.activity.LoginActivity;
import org.dorretia.xhfincal.user.activity.UserActivityActivity;
import org.dorretia.xhfincal.user.activity.UserArticleActivity;
import org.dorretia.xhfincal.user.activity.UserCelebrityActivity;
import org.dorretia.xhfincal.user.activity.UserCertificationActivity;
import org.dorretia.xhfincal.user.activity.UserCollectActivity;
import org.dorretia.xhfincal.user.activity.UserContributeActivity;
import org.dorretia.xhfincal.user.activity.UserFeedbackActivity;
import org.dorretia.xhfincal.user.activity.UserInfoActivity;
import org.dorretia.xhfincal.user.activity.UserMessageActivity;
import org.dorretia.xhfincal.user.activity.UserOpenVipActivity;
import org.dorretia.xhfincal.user.activity.UserShareAppUrlActivity;
import org.dorretia.xhfincal.user.activity.UserSubscribeActivity;
import org.dorretia.xhfincal.user.bean.CountBean;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.CountUserOPNumView;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.PreferenceUtils;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * 用户中心
 */

public class OldUserFragment extends CustomerFragment implements CountUserOPNumView {
    /**
     * The fields from here through btnQuit are filled by ButterKnife.bind in onCreateView, so they
     * stay null until the first view creation.
     */
    @BindView(R.id.iv_head_photo)
    CircleImageView ivHeadPhoto;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.flag_new_message)
    View flagNewMessage;
    @BindView(R.id.tv_article_number)
    TextView tvArticleNumber;
    @BindView(R.id.tv_collect_number)
    TextView tvCollectNumber;
    @BindView(R.id.tv_subscribe_number)
    TextView tvSubscribeNumber;
    @BindView(R.id.tv_activity_number)
    TextView tvActivityNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.tv_logout_state)
    TextView tvLogoutState;
    @BindView(R.id.bg_authentication)
    AutoFrameLayout bgAuthentication;
    @BindView(R.id.layout_head)
    AutoLinearLayout layoutHead;
    @BindView(R.id.layout_authentication)
    AutoLinearLayout layoutAuthentication;
    @BindView(R.id.btn_message)
    AutoFrameLayout btnMessage;
    @BindView(R.id.btn_collect)
    AutoLinearLayout btnCollect;
    @BindView(R.id.btn_subscribe)
    AutoLinearLayout btnSubscribe;
    @BindView(R.id.btn_activity)
    AutoLinearLayout btnActivity;
    @BindView(R.id.btn_feedback)
    AutoLinearLayout btnFeedback;
    @BindView(R.id.btn_article)
    AutoLinearLayout btnArticle;
    @BindView(R.id.btn_certification)
    AutoLinearLayout btnCertification;
    @BindView(R.id.btn_open_vip)
    AutoLinearLayout btnOpenVip;
    @BindView(R.id.btn_contribute)
    AutoLinearLayout btnContribute;
    @BindView(R.id.btn_celebrity)
    AutoLinearLayout btnCelebrity;
    @BindView(R.id.btn_share_app)
    AutoLinearLayout btnShareApp;
    @BindView(R.id.btn_quit)
    AutoLinearLayout btnQuit;
    /**
     * Holds the cached root view, so inflation, binding and request setup run once per fragment
     * instance even when the view is torn down and rebuilt.
     */
    private View mFragmentView;
    /**
     * Created in onCreateView and used in onResume, so it relies on the view having been created
     * before the fragment resumes.
     */
    private UserInfoRequest userInfoRequest ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip this block and hand back the same view, which onDestroyView has already
        // detached from its old container.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_user_old, container, false);
            ButterKnife.bind(this,mFragmentView);

            // Sets the header's top margin to the status bar height so the header starts below the
            // status bar.
            AutoLinearLayout.LayoutParams layoutParam = (AutoLinearLayout.LayoutParams) layoutHead.getLayoutParams();
            layoutParam.topMargin = StatuBarUtils.getStatusBarHeight(getActivity());
            layoutHead.setLayoutParams(layoutParam);

            //1.创建请求接口
            userInfoRequest = new UserInfoRequestImpl();
            //2.设置view
            userInfoRequest.setCountUserOPNumView(this);

        }
        return mFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(BaseApp.isLoginState) {
            //请求数据
            userInfoRequest.countUserOPNum();
            // userEntity is read without a null check, so it must be set whenever isLoginState is
            // true; the quit branch clears both together to keep that rule.
            boolean celebrity = BaseApp.userEntity.isCelebrityflag();
            if (celebrity) {
                loginCelebrity();
            } else {
                loginNormal();
            }
        }else {
            loginOut();
        }
    }


    /**
     *    普通用户
     */
    private void loginNormal() {
        btnArticle.setVisibility(View.GONE);
        tvLogoutState.setVisibility(View.GONE);
        tvAuthentication.setVisibility(View.VISIBLE);
        layoutAuthentication.setVisibility(View.GONE);
        bgAuthentication.setVisibility(View.GONE);
        btnCertification.setVisibility(View.GONE);
        //用户认证状态
        boolean authentication = BaseApp.userEntity.isIdproveflag();
        if(authentication){
            tvAuthentication.setText("已认证");
            tvAuthentication.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
            bgAuthentication.setBackgroundResource(R.drawable.bg_blue_empty_stroke_2px);
        }else {
            tvAuthentication.setText("未认证");
            tvAuthentication.setTextColor(getContext().getResources().getColor(R.color.textColor_black_70));
            bgAuthentication.setBackgroundResource(R.drawable.bg_gray_empty_stroke_2px);
        }
        initUserData();

    }

    /**
     * 名人
     */
    private void loginCelebrity() {
        tvLogoutState.setVisibility(View.GONE);
        tvAuthentication.setVisibility(View.GONE);
        btnCertification.setVisibility(View.GONE);
        btnCelebrity.setVisibility(View.GONE);
        bgAuthentication.setVisibility(View.GONE);
        layoutAuthentication.setVisibility(View.VISIBLE);
        btnArticle.setVisibility(View.VISIBLE);

        initUserData();
    }

    /***
     * 初始用户数据
     */
    private void initUserData() {
        LogUtils.e("name:"+BaseApp.userEntity.getName());
        if(!TextVerUtils.CheckNull(BaseApp.userEntity.getName())){
            tvName.setText(BaseApp.userEntity.getName());
        }
        LogUtils.e("headImg:"+BaseApp.userEntity.getHeadimg());
        if(!TextVerUtils.CheckNull(BaseApp.userEntity.getHeadimg())){
            GlideUtils.getInstance().loadImageWithNoAnim(getContext(),BaseApp.userEntity.getHeadimg(),ivHeadPhoto, R.mipmap.avatar_default);
        }
        // Reverses the hiding done by loginOut, so counters and the quit entry come back after a
        // login without recreating the view.
        tvSubscribeNumber.setVisibility(View.VISIBLE);
        tvCollectNumber.setVisibility(View.VISIBLE);
        tvActivityNumber.setVisibility(View.VISIBLE);
        tvArticleNumber.setVisibility(View.VISIBLE);
        btnQuit.setVisibility(View.VISIBLE);
        boolean vip = BaseApp.userEntity.isVipflag();
        if(vip){
            ivVip.setVisibility(View.VISIBLE);
        }else{
            ivVip.setVisibility(View.GONE);
        }
        LogUtils.e("未读消息状态"+App.isNewMessage);
        // The unread dot needs both the global new-message flag and an active login.
        if(App.isNewMessage&&BaseApp.isLoginState){
            flagNewMessage.setVisibility(View.VISIBLE);
        }else{
            flagNewMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 未登录
     */
    private void loginOut() {
        tvName.setText("点击登录");
        ivHeadPhoto.setImageResource(R.mipmap.avatar_default);
        tvName.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
        tvLogoutState.setVisibility(View.VISIBLE);
        bgAuthentication.setVisibility(View.GONE);
        ivVip.setVisibility(View.GONE);
        layoutAuthentication.setVisibility(View.GONE);
        // Counts are hidden rather than cleared; initUserData makes them visible again on login.
        tvSubscribeNumber.setVisibility(View.GONE);
        tvCollectNumber.setVisibility(View.GONE);
        tvActivityNumber.setVisibility(View.GONE);
        tvArticleNumber.setVisibility(View.GONE);
        btnArticle.setVisibility(View.GONE);
        btnCertification.setVisibility(View.GONE);
        btnCelebrity.setVisibility(View.GONE);
        // Quit is hidden here and re-shown by initUserData on a later login.
        btnQuit.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cached root from its parent so the next onCreateView can return it to a new
        // container; adding a view that still has a parent throws IllegalStateException.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
    }

    /**
     * The four visibility hooks are empty, so all refreshing happens in onResume.
     */
    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @OnClick({R.id.btn_message, R.id.btn_activity, R.id.btn_subscribe, R.id.btn_collect,
            R.id.btn_feedback, R.id.btn_quit, R.id.layout_authentication,
            R.id.btn_article, R.id.btn_certification,R.id.btn_open_vip,
            R.id.btn_contribute,R.id.btn_celebrity,R.id.btn_share_app,
            R.id.tv_name,R.id.iv_head_photo})
    public void onViewClicked(View view) {
        // Most entries check BaseApp.isLoginState and open LoginActivity when logged out. The
        // certification, VIP, contribute, celebrity and share entries instead launch their
        // activity only when LoginUtils.isLogin returns true, and feedback opens with no check.
        switch (view.getId()) {
            //头像/设置
            case R.id.tv_name:
            // Name text and avatar share one target: the profile screen when logged in, the login
            // screen otherwise.
            case R.id.iv_head_photo:
                if (BaseApp.isLoginState) {
                    //设置
                    ActivityUtils.goToOtherActivity(getContext(), UserInfoActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            //消息
            case R.id.btn_message:
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserMessageActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            //收藏
            case R.id.btn_collect:
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserCollectActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            //订阅管理
            case R.id.btn_subscribe:
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserSubscribeActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            //会议活动
            case R.id.btn_activity:
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserActivityActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            //我的投稿
            case R.id.btn_article:
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserArticleActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            //认证名人/个人信息
            case R.id.layout_authentication:
                if (BaseApp.isLoginState) {
                    //认证名人详情
                    Bundle bundle = new Bundle();
                    // Passes the current user's id and the marker "user" so the detail screen
                    // opens the user's own celebrity profile.
                    bundle.putString("key_id",BaseApp.userEntity.getId());
                    bundle.putString("key_local","user");
                    ActivityUtils.goToOtherActivity(getContext(), CelebirtyDetailActivity.class,bundle);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            //反馈建议
            case R.id.btn_feedback:
                // Opens even when logged out.
                ActivityUtils.goToOtherActivity(getContext(), UserFeedbackActivity.class);
                break;
            //认证专家
            case R.id.btn_certification:
                // When LoginUtils.isLogin returns false, this branch launches nothing itself.
                if(LoginUtils.isLogin(getContext())) {
                    ActivityUtils.goToOtherActivity(getContext(), UserCertificationActivity.class);
                }
                break;
            //我要升级
            case R.id.btn_open_vip:
                if(LoginUtils.isLogin(getContext())) {
                    ActivityUtils.goToOtherActivity(getContext(), UserOpenVipActivity.class);
                }
                break;
            //我要投稿
            case R.id.btn_contribute:
                if(LoginUtils.isLogin(getContext())) {
                    ActivityUtils.goToOtherActivity(getContext(), UserContributeActivity.class);
                }
                break;
            //认证名人
            case R.id.btn_celebrity:
                if(LoginUtils.isLogin(getContext())) {
                    ActivityUtils.goToOtherActivity(getContext(), UserCelebrityActivity.class);
                }
                break;
            //分享app
            case R.id.btn_share_app:
                if(LoginUtils.isLogin(getContext())) {
                    ActivityUtils.goToOtherActivity(getContext(), UserShareAppUrlActivity.class);
                }
                break;
            //退出登录
            case R.id.btn_quit:
                // Each of QQ, Sina and WeChat is checked and revoked separately. The null listener
                // means the outcome of each revocation is not observed here.
                if (UMShareAPI.get(BaseApp.getContext()).isAuthorize(getActivity(), SHARE_MEDIA.QQ)) {
                    UMShareAPI.get(BaseApp.getContext()).deleteOauth(getActivity(), SHARE_MEDIA.QQ,null);
                }
                if (UMShareAPI.get(BaseApp.getContext()).isAuthorize(getActivity(), SHARE_MEDIA.SINA)) {
                    UMShareAPI.get(BaseApp.getContext()).deleteOauth(getActivity(), SHARE_MEDIA.SINA,  null);
                }
                if (UMShareAPI.get(BaseApp.getContext()).isAuthorize(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(BaseApp.getContext()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN,  null);
                }
                //jpush停止推送别名
                JPushInterface.deleteAlias(App.getInstance(),20180108);
                //清空登录状态和登录信息
                BaseApp.isLoginState = false;
                // The entity is cleared before saving, so the saved user and saved login flag are
                // the cleared values, and onResume will not read the entity while the flag is
                // false.
                BaseApp.userEntity = null;
                PreferenceUtils.saveUser(getContext(),BaseApp.userEntity);
                PreferenceUtils.saveLoginState(getContext(),BaseApp.isLoginState);
                // Updates the screen now, because onResume does not run again while the fragment
                // stays in front.
                loginOut();
                break;
        }
    }

    @Override
    public void showCountUserOPNumResult(BaseEntity<CountBean> bean) {
        LogUtils.e(bean.toString());
        if(bean.isSuccess()){
            CountBean data = bean.getData();
            tvSubscribeNumber.setText(String.valueOf(data.getSubscribeNum()));
            tvActivityNumber.setText(String.valueOf(data.getActivityNum()));
            tvArticleNumber.setText(String.valueOf(data.getArticleNum()));
            tvCollectNumber.setText(String.valueOf(data.getCollectNum()));
        }else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showCountUserOPNumError(String msg) {

    }
}
