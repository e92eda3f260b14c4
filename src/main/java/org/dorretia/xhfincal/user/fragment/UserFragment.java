/*
 * Renders the signed-in user's own page: the profile header, a row of activity counts, a list of
 * feature entries and the cache size, all driven by the global login state and user entity held in
 * BaseApp. The root view is inflated and bound once and then cached, and the count request object
 * is created at the same time with this fragment as its callback view, so onCreateView must run
 * before onResume or the broadcast receiver uses it. Each onResume picks one of three layouts
 * (logged out, normal user, celebrity), asks for fresh counts and re-registers a local broadcast
 * receiver that refreshes counts and cache size. Count results come back through
 * showCountUserOPNumResult or showCountUserOPNumError. Clicks either open another screen, most of
 * them only when logged in, or run the logout and cache-clearing dialogs.
 */
package org.dorretia.xhfincal.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import org.dorretia.lib.util.system.CleanCacheUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerFragment;
import org.dorretia.xhfincal.circle.activity.CelebirtyDetailActivity;
import org.dorretia.xhfincal.loginAndRegister.activity.LoginActivity;
import org.dorretia.xhfincal.popup.CleanCacheDialog;
import org.dorretia.xhfincal.popup.LoadingProcessDialog;
import org.dorretia.xhfincal.popup.UserExitQueryDialog;
import org.dorretia.xhfincal.popup.listener.OnCleanCacheActionListener;
import org.dorretia.xhfincal.popup.listener.OnUserExitActionListener;
import org.dorretia.xhfincal.user.activity.UserAboutUsActivity;
import org.dorretia.xhfincal.user.activity.UserActivityActivity;
import org.dorretia.xhfincal.user.activity.UserAgreementActivity;
import org.dorretia.xhfincal.user.activity.UserArticleActivity;
import org.dorretia.xhfincal.user.activity.UserBrowseHistoryActivity;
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
import org.dorretia.xhfincal.user.controller.impl.ActivityMaster;
import org.dorretia.xhfincal.user.controller.impl.FlashNewMaster;
import org.dorretia.xhfincal.user.controller.impl.LiveMaster;
import org.dorretia.xhfincal.user.controller.impl.NewsMaster;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.CountUserOPNumView;
import org.dorretia.xhfincal.utils.LoginUtils;
import org.dorretia.xhfincal.utils.PreferenceUtils;
import org.dorretia.xhfincal.utils.TextVerUtils;

/**
 * 我的界面
 */

public class UserFragment extends CustomerFragment implements CountUserOPNumView {

