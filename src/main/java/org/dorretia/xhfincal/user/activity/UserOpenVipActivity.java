/*
 * Shows the VIP purchase screen, where two grids list VIP types and privileges. The user picks a
 * VIP type and a payment channel before tapping pay. The chosen channel is kept in payAccountType
 * and mirrored by the two tick icons. Pay results reach this activity through the AliPayView and
 * WxPayView callbacks it implements. WeChat results come by broadcast to a WxPayReceiver that is
 * registered in onResume and unregistered in onDestroy.
 */
package org.dorretia.xhfincal.user.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import org.dorretia.lib.view.customter.CustomerGridView;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.common.requestimpl.PayBusiness;
import org.dorretia.xhfincal.common.service.WxPayReceiver;
import org.dorretia.xhfincal.common.view.AliPayView;
import org.dorretia.xhfincal.common.view.WxPayView;
import org.dorretia.xhfincal.user.adapter.VipPrivilegeAdapter;
import org.dorretia.xhfincal.user.adapter.VipTypeAdapter;

/**
 * 描述 开通VIP
 */

public class UserOpenVipActivity extends CustomerActivity implements AliPayView, WxPayView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.gv_vip_type)
    CustomerGridView gvVipType;
    @BindView(R.id.gv_privilege)
    CustomerGridView gvPrivilege;
    @BindView(R.id.btn_continuity)
    TextView btnContinuity;
    @BindView(R.id.show_zfb_pay_select)
    ImageView showZfbPaySelect;
    @BindView(R.id.btn_zfb_pay)
    AutoLinearLayout btnZfbPay;
    @BindView(R.id.show_wechat_pay_select)
    ImageView showWechatPaySelect;
    @BindView(R.id.btn_wechat_pay)
    AutoLinearLayout btnWechatPay;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.btn_user_agreement)
    TextView btnUserAgreement;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    /*****微信支付接收器*******/
    WxPayReceiver wxPayReceiver;
    PayBusiness payBusiness;

    private boolean isPay = false;
    /**
     * Starts as "zhifubao", the value set by btn_zfb_pay, so that channel is the default until
     * btn_wechat_pay is tapped.
     */
    private String payAccountType = "zhifubao";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_open_vip);
        ButterKnife.bind(this);

        VipTypeAdapter vipTypeAdapter = new VipTypeAdapter(this);
        gvVipType.setAdapter(vipTypeAdapter);

        VipPrivilegeAdapter vipPrivilegeAdapter = new VipPrivilegeAdapter(this);
        gvPrivilege.setAdapter(vipPrivilegeAdapter);

        gvVipType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is handed to the VipTypeAdapter through setPosition.
                VipTypeAdapter adapter = (VipTypeAdapter) gvVipType.getAdapter();
                adapter.setPosition(position);
            }
        });
    }


    /**
     * 页面点击事件
     */
    @OnClick({R.id.btn_back, R.id.btn_more, R.id.btn_zfb_pay, R.id.btn_wechat_pay, R.id.btn_pay,
            R.id.btn_user_agreement, R.id.btn_continuity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_zfb_pay:
                // Each channel button sets payAccountType and swaps the tick images so exactly one
                // channel shows as selected.
                payAccountType = "zhifubao";
                showZfbPaySelect.setImageResource(R.mipmap.tick_onm33b);
                showWechatPaySelect.setImageResource(R.mipmap.tickoff_m33b);
                break;
            case R.id.btn_wechat_pay:
                payAccountType = "weixin";
                showZfbPaySelect.setImageResource(R.mipmap.tickoff_m33b);
                showWechatPaySelect.setImageResource(R.mipmap.tick_onm33b);
                break;
            case R.id.btn_pay:
                // PayBusiness is built once on the first pay tap and reused after that. This
                // activity is attached as its AliPayView, so those results come back to
                // showAliPayOnSuccess or showAliPayOnFail.
                if (null == payBusiness) {
                    payBusiness = new PayBusiness(this);
                    payBusiness.setAliPayView(this);
                }
                break;
            case R.id.btn_user_agreement:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            // btn_continuity opens the same UserAgreementActivity as btn_user_agreement.
            case R.id.btn_continuity:
                Intent intent1 = new Intent(this, UserAgreementActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is created once and keeps this activity as its WxPayView; it is registered
        // on every resume with a filter for the action below.
        if (null == wxPayReceiver) {
            wxPayReceiver = new WxPayReceiver();
            wxPayReceiver.setWxPayView(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the one the pay-result broadcast is sent with, or the
        // receiver never fires.
        intentFilter.addAction("WXPAYENTRYACTI_RESP_ACCOUNTPAYACTI");
        registerReceiver(wxPayReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering needs the same receiver instance that onResume registered.
        unregisterReceiver(wxPayReceiver);
    }

    @Override
    public void showWxPayOnSuccess() {
    }

    @Override
    public void showWxPayOnFail() {
    }

    @Override
    public void showWxPayOnCancel() {
    }

    @Override
    public void showAliPayOnSuccess() {

    }

    @Override
    public void showAliPayOnFail() {

    }
}
