/*
 * Presents the celebrity programme: a grid of four fixed privileges and a submit button that opens
 * UserCelebrityRegisterActivity. onCreate uses the cached BaseApp.userEntity to decide whether
 * submit is usable, fills the grid from initData, and requests fresh user info. showUserInfoResult
 * copies the celebrity flag, tags and intro from the server into the shared user entity and saves
 * it through PreferenceUtils, so other screens see the update. The button state is not recomputed
 * at that point.
 */
package org.dorretia.xhfincal.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.user.adapter.VipPrivilegeAdapter;
import org.dorretia.xhfincal.user.bean.DescBean;
import org.dorretia.xhfincal.user.bean.UserEntity;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.UserInfoView;
import org.dorretia.xhfincal.utils.PreferenceUtils;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class UserCelebrityActivity extends CustomerActivity implements UserInfoView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.btn_goto_detail)
    CardView btnGotoDetail;
    @BindView(R.id.tv_head_photo)
    TextView tvHeadPhoto;
    @BindView(R.id.iv_head_photo_flag)
    ImageView ivHeadPhotoFlag;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.gv_privilege)
    GridView gvPrivilege;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_celebrity);
        ButterKnife.bind(this);

        String headimg = BaseApp.userEntity.getHeadimg();
        String mobile = BaseApp.userEntity.getMobile();
        // Submit is enabled only when CheckNull returns false for both the head image and the
        // mobile number of the cached user.
        if(!TextVerUtils.CheckNull(headimg) && !TextVerUtils.CheckNull(mobile)){
            changButtonState(true);
        }else{
            changButtonState(false);
        }
        VipPrivilegeAdapter vipPrivilegeAdapter = new VipPrivilegeAdapter(UserCelebrityActivity.this);
        vipPrivilegeAdapter.notifyFirstPageDataChangedToAdapter(initData());
        gvPrivilege.setAdapter(vipPrivilegeAdapter);


        final UserInfoRequest<BaseParams> requst = new UserInfoRequestImpl();
        requst.setUserInfoView(this);
        requst.getUserInfo();
    }

    /**
     * Sets the submit button's look and clickability together. It must run after ButterKnife.bind,
     * because setting the click listener there marks the view clickable again.
     */
    private void changButtonState(boolean bool) {
        if(bool){
            btnSubmit.setBackgroundResource(R.drawable.bg_blue_full);
            btnSubmit.setClickable(true);
        }else {
            btnSubmit.setBackgroundResource(R.drawable.bg_gray_full_12px);
            btnSubmit.setClickable(false);
        }
    }

    /**
     * Builds the four fixed privilege entries, each with an icon resource, a title and a short
     * description; the grid shows them in this order.
     */
    private List<DescBean> initData() {
        List<DescBean> desclist = new ArrayList<>();
        DescBean descBean1= new DescBean(R.mipmap.condition1_m511, "名人标识", "真实身份、易于辨识");
        DescBean descBean2= new DescBean(R.mipmap.condition2_m511,"官方推荐","圈子推荐、增加曝光");
        DescBean descBean3= new DescBean(R.mipmap.condition3_m511,"无需投稿","随时随地可发文章");
        DescBean descBean4= new DescBean(R.mipmap.condition4_m511,"订阅赚钱","可被订阅、赚取费用");
        desclist.add(descBean1);
        desclist.add(descBean2);
        desclist.add(descBean3);
        desclist.add(descBean4);
        return desclist;
    }

    @Override
    public void showUserInfoResult(BaseEntity<UserEntity> result) {
        LogUtils.e(result.toString());
        // Only the celebrity flag, tags and intro are taken from the response; other cached
        // fields, such as the head image and mobile number, stay as stored.
        if(result.isSuccess()){
           UserEntity user = result.getData();
            boolean celebrityflag = user.isCelebrityflag();
            BaseApp.userEntity.setCelebrityflag(celebrityflag);
            BaseApp.userEntity.setTags(user.getTags());
            BaseApp.userEntity.setIntro(user.getIntro());
            // Saving right after the in-memory update keeps the stored copy in step with
            // BaseApp.userEntity.
            PreferenceUtils.saveUser(UserCelebrityActivity.this, BaseApp.userEntity);
        }
    }

    /**
     * A failed lookup leaves both the cached and the saved user unchanged.
     */
    @Override
    public void showUserInfoError(String msg) {

    }

    @OnClick({R.id.btn_back,R.id.btn_more,R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // This case is reached only while submit is clickable, which changButtonState allowed
            // only when both the head image and the mobile number were present.
            case R.id.btn_submit:
                Intent intent = new Intent(UserCelebrityActivity.this,UserCelebrityRegisterActivity.class);
                startActivity(intent);
                break;
        }
    }
}
