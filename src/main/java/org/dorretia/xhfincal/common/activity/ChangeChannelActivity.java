/*
 * Shows a grid of news channels and lets the user pick one. On create it registers itself as the
 * view of the shared news request and then asks it for every channel. The result is wrapped with
 * fixed local entries before being handed to the adapter. A tap on a headline, flash, subscription
 * or video entry returns a "key_index" through setResult and closes the screen. The special-topic
 * entry opens SpecialActivity, and any other server channel opens NinthActivity with its id and
 * title. Every close plays a bottom exit animation.
 */
package org.dorretia.xhfincal.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.lib.util.common.ActivityUtils;
import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.CustomerActivity;
import org.dorretia.xhfincal.common.adapter.ChangeChannelAdapter;
import org.dorretia.xhfincal.homepage.activity.NinthActivity;
import org.dorretia.xhfincal.homepage.activity.SpecialActivity;
import org.dorretia.xhfincal.homepage.bean.AllChannelBean;
import org.dorretia.xhfincal.homepage.view.AllChannelView;
import org.dorretia.xhfincal.utils.ApiRequest;
import org.dorretia.xhfincal.utils.TextVerUtils;

public class ChangeChannelActivity extends CustomerActivity implements AllChannelView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.grid_channel)
    GridView gridChannel;
    private ChangeChannelAdapter adapter;
    /**
     * Taken from the "key_index" extra, defaulting to -1; it is used only when the video entry is
     * chosen.
     */
    private int index;
    /**
     * Tapped items are routed by comparing their displayed name with these constants, so server
     * channel names equal to one of them take the fixed branch.
     */
    private final String INDEX_1 = "头条";
    private final String INDEX_2 = "快讯";
    private final String INDEX_3 = "订阅";
    private final String INDEX_4 = "视频";
    private final String INDEX_5 = "专题";
    /**
     * Sent as the result code, not a request code, with every returned index.
     */
    private final int CODE_REQUEST_CHANGE_CHANEL = 999;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_channel);
        ButterKnife.bind(this);
        // The launching Intent must carry an extras bundle, because getExtras() returns null
        // without one.
        index = getIntent().getExtras().getInt("key_index", -1);
        LogUtils.e("index=" + index);
        adapter = new ChangeChannelAdapter(this);
        gridChannel.setAdapter(adapter);
        gridChannel.setSelector(R.drawable.list_item_selector);
        // The view is registered before the request is made, so the callback has a target when the
        // channel list arrives.
        ApiRequest.getInstance().getNewsRequest().setAllChannelView(this);
        ApiRequest.getInstance().getNewsRequest().getAllChannel();
        gridChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AllChannelBean bean = (AllChannelBean) adapter.getItem(position);
                // 1、选择了不同的栏目/视频，与当前所在Activity关联
                // 2、如果选择视频频道
                // 3、如果选择专题频道
                String channelName = bean.getName();
                Intent data = new Intent(ChangeChannelActivity.this, ChangeChannelActivity.class);
                Bundle bundle = new Bundle();
                switch (channelName) {
                    case INDEX_1: // 头条
                        // Headline, flash and subscription map to the fixed indexes 0, 1 and 2.
                        bundle.putInt("key_index", 0);
                        data.putExtras(bundle);
                        setResult(CODE_REQUEST_CHANGE_CHANEL, data);
                        finish();
                        break;
                    case INDEX_2: // 快讯
                        bundle.putInt("key_index", 1);
                        data.putExtras(bundle);
                        setResult(CODE_REQUEST_CHANGE_CHANEL, data);
                        finish();
                        break;
                    case INDEX_3: // 订阅
                        bundle.putInt("key_index", 2);
                        data.putExtras(bundle);
                        setResult(CODE_REQUEST_CHANGE_CHANEL, data);
                        finish();
                        break;
                    case INDEX_4: // 视频
                        // 最后一个是视频
                        if (index == -1) {
                            // Video is the last grid item, so it falls back to the last position;
                            // with three fixed entries, four server channels and video, the count
                            // is 8 and the index is 7.
                            index = adapter.getCount() - 1;
                        }
                        bundle.putInt("key_index", index);
                        data.putExtras(bundle);
                        setResult(CODE_REQUEST_CHANGE_CHANEL, data);
                        finish();
                        break;
                    case INDEX_5: // 专题
                        ActivityUtils.goToOtherActivity(ChangeChannelActivity.this, SpecialActivity.class);
                        finish();
                        break;
                    default:
                        // Server channels pass their id and name on to NinthActivity, and no
                        // result is set.
                        bundle.putString("key_id", bean.getId());
                        bundle.putString("key_title", channelName);
                        ActivityUtils.goToOtherActivity(ChangeChannelActivity.this, NinthActivity.class, bundle);
                        finish();
                }
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showAllChannelResult(BaseEntity<List<AllChannelBean>> bean) {
        LogUtils.e(bean.toString());
        // The login timeout check comes before the success flag and hands the server message to
        // the timeout handling.
        if (TextVerUtils.isLoginStateTimeout(bean.getNum())) {
            loginStateTimeout(bean.getInfo());
        } else if (bean.isSuccess()) {
            // Builds the grid order: headline, flash and special topic first, then the server
            // channels, then video last, which the video branch depends on.
            List<AllChannelBean> data = new ArrayList<>();
            AllChannelBean channelBeanFirst = new AllChannelBean();
            channelBeanFirst.setName(INDEX_1);
            data.add(channelBeanFirst);
            AllChannelBean channelBeanSecond = new AllChannelBean();
            channelBeanSecond.setName(INDEX_2);
            data.add(channelBeanSecond);
            AllChannelBean channelBeanThird = new AllChannelBean();
            channelBeanThird.setName(INDEX_5);
            data.add(channelBeanThird);
            data.addAll(bean.getData());
            AllChannelBean channelBeanFour = new AllChannelBean();
            channelBeanFour.setName(INDEX_4);
            data.add(channelBeanFour);
            adapter.notifyFirstPageDataChangedToAdapter(data);
        } else {
            showToast(bean.getInfo());
        }
    }

    @Override
    public void showAllChannelError(String failureMsg) {

    }

    @Override
    public void finish() {
        super.finish();
        // Applies no enter animation for the screen below and a bottom closing animation for this
        // one, whichever path finishes it.
        overridePendingTransition(0, R.anim.activity_open_bottom_top_close);
    }
}
