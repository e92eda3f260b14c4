/*
 * Shows a grid of news channels that the user can pick from before entering the app. onCreate
 * registers the screen with the shared ActivityManager, asks NewsRequestImpl for every channel
 * with this activity as the callback view, and binds an empty adapter to the grid.
 * showAllChannelResult then fills the adapter or toasts the server's message. The read button
 * opens MainActivity and finishes every activity registered with ActivityManager, which includes
 * this one; onDestroy removes it from that registry.
 */
package org.dorretia.xhfincal.loginAndRegister.activity;

import android.os.Bundle;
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
import org.dorretia.lib.util.common.ActivityManager;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.MainActivity;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.homepage.adapter.LstDingYueOrderMoreHeadAdapter;
import org.dorretia.xhfincal.homepage.bean.AllChannelBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.AllChannelView;
import org.dorretia.xhfincal.loginAndRegister.entity.InterestContentEntity;

/**
 * 用户选择感兴趣的内容
 */
public class SelectInterestContentActivity extends CustomerActivity implements AllChannelView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_read)
    AutoLinearLayout btnRead;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    private List<InterestContentEntity> list = new ArrayList<>();
    private LstDingYueOrderMoreHeadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_interest_content);
        ButterKnife.bind(this);
        // The white status bar colour is applied only when setStatusBarLightMode returns a nonzero
        // result.
        if (StatuBarUtils.setStatusBarLightMode(this) != 0) {
            StatuBarUtils.setStatusBarColor(this, R.color.colorWhite);
        }
        // Registration is what lets finishAllActionActivity in onViewClicked close this screen
        // together with the others in the sign-up flow.
        ActivityManager.getInstance().addActionActivity(this);
        NewsRequest<BaseParams> newsRequest = new NewsRequestImpl();
        newsRequest.setAllChannelView(this);
        // The channel callback uses adapter, which is assigned a few lines further down, so the
        // result must arrive after onCreate has finished.
        newsRequest.getAllChannel();
        btnClose.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        tvTitleBar.setText("选择你感兴趣的内容");
        adapter = new LstDingYueOrderMoreHeadAdapter(this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActionActivity(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_read:
                ActivityUtils.goToOtherActivity(this, MainActivity.class);
                // The MainActivity start is issued first, and then every registered activity is
                // finished, so the user is not sent back into this flow.
                ActivityManager.getInstance().finishAllActionActivity();
                break;
        }
    }

    @Override
    public void showAllChannelResult(BaseEntity<List<AllChannelBean>> bean) {
        LogUtils.e(bean.toString());
        // On success the whole channel list replaces the adapter's first page. On failure only the
        // server's info text is shown and the grid stays as it was.
        if (bean.isSuccess()) {
            List<AllChannelBean> data = bean.getData();
            adapter.notifyFirstPageDataChangedToAdapter(data);
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showAllChannelError(String msg) {

    }

}
