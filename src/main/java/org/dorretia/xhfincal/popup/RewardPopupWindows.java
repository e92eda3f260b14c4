/*
 * Builds the reward dialog in code from two horizontal radio groups, one for amounts and one for
 * payment ways, plus a pay button. Tapping pay needs one choice in each group. It then stores the
 * chosen payway code and sends the article id, amount and payway through a NewsRequestImpl that
 * reports back to this dialog as its RewardView. A successful result closes the dialog and hands
 * the returned PayBean and the stored payway to the RewardListener, which does the actual paying.
 * A failure or an error only shows a toast.
 */
package org.dorretia.xhfincal.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.dorretia.lib.base.BaseActivity;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.homepage.bean.NewsParams;
import org.dorretia.xhfincal.homepage.bean.PayBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.RewardView;

/**
 * 打赏作者：选金额与支付方式（zhifubao / weixin），向服务器下单（articleoperate/reward），
 * 拿到支付信息后交给 RewardListener 去付款
 */
public class RewardPopupWindows extends Dialog implements RewardView {
    private static final String[] MONEYS = {"2", "5", "10", "20"};
    /**
     * PAYWAYS and PAYWAY_NAMES are parallel: the button showing PAYWAY_NAMES[i] sends PAYWAYS[i].
     */
    private static final String[] PAYWAYS = {"zhifubao", "weixin"};
    private static final String[] PAYWAY_NAMES = {"支付宝", "微信"};

    /**
     * Receives the order data together with the payway code of the request that produced it.
     */
    public interface RewardListener {
        void onSuccess(PayBean payBean, String type);
    }

    private final BaseActivity context;
    private final String id;
    private RewardListener rewardListener;
    private RadioGroup moneyGroup;
    private RadioGroup paywayGroup;
    /**
     * Set on each pay tap and read again in showRewardResult, so the listener learns which way was
     * chosen.
     */
    private String payway;

    public RewardPopupWindows(BaseActivity context, String id) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.id = id;
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(40, 30, 40, 30);
        TextView title = new TextView(context);
        title.setText("打赏作者");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        moneyGroup = group(MONEYS, "元");
        root.addView(moneyGroup);
        paywayGroup = group(PAYWAY_NAMES, "");
        root.addView(paywayGroup);
        TextView btnPay = new TextView(context);
        btnPay.setText("打赏");
        btnPay.setTextColor(Color.WHITE);
        btnPay.setBackgroundResource(R.drawable.bg_blue_full);
        btnPay.setPadding(40, 20, 40, 20);
        root.addView(btnPay);
        setContentView(root);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int money = moneyGroup.getCheckedRadioButtonId();
                int way = paywayGroup.getCheckedRadioButtonId();
                // Either group returning -1 means it has no choice yet.
                if (money <= 0 || way <= 0) {
                    context.showToast("请选择打赏金额和支付方式");
                    return;
                }
                payway = PAYWAYS[way - 1];
                NewsRequest request = new NewsRequestImpl();
                request.setRewardView(RewardPopupWindows.this);
                NewsParams params = new NewsParams();
                params.setId(id);
                // Ids are the index plus one; for example, the third amount button has id 3 and
                // sends "10".
                params.setMoney(MONEYS[money - 1]);
                params.setPayway(payway);
                request.reward(params);
            }
        });
    }

    /**
     * Numbers the buttons 1..n within the group and labels each one with its item plus the unit.
     * For example, "5" with "元" gives "5元", and an empty unit leaves the label unchanged.
     */
    private RadioGroup group(String[] items, String unit) {
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < items.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(items[i] + unit);
            group.addView(button);
        }
        return group;
    }

    @Override
    public void showRewardResult(BaseEntity<PayBean> payBeanBaseEntity) {
        if (payBeanBaseEntity.isSuccess()) {
            // The dialog closes before the callback runs, so the listener starts payment with the
            // dialog already gone. With a null listener the flow simply ends here.
            dismiss();
            if (rewardListener != null) {
                rewardListener.onSuccess(payBeanBaseEntity.getData(), payway);
            }
        } else {
            context.showToast(payBeanBaseEntity.getInfo());
        }
    }

    @Override
    public void showRewardError(String error) {
        context.showToast(error);
    }
}
