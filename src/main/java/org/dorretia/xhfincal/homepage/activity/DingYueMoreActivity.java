/*
 * Shows every channel in a grid from one unpaged request. onCreate binds the views, attaches a
 * LstDingYueOrderMoreHeadAdapter to the grid, registers this activity as the AllChannelView of a
 * NewsRequestImpl and calls getAllChannel. showAllChannelResult then hands the whole list to the
 * adapter as a first page, or toasts the server's info text on failure. Request errors are
 * ignored, and onDestroy clears Glide's memory cache.
 */
package org.dorretia.xhfincal.homepage.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.util.glide.GlideUtils;
import org.dorretia.lib.util.system.StatuBarUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.homepage.adapter.LstDingYueOrderMoreHeadAdapter;
import org.dorretia.xhfincal.homepage.bean.AllChannelBean;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.homepage.view.AllChannelView;

public class DingYueMoreActivity extends CustomerActivity implements AllChannelView {

    @BindView(R.id.bg_layout)
    AutoLinearLayout bgLayout;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.gridView_program)
    GridView gridViewProgram;
    private LstDingYueOrderMoreHeadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatuBarUtils.setStatusBarColor(DingYueMoreActivity.this, R.color.bgColor_white);
        StatuBarUtils.setStatusBarLightMode(DingYueMoreActivity.this);
        setContentView(R.layout.activity_ding_yue_more);
        ButterKnife.bind(this);
        adapter = new LstDingYueOrderMoreHeadAdapter(this);
        gridViewProgram.setAdapter(adapter);
        // The view must be registered before getAllChannel, because the result comes back to this
        // activity through it.
        NewsRequest<BaseParams> newsRequest = new NewsRequestImpl();
        newsRequest.setAllChannelView(this);
        newsRequest.getAllChannel();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void showAllChannelResult(BaseEntity<List<AllChannelBean>> bean) {
        LogUtils.e(bean.toString());
        if (bean.isSuccess()) {
            List<AllChannelBean> data = bean.getData();
            // Replaces the grid contents each time, since this screen has no paging.
            adapter.notifyFirstPageDataChangedToAdapter(data);
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showAllChannelError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache once the activity is torn down.
        GlideUtils.getInstance().clearMemory(DingYueMoreActivity.this);
    }
}