    @BindView(R.id.layout_head)
    AutoLinearLayout layoutHead;
    @BindView(R.id.iv_head_photo)
    CircleImageView ivHeadPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.btn_feedback)
    AutoLinearLayout btnFeedback;
    @BindView(R.id.tv_logout_state)
    TextView tvLogoutState;
    @BindView(R.id.btn_message)
    AutoFrameLayout btnMessage;
    @BindView(R.id.btn_quit)
    AutoLinearLayout btnQuit;
    /**
     * The authentication frame, label and celebrity-homepage layout are shown or hidden as a set
     * by loginNormal, loginCelebrity and loginOut; each mode sets its own combination.
     */
    @BindView(R.id.bg_authentication)
    AutoFrameLayout bgAuthentication;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.layout_authentication)
    AutoLinearLayout layoutAuthentication;
    @BindView(R.id.tv_subscribe_number)
    TextView tvSubscribeNumber;
    @BindView(R.id.tv_article_number)
    TextView tvArticleNumber;
    @BindView(R.id.tv_collect_number)
    TextView tvCollectNumber;
    @BindView(R.id.tv_history_number)
    TextView tvHistoryNumber;
    @BindView(R.id.btn_subscribe)
    AutoLinearLayout btnSubscribe;
    @BindView(R.id.btn_article)
    AutoLinearLayout btnArticle;
    @BindView(R.id.btn_collect)
    AutoLinearLayout btnCollect;
    @BindView(R.id.btn_history)
    AutoLinearLayout btnHistory;
    @BindView(R.id.btn_activity)
    AutoLinearLayout btnActivity;
    @BindView(R.id.btn_contribute)
    AutoLinearLayout btnContribute;
    @BindView(R.id.btn_celebrity)
    AutoLinearLayout btnCelebrity;
    @BindView(R.id.btn_share_app)
    AutoLinearLayout btnShareApp;
    @BindView(R.id.btn_about_us)
    AutoLinearLayout btnAboutUs;
    @BindView(R.id.btn_open_vip)
    AutoLinearLayout btnOpenVip;
    @BindView(R.id.btn_certification)
    AutoLinearLayout btnCertification;
    @BindView(R.id.tv_total_cache_size)
    TextView tvTotalCacheSize;
    @BindView(R.id.btn_clear_cache)
    AutoLinearLayout btnClearCache;
    @BindView(R.id.btn_user_agreement_privacy)
    TextView btnUserAgreementPrivacy;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    /**
     * Unread-message dot; initUserData shows it only when App.isNewMessage and the login flag are
     * both true.
     */
    @BindView(R.id.flag_new_message)
    View flagNewMessage;

    /**
     * Cached root view, reused by later onCreateView calls so inflation, binding and header setup
     * run once; onDestroyView detaches it from its parent so it can be attached again.
     */
    private View mFragmentView;
    /**
     * Created together with the view; both onResume and the broadcast receiver call it, so neither
     * may run before the first onCreateView.
     */
    private UserInfoRequest userInfoRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //按时间删除本地记录
        NewsMaster.getInstance().deleteAllByTime(System.currentTimeMillis());
        // Each of the four local stores is pruned with the current time as cutoff; this happens
        // once per fragment creation, not on every resume.
        ActivityMaster.getInstance().deleteAllByTime(System.currentTimeMillis());
        LiveMaster.getInstance().deleteAllByTime(System.currentTimeMillis());
        FlashNewMaster.getInstance().deleteAllByTime(System.currentTimeMillis());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mFragmentView = inflater.inflate(R.layout.fragment_user, container, false);
            ButterKnife.bind(this, mFragmentView);
            //适配沉浸式状态栏
            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) layoutHead.getLayoutParams();
            // The header's top margin is set to the status bar height measured from the host
            // activity; the cast requires the header's parent to be an AutoLinearLayout.
            layoutParams.topMargin = StatuBarUtils.getStatusBarHeight(getActivity());
            layoutHead.setLayoutParams(layoutParams);
            // setFlags replaces the paint's whole flag set with just the underline flag rather
            // than adding it to the existing flags.
            btnUserAgreementPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            userInfoRequest = new UserInfoRequestImpl();
            // Registers this fragment as the receiver of count results, which arrive in
            // showCountUserOPNumResult or showCountUserOPNumError.
            userInfoRequest.setCountUserOPNumView(this);
        }
        return mFragmentView;

    }


    /**
     * 构造浏览历史个数数字
     */
    private String getHistoryNumber(int historyNumber) {
        // Plain decimal conversion, so 1234 is shown as "1234" with no grouping or cap.
        return String.valueOf(historyNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Three cases: not logged in leads to loginOut; logged in with the celebrity flag leads to
        // loginCelebrity; any other logged-in user leads to loginNormal. The login flag is checked
        // before userEntity is read, and logout clears both together.
        if (BaseApp.isLoginState) {
            // 用户相关数据
            LogUtils.e("获取用户相关数据");
            userInfoRequest.countUserOPNum();
            //判断是否是名人
            boolean celebrity = BaseApp.userEntity.isCelebrityflag();
            if (celebrity) {
                loginCelebrity();
            } else {
                loginNormal();
            }
        } else {
            loginOut();
        }
        //注册广播
        IntentFilter filter = new IntentFilter();
        // The action string must match the one the senders use and the equality check in
        // onReceive.
        filter.addAction("user_user_operation_action_go_agent");
        // Unregistering first keeps repeated resumes from stacking registrations;
        // LocalBroadcastManager ignores an unregister for a receiver it does not hold. The
        // receiver stays registered while paused and is removed only in onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(historyNumChangeReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(historyNumChangeReceiver, filter);
        //设置总字节数
        tvTotalCacheSize.setText(CleanCacheUtils.getTotalCacheSize(getActivity()));

    }

    /**
     * 普通用户信息
     */
    private void loginNormal() {
        // Normal users get no article entry, no celebrity-homepage layout and no certification
        // entry, while the authentication label is made visible.
        btnArticle.setVisibility(View.GONE);
        tvLogoutState.setVisibility(View.GONE);
        tvAuthentication.setVisibility(View.VISIBLE);
        layoutAuthentication.setVisibility(View.GONE);
        bgAuthentication.setVisibility(View.GONE);
        btnCertification.setVisibility(View.GONE);
        // The ID-verified flag picks the label, text color and stroke background: true gives "已认证"
        // in blue, false gives "未认证" in gray.
        boolean authentication = BaseApp.userEntity.isIdproveflag();
        if (authentication) {
            tvAuthentication.setText("已认证");
            tvAuthentication.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
            bgAuthentication.setBackgroundResource(R.drawable.bg_blue_empty_stroke_2px);
        } else {
            tvAuthentication.setText("未认证");
            tvAuthentication.setTextColor(getContext().getResources().getColor(R.color.textColor_black_70));
            bgAuthentication.setBackgroundResource(R.drawable.bg_gray_empty_stroke_2px);
        }
        //初始化用户信息
        initUserData();
    }


    /**
     * 名人信息
     */
    private void loginCelebrity() {
        // Celebrities get the reverse set: the homepage layout and article entry are visible,
        // while the authentication label, certification entry and celebrity list entry are hidden.
        tvLogoutState.setVisibility(View.GONE);
        tvAuthentication.setVisibility(View.GONE);
        btnCertification.setVisibility(View.GONE);
        btnCelebrity.setVisibility(View.GONE);
        bgAuthentication.setVisibility(View.GONE);
        layoutAuthentication.setVisibility(View.VISIBLE);
        btnArticle.setVisibility(View.VISIBLE);
        //初始化用户信息
        initUserData();
    }

    /**
     * 初始化用户数据
     */
    private void initUserData() {
        //头像姓名
        LogUtils.e("name:" + BaseApp.userEntity.getName());
        // An empty name or head image URL, as judged by CheckNull, leaves the view's current
        // content untouched instead of clearing it.
        if (!TextVerUtils.CheckNull(BaseApp.userEntity.getName())) {
            tvName.setText(BaseApp.userEntity.getName());
        }
        LogUtils.e("headImg:" + BaseApp.userEntity.getHeadimg());
        if (!TextVerUtils.CheckNull(BaseApp.userEntity.getHeadimg())) {
            // The default avatar is passed as the placeholder, and the image is loaded without
            // animation.
            GlideUtils.getInstance().loadImageWithNoAnim(getContext(), BaseApp.userEntity.getHeadimg(), ivHeadPhoto, R.mipmap.avatar_default);
        }
        tvSubscribeNumber.setVisibility(View.VISIBLE);
        tvCollectNumber.setVisibility(View.VISIBLE);
        tvHistoryNumber.setVisibility(View.VISIBLE);
        // The quit entry is shown only for logged-in users; loginOut hides it again.
        btnQuit.setVisibility(View.VISIBLE);
        //VIP状态
        boolean vip = BaseApp.userEntity.isVipflag();
        // The VIP badge tracks the user entity's VIP flag each time this runs.
        if (vip) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        //未读的消息
        LogUtils.e("未读消息状态" + App.isNewMessage);
        // App.isNewMessage is read fresh on every resume, so the dot reflects whatever value it
        // holds at that moment.
        if (App.isNewMessage && BaseApp.isLoginState)
            flagNewMessage.setVisibility(View.VISIBLE);
        else
            flagNewMessage.setVisibility(View.GONE);
    }

    /**
     * 用户退出
     */
    private void loginOut() {
        //未登录
        tvName.setText("点击登录");
        // Replaces any loaded head image with the default avatar; together with the blue "点击登录"
        // name text, this is the logged-out header.
        ivHeadPhoto.setImageResource(R.mipmap.avatar_default);
        tvName.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
        tvLogoutState.setVisibility(View.VISIBLE);
        bgAuthentication.setVisibility(View.GONE);
        ivVip.setVisibility(View.GONE);
        layoutAuthentication.setVisibility(View.GONE);
        // The count text views are hidden on logout. initUserData() makes them visible again.
        tvSubscribeNumber.setVisibility(View.GONE);
        tvCollectNumber.setVisibility(View.GONE);
        tvHistoryNumber.setVisibility(View.GONE);
        btnArticle.setVisibility(View.GONE);
        btnCertification.setVisibility(View.GONE);
        btnCelebrity.setVisibility(View.GONE);
        // Called both from onResume and directly after a confirmed logout, so the page switches to
        // the logged-out layout without waiting for the next resume.
        btnQuit.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that still has a parent cannot be added to another container, so the cached root
        // is detached here to let the next onCreateView return it.
        if (mFragmentView != null) {
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(historyNumChangeReceiver);
    }


    //接受当前是否可见
    @Override
    public void onFirstUserVisible() {
        //设置总字节数
        tvTotalCacheSize.setText(CleanCacheUtils.getTotalCacheSize(getActivity()));
    }

    /**
     * Visibility callbacks come from CustomerFragment; both the first and later visible events
     * recompute the cache size shown.
     */
    @Override
    public void onUserVisible() {
        //每次可见更新缓存空间大小
        tvTotalCacheSize.setText(CleanCacheUtils.getTotalCacheSize(getActivity()));
    }

    /**
     * Nothing is needed when the page is hidden.
     */
    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * One handler serves every clickable id. Gated entries either check BaseApp.isLoginState and
     * open LoginActivity when false, or rely on LoginUtils.isLogin, in which case this handler
     * does nothing more when it returns false. Feedback, about us, clear cache and the agreement
     * link are open to everyone.
     */
    @OnClick({R.id.btn_collect, R.id.btn_subscribe, R.id.tv_name, R.id.iv_head_photo, R.id.btn_feedback, R.id.btn_message, R.id.btn_quit, R.id.layout_authentication, R.id.btn_history, R.id.btn_article, R.id.btn_activity, R.id.btn_certification, R.id.btn_open_vip, R.id.btn_contribute, R.id.btn_celebrity, R.id.btn_share_app, R.id.btn_about_us, R.id.btn_clear_cache, R.id.btn_user_agreement_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_collect://我的收藏
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserCollectActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.btn_subscribe://我的订阅
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserSubscribeActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            // The name and the head photo share one target: the profile screen when logged in,
            // otherwise login.
            case R.id.tv_name://用户信息
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserInfoActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.iv_head_photo://用户信息
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserInfoActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.btn_feedback://意见反馈
                ActivityUtils.goToOtherActivity(getContext(), UserFeedbackActivity.class);
                break;
            case R.id.btn_message://我的消息
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserMessageActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.btn_quit://退出登录
                // The logout steps run only if the user confirms in this dialog.
                UserExitQueryDialog userExitQueryDialog = new UserExitQueryDialog(getActivity());
                userExitQueryDialog.setOnUserExitActionListener(new OnUserExitActionListener() {
                    @Override
                    public void onExitAccount() {
                        //退出之前，先解除第三方账号的绑定
                        if (UMShareAPI.get(BaseApp.getContext()).isAuthorize(getActivity(), SHARE_MEDIA.QQ)) {
                            UMShareAPI.get(BaseApp.getContext()).deleteOauth(getActivity(), SHARE_MEDIA.QQ, null);
                        }
                        if (UMShareAPI.get(BaseApp.getContext()).isAuthorize(getActivity(), SHARE_MEDIA.SINA)) {
                            UMShareAPI.get(BaseApp.getContext()).deleteOauth(getActivity(), SHARE_MEDIA.SINA, null);
                        }
                        if (UMShareAPI.get(BaseApp.getContext()).isAuthorize(getActivity(), SHARE_MEDIA.WEIXIN)) {
                            UMShareAPI.get(BaseApp.getContext()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, null);
                        }

                        //清空别名
                        JPushInterface.deleteAlias(App.getInstance(), 20180108);
                        //用户退出
                        BaseApp.isLoginState = false;
                        // The flag is cleared before the entity so that onResume, which checks the
                        // flag first, never reads the null entity; both are then persisted, with
                        // saveUser receiving null.
                        BaseApp.userEntity = null;
                        PreferenceUtils.saveUser(getContext(), BaseApp.userEntity);
                        PreferenceUtils.saveLoginState(getContext(), BaseApp.isLoginState);
                        // Resets the page immediately, then notifies other listeners through the
                        // local "user_exit_action_go_agent" broadcast.
                        loginOut();
                        // 发送广播
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("user_exit_action_go_agent"));

                    }
                });
                userExitQueryDialog.show();

                break;
            // Opens the celebrity detail page for the current user's id, with "user" passed as
            // key_local.
            case R.id.layout_authentication://跳转到名人的个人主页
                if (BaseApp.isLoginState) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_id", BaseApp.userEntity.getId());
                    bundle.putString("key_local", "user");
                    ActivityUtils.goToOtherActivity(getContext(), CelebirtyDetailActivity.class, bundle);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.btn_history://浏览历史
                // Login handling for this and the following LoginUtils-gated entries is left
                // entirely to LoginUtils.isLogin.
                if (LoginUtils.isLogin(getContext()))
                    ActivityUtils.goToOtherActivity(getContext(), UserBrowseHistoryActivity.class);
                break;
            case R.id.btn_article://我的文章
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserArticleActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.btn_activity://我的活动
                if (BaseApp.isLoginState) {
                    ActivityUtils.goToOtherActivity(getContext(), UserActivityActivity.class);
                } else {
                    ActivityUtils.goToOtherActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.btn_certification://我要认证
                if (LoginUtils.isLogin(getContext()))
                    ActivityUtils.goToOtherActivity(getContext(), UserCertificationActivity.class);
                break;
            case R.id.btn_open_vip://VIP激活
                if (LoginUtils.isLogin(getContext()))
                    ActivityUtils.goToOtherActivity(getContext(), UserOpenVipActivity.class);
                break;
            case R.id.btn_contribute://我要投稿
                if (LoginUtils.isLogin(getContext()))
                    ActivityUtils.goToOtherActivity(getContext(), UserContributeActivity.class);
                break;
            case R.id.btn_celebrity://名人榜
                if (LoginUtils.isLogin(getContext()))
                    ActivityUtils.goToOtherActivity(getContext(), UserCelebrityActivity.class);
                break;
            case R.id.btn_share_app://推荐给好友
                if (LoginUtils.isLogin(getContext()))
                    ActivityUtils.goToOtherActivity(getContext(), UserShareAppUrlActivity.class);
                break;
            case R.id.btn_about_us://关于我们

                ActivityUtils.goToOtherActivity(getContext(), UserAboutUsActivity.class);
                break;
            case R.id.btn_clear_cache://清理缓存
                // The sequence is: confirm dialog, then clearAllCache, then a completion dialog;
                // the size label is refreshed only when that dialog reports completion through
                // onCleanComplete.
                CleanCacheDialog cleanCacheDialog = new CleanCacheDialog(getActivity());
                cleanCacheDialog.setOnCleanCacheActionListener(new OnCleanCacheActionListener() {
                    @Override
                    public void onCleanCacheAction() {
                        LogUtils.e("开始清理缓存");
                        CleanCacheUtils.clearAllCache(getActivity());
                        LoadingProcessDialog loadingProcessDialog = new LoadingProcessDialog(getActivity());
                        loadingProcessDialog.setMessage("缓存清除成功");
                        loadingProcessDialog.setCompleteImg(R.mipmap.icon_succees_m218a);
                        loadingProcessDialog.setOnCleanCompleteListener(new LoadingProcessDialog.OnCleanCompleteListener() {
                            @Override
                            public void onCleanComplete() {
                                //设置总字节数
                                tvTotalCacheSize.setText(CleanCacheUtils.getTotalCacheSize(getActivity()));
                            }
                        });
                        loadingProcessDialog.show();
                    }
                });
                cleanCacheDialog.show();
                break;
            case R.id.btn_user_agreement_privacy://用户协议与隐私
                // Opened for everyone, with the activity rather than the context as the starting
                // point.
                ActivityUtils.goToOtherActivity(getActivity(), UserAgreementActivity.class);
                break;
        }
    }

    /**
     * 历史浏览数广播
     */
    private BroadcastReceiver historyNumChangeReceiver = new BroadcastReceiver() {
        // Any broadcast with the matching action triggers both refreshes: the cache size is
        // recomputed synchronously, and the counts are requested again, arriving later through
        // showCountUserOPNumResult.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so this check is a second guard on the same
            // string.
            if (intent.getAction().equals("user_user_operation_action_go_agent")) {
                LogUtils.e("获取到广播，更新UI");
                //更新缓存大小
                tvTotalCacheSize.setText(CleanCacheUtils.getTotalCacheSize(getActivity()));
                //更新历史
                userInfoRequest.countUserOPNum();
            }
        }
    };

    /**
     * 回调接口
     */
    @Override
    public void showCountUserOPNumResult(BaseEntity<CountBean> bean) {
        // Handles the result of countUserOPNum, whether it was triggered by onResume or by the
        // receiver.
        LogUtils.e("获取用户相关数据:" + bean.toString());
        // On success, four counts fill their labels; for example, a subscribeNum of 3 shows "3".
        // The article count is written even when its entry is hidden.
        if (bean.isSuccess()) {
            CountBean data = bean.getData();
            tvSubscribeNumber.setText(String.valueOf(data.getSubscribeNum()));
            tvArticleNumber.setText(String.valueOf(data.getArticleNum()));
            tvCollectNumber.setText(String.valueOf(data.getCollectNum()));
            tvHistoryNumber.setText(getHistoryNumber(data.getViewhistNum()));
        } else {
            // On failure, the server message is shown as a toast; if TextVerUtils classifies the
            // returned num as a login timeout, the same message is passed to loginStateTimeout
            // from the base fragment.
            showToast(bean.getInfo());
            if (TextVerUtils.isLoginStateTimeout(bean.getNum())) {
                loginStateTimeout(bean.getInfo());
            }
        }
    }

    @Override
    public void showCountUserOPNumError(String msg) {
        // Request errors are only logged, so the count labels keep whatever values they showed
        // before.
        LogUtils.e("获取用户相关数据:" + msg);
    }
}
