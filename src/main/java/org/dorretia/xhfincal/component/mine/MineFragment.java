/*
 * Shows the profile header and menu entries of the mine page. On each resume the header is drawn
 * either as a login prompt or from user details already stored in SharedPreferences. When logged
 * in, a user-info request then runs on the IO scheduler, and its result is delivered on the main
 * thread to refreshView, which stores the values through SPKeys and redraws the header. Every menu
 * click except settings opens its screen only when SPKeys.checkLoginState returns true. The view
 * fields are assigned by MineFragment_ViewBinding.
 */
package org.dorretia.xhfincal.component.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.lib.view.customter.CircleImageView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.model.BaseDataResult;
import org.dorretia.xhfincal.component.model.beans.login.UserInfoResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;
import org.dorretia.xhfincal.widget.CommonTextItem;

/**
 * 我的页面
 */
public class MineFragment extends BusCoreFragment {


    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_header_desc)
    TextView tvHeaderDesc;
    @BindView(R.id.iv_header_enter)
    ImageView ivHeaderEnter;
    @BindView(R.id.cti_messages)
    CommonTextItem ctiMessages;

    /**
     * Reached only from the user-info success callback. A null payload leaves the header as
     * resumeView drew it from the stored values. Otherwise the fresh values go to
     * SPKeys.saveUserInfo first and are then written into the header, and an empty memo shows the
     * no-signature placeholder text.
     */
    private void refreshView(UserInfoResult data) {
        if (data == null) {
            return;
        }

        SPKeys.saveUserInfo(data.getId(), data.getName(), data.getHeadImg(), data.getMeno(), data.getMobile(), data.getWxInfo(), data.getQqInfo());
        NewGlideUtils.loadImageWithPlaceholder(getContext(), data.getHeadImg(), R.mipmap.icon_mine_user_holder, civHeader);
        tvHeaderTitle.setText(data.getName());
        tvHeaderDesc.setText(TextUtils.isEmpty(data.getMeno()) ? "暂无签名" : data.getMeno());
        ivHeaderEnter.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isFromViewPager() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void resumeView() {
        super.resumeView();
        // Logged out: a fixed empty avatar, a login prompt and a hint line are shown. The enter
        // arrow is set INVISIBLE rather than GONE, so it still takes up its space in the layout.
        if (!SPKeys.isLogin()) {
            NewGlideUtils.loadImage(getContext(), R.mipmap.icon_mine_user_empty, civHeader);
            tvHeaderTitle.setText("点击登录账号");
            tvHeaderDesc.setText("登录后获得更佳的使用体验");
            ivHeaderEnter.setVisibility(View.INVISIBLE);
        } else {
            // Logged in: the header is filled at once from three stored keys, each read with an
            // empty-string default. An empty nickname or description is replaced by fixed
            // placeholder text.
            String url = SharedPreferencesUtil.getInstance(getContext()).getString("key_user_header_url", "");
            NewGlideUtils.loadImageWithPlaceholder(getContext(), url, R.mipmap.icon_mine_user_holder, civHeader);
            String title = SharedPreferencesUtil.getInstance(getContext()).getString("key_user_nickname", "");
            tvHeaderTitle.setText(TextUtils.isEmpty(title) ? "HI～示例资讯" : title);
            String desc = SharedPreferencesUtil.getInstance(getContext()).getString("key_user_desc", "");
            tvHeaderDesc.setText(TextUtils.isEmpty(desc) ? "暂无签名" : desc);
            ivHeaderEnter.setVisibility(View.VISIBLE);
            // The request starts on every resume while logged in. Only the onSuccess200 path is
            // handled here; any other outcome is left to MyObserver. Observing on the main thread
            // lets refreshView touch the views.
            HttpEngine.getLoginService()
                    .getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<BaseDataResult<UserInfoResult>>() {

                        @Override
                        protected void onSuccess200(BaseDataResult<UserInfoResult> baseDataResult) {
                            refreshView(baseDataResult.data);
                        }
                    });
        }
        // Runs in both login states, setting the messages item's right text to an empty string on
        // every resume.
        ctiMessages.setRightText("", 0);
    }

    /**
     * This handler and every one below except settings opens its screen only when
     * SPKeys.checkLoginState(getActivity()) returns true. Whatever happens otherwise is left to
     * that call.
     */
    @OnClick(R.id.rl_header)
    public void onRlHeaderClicked() {
        if (SPKeys.checkLoginState(getActivity())) {
            UserInfoActivity.open(getContext());
        }
    }


    @OnClick(R.id.rl_new_activity)
    public void onRlNewActivityClicked() {
        if (SPKeys.checkLoginState(getActivity())) {
            MyActivityActivity.open(getContext());
        }
    }

    @OnClick(R.id.cti_messages)
    public void onCtiMessagesClicked() {
        if (SPKeys.checkLoginState(getActivity())) {
            MessageActivity.open(getContext());
        }
    }

    /**
     * Bound to cti_my_circle and opens MyCircleActivity.
     */
    @OnClick(R.id.cti_my_circle)
    public void onCtiMyActivityClicked() {
        if (SPKeys.checkLoginState(getActivity())) {
            MyCircleActivity.open(getContext());
        }
    }

    @OnClick(R.id.cti_my_collect)
    public void onCtiMyCollectClicked() {
        if (SPKeys.checkLoginState(getActivity())) {
            MyCollectionActivity.open(getContext());
        }
    }

    /**
     * Bound to cti_read_history and opens ShowHistoryActivity.
     */
    @OnClick(R.id.cti_read_history)
    public void onCtiOrderSendsClicked() {
        if (SPKeys.checkLoginState(getActivity())) {
            ShowHistoryActivity.open(getContext());
        }
    }

    /**
     * The only entry that opens without a login check.
     */
    @OnClick(R.id.cti_settings)
    public void onCtiSettingsClicked() {
        SettingsActivity.open(getContext());
    }


    @OnClick(R.id.cti_share)
    public void onCtiShareClicked() {
        if (SPKeys.checkLoginState(getActivity())) {
            ShareAppActivity.open(getContext());
        }
    }

    @OnClick(R.id.cti_feedback)
    public void onCtiFeedbackClicked() {
        if (SPKeys.checkLoginState(getActivity())) {
            FeedbackActivity.open(getContext());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_mine;
    }

}
