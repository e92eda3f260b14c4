/*
 * Shows the contact details: onCreate requests four config entries by code in one comma-separated
 * list, and the result fills the phone, email and address texts and loads the map image. It uses
 * its own UserInfoRequestImpl rather than the shared ApiRequest one, and registers itself as the
 * callback before sending the request.
 */
package org.dorretia.xhfincal.user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.user.bean.SystemConfigBean;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;
import org.dorretia.xhfincal.user.view.CfgByCodesView;
import org.dorretia.xhfincal.utils.LoweImageView;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class UserContactUsActivity extends BaseActivity implements CfgByCodesView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_map_location)
    LoweImageView ivMapLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_contact_us);
        ButterKnife.bind(this);
        UserInfoRequest<BaseParams> userInfoRequest = new UserInfoRequestImpl();
        userInfoRequest.setCfgByCodesView(this);
        NewsParams newsParams = new NewsParams();
        // The codes go out as one string, and the result bean exposes one getter per code, each
        // holding its value in getV.
        newsParams.setCodes("s_contact_phone,u_contact_map,s_contact_address,s_contact_email");
        userInfoRequest.getCfgByCodes(newsParams);

    }

    @OnClick({R.id.btn_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showCfgByCodesResult(BaseEntity<SystemConfigBean> cfgByCodesResult) {
        if (cfgByCodesResult.isSuccess()) {
            SystemConfigBean data = cfgByCodesResult.getData();
            // Each text value passes through TextVerUtils.isNull before display. The map value is
            // handed to Glide as the image source, loaded without animation at original size.
            tvPhone.setText(TextVerUtils.isNull(data.getS_contact_phone().getV()));
            tvEmail.setText(TextVerUtils.isNull(data.getS_contact_email().getV()));
            tvAddress.setText(TextVerUtils.isNull(data.getS_contact_address().getV()));
            GlideUtils.getInstance().loadImageWithNoAnimAndOriginal(this, data.getU_contact_map().getV(), ivMapLocation);
        } else {
            // Failure shows a toast and leaves the views unchanged.
            showToast("获取联系方式失败！");
        }
    }

    @Override
    public void showCfgByCodesNumError(String cfgByCodesNumError) {

    }

}
