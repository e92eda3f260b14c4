/*
 * Builds the home screen: a themed header with search, scan and channel-list buttons above a tab
 * strip and a pager with one page per channel. initData applies the theme colours and requests the
 * channel list. A successful reply is saved by checkChannels and handed to initTabs, while a
 * failure puts the load view into its error state. initTabs rebuilds the fragments and channels
 * lists in step and records the news-flash tab's index for KuaixunClickedEvent. Scanned or gallery
 * codes go through getScanResult, which sends web links to an article check and parses other text
 * as JSON for activity check-in.
 */
package org.dorretia.xhfincal.component.home;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.Scanner;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.view.ScanActivityDelegate;

import org.dorretia.basecore.base.IEventBus;
import org.dorretia.basecore.log.CoreLog;
import org.dorretia.basecore.statusbar.StatusBarUtil;
import org.dorretia.basecore.utils.DpToPxUtils;
import org.dorretia.basecore.utils.SharedPreferencesUtil;
import org.dorretia.lib.adapter.TabFragmentAdapter;
import org.dorretia.lib.view.customter.NoScrollViewPager;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.component.base.AssetsHelper;
import org.dorretia.xhfincal.component.base.BaseLoadSir;
import org.dorretia.xhfincal.component.base.BusCoreFragment;
import org.dorretia.xhfincal.component.circle.MyCircleFragment;
import org.dorretia.xhfincal.component.event.ChannelChangedEvent;
import org.dorretia.xhfincal.component.event.KuaixunClickedEvent;
import org.dorretia.xhfincal.component.home.search.HomeSearchActivity;
import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.home.ChannelItemResult;
import org.dorretia.xhfincal.component.model.config.ThemeBean;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.component.video.LiveListFragment;
import org.dorretia.xhfincal.component.video.VideoListFragment;
import org.dorretia.xhfincal.utils.CoreUtils;
import org.dorretia.xhfincal.utils.JsonTools;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 首页fragment
 */
public class HomeFragment extends BusCoreFragment implements IEventBus {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.table_layout)
    XTabLayout tabLayout;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_zxing)
    ImageView ivZxing;
    @BindView(R.id.iv_channel_list)
    ImageView ivCHannelList;
    @BindView(R.id.iv_header)
    ImageView ivHeader;

    /**
     * Request code for the gallery pick; onSelectData ignores results that carry any other code.
     */
    private static final int CODE_SELECT_IMAGE = 1001;

    /**
     * Parallel lists: the fragment at index i is the page whose tab title is the name at index i,
     * so each branch in initTabs adds to both lists or to neither.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> channels = new ArrayList<>();

    /**
     * Pager index of the news-flash tab, or -1 when the current channel list has none.
     */
    private int kuaixunPosition = -1;

    @Override
    protected boolean isFromViewPager() {
        return false;
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initView() {
        // Non-default themes push the header down by the status bar height so it is not drawn
        // under the bar.
        if (!AssetsHelper.getInstance().isDefaultTheme(BaseApp.THEME_TYPE)) {
            layoutHead.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        }
        // With THEME_COVER set to 1, the whole content view is drawn through a zero-saturation
        // colour matrix on a hardware layer, which shows the screen in greyscale.
        if (BaseApp.THEME_COVER == 1) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            curContentView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        // Runs once. On the first pre-draw the pager has been measured, so the listener saves that
        // height under "key_viewpager_height" and removes itself; returning true lets the frame
        // draw.
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Log.e("bs666", "onPreDraw" + viewPager.getHeight());
                viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                SharedPreferencesUtil.getInstance(getContext()).setFloat("key_viewpager_height", (float) viewPager.getHeight());
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // With no theme entry the tab strip keeps its layout colours, but the channel request
        // still runs.
        ThemeBean.ThemeItemBean itemBean = AssetsHelper.getInstance().getTheme(BaseApp.THEME_TYPE);
        if (itemBean != null) {
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse,
            // so the theme values must be valid colour strings.
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(itemBean.getChannelDividerColor()));
            tabLayout.setTabTextColors(Color.parseColor(itemBean.getChannelWordColor()), Color.parseColor(itemBean.getChannelWordColorSelected()));
            // A non-zero header image resource switches to the image header. Glide loads the
            // image, the search box becomes half transparent and both icons are tinted white; the
            // tint is applied only on API 21 and above, where setImageTintList exists.
            if (itemBean.getIndexTopBackImg() != 0) {
                Glide.with(getContext()).load(itemBean.getIndexTopBackImg()).into(ivHeader);
                tvSearch.setAlpha(0.5f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ivZxing.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.bg_white)));
                    ivCHannelList.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.bg_white)));
                }
            }
        }
        getChannelList();
    }

    @OnClick(R.id.tv_search)
    public void onTvSearchClicked() {
        HomeSearchActivity.open(getContext());
    }

    @OnClick(R.id.iv_zxing)
    public void onIvZxingClicked() {
        startScan();
    }

    @OnClick(R.id.iv_channel_list)
    public void onIvChannelListClicked() {
        ChannelChooseActivity.open(getContext());
    }

    @Override
    protected  void onNetReload(View view){
        super.onNetReload(view);
        // Retrying from the error view repeats the channel request.
        getChannelList();
    }

    @Subscribe
    public void onChannelChangedEvent(ChannelChangedEvent event) {
        // The event's list goes straight to initTabs without checkChannels, so nothing is saved to
        // preferences here. A null list shows the error view.
        initTabs(event.getMyChannelItems());
    }

    @Subscribe
    public void onKuaixunClickedEvent(KuaixunClickedEvent event) {
        // Does nothing while the current tabs have no news-flash page.
        if (kuaixunPosition != -1) {
            viewPager.setCurrentItem(kuaixunPosition);
        }
    }

    private void getChannelList() {
        // The request runs on an IO thread, and both callbacks run on the main thread, where
        // initTabs touches views.
        addDisposable(HttpEngine.getHomeService().getChannelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MyObserver<BaseListResult<ChannelItemResult>>() {
                    @Override
                    protected void onSuccess200(BaseListResult<ChannelItemResult> result) {
                        initTabs(checkChannels(result.rows));
                    }

                    @Override
                    protected void onFailure(BaseListResult<ChannelItemResult> result) {
                        super.onFailure(result);
                        // checkChannels(null) returns null, so a failure always ends in the error
                        // branch of initTabs.
                        initTabs(checkChannels(null));
                    }
                }));
    }

    /**
     * 将服务端返回的频道列表保存到本地,并清空其他频道列表
     */
    private List<ChannelItemResult> checkChannels(List<ChannelItemResult> result) {
        // Null passes through without touching preferences, so the caller treats it as a load
        // error.
        if (result == null) {
            return null;
        }
        SharedPreferencesUtil.getInstance(getContext()).setString("my_channel_list", JsonTools.objectToString(result));
        SharedPreferencesUtil.getInstance(getContext()).setString("other_channel_list", JsonTools.objectToString(new ArrayList<ChannelItemResult>()));
        return result;
    }

    /**
     * 频道tabLayout
     */
    private void initTabs(List<ChannelItemResult> result) {
        // Any non-null list counts as success, even an empty one; only null shows the error state.
        if (result != null) {
            // Both lists and the news-flash index are reset so that a rebuild after a channel
            // change replaces the old tabs instead of adding to them.
            fragments.clear();
            channels.clear();
            kuaixunPosition = -1;
            BaseLoadSir.loadSuccess(loadService);

            // Scrollable mode lets a long channel list run off screen instead of squeezing every
            // tab into the strip width.
            if (tabLayout.getTabMode() != XTabLayout.MODE_SCROLLABLE) {
                tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
            }

            for (ChannelItemResult item : result) {
                // An "#H5:" marker in the keyword wins over the channel type, and such an item
                // becomes a web page tab.
                if (item != null && item.getKeyword() != null && item.getKeyword().contains("#H5:")) {
                    channels.add(item.getName());
                    fragments.add(H5ChannelFragment.newInstance(item));
                    continue;
                }
                // Each case adds the title and the page together. A type not listed here adds
                // neither, so that channel gets no tab.
                switch (item.getType()) {
                    case "normal":
                        channels.add(item.getName());
                        // A normal channel with children gets a nested channel page; otherwise it
                        // gets a plain recommendation page.
                        if (item.isHasChild()) {
                            fragments.add(NestChannelFragment.newInstance(item));
                        } else {
                            fragments.add(RecommendFragment.newInstance(item));
                        }
                        break;
                    case "s_subscribe":
                        channels.add(item.getName());
                        fragments.add(MyCircleFragment.newInstance());
                        break;
                    case "subChannel":
                        channels.add(item.getName());
                        fragments.add(SubChannelFragment.newInstance(item.getId(), ""));
                        break;
                    case "special":
                        channels.add(item.getName());
                        fragments.add(SpecialListFragment.newInstance());
                        break;
                    case "s_video":
                        channels.add(item.getName());
                        fragments.add(VideoListFragment.newInstance(true));
                        break;
                    case "s_newsFlash":
                        channels.add(item.getName());
                        fragments.add(KuaiXunNewsFragment.newInstance());
                        // Read right after the add, so it is this tab's index. With two tabs
                        // before it, channels holds three names and the index is 2.
                        kuaixunPosition = channels.size() - 1;
                        break;
                    case "s_live":
                        channels.add(item.getName());
                        fragments.add(LiveListFragment.newInstance());
                        break;
                }
            }
            // Old page views and tabs are removed before the new adapter is set, so no pages from
            // the previous list stay on screen.
            viewPager.removeAllViews();
            viewPager.removeAllViewsInLayout();
            tabLayout.removeAllTabs();
            viewPager.setAdapter(new TabFragmentAdapter(fragments, channels, getChildFragmentManager(), getContext()));
            // Creates the tabs from the new adapter's pages.
            tabLayout.setupWithViewPager(viewPager);
            // The limit equals the page count, so every channel page is kept created and switching
            // tabs does not rebuild it.
            viewPager.setOffscreenPageLimit(fragments.size());
            // 设置tablayout点击之间的间距
            tabLayout.post(() -> {
                // Posted so that it runs after the new tabs are laid out. Each tab's private
                // mTextView is read by reflection, and any exception, such as a missing field or a
                // failed cast, is swallowed, which leaves the tabs at their default size.
                try {
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int spaceWidth = DpToPxUtils.dip2px(getContext(), 5);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        Field textField = tabView.getClass().getDeclaredField("mTextView");
                        textField.setAccessible(true);
                        TextView textView = (TextView) textField.get(tabView);

                        //测量文字的宽度
                        tabView.setPadding(0, 0, 0, 0);
                        String text = textView.getText().toString();
                        // The real tab label is not measured. Instead a new TextView with the same
                        // text, bold at 18dp, is measured; measure(0, 0) passes unspecified specs,
                        // so it reports the text's natural one-line width.
                        TextView tt = new TextView(mContext);
                        tt.setText(text);
                        tt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        tt.measure(0, 0);
                        int textLength = tt.getMeasuredWidth();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab is the text width plus 15dp wide, with a 5dp margin on each
                        // side, so the boxes of neighbouring tabs sit 10dp apart.
                        params.width = textLength + DpToPxUtils.dip2px(getContext(), 15);
                        params.leftMargin = spaceWidth;
                        params.rightMargin = spaceWidth;
                        tabView.setLayoutParams(params);
                    }
                    tabLayout.invalidate();
                } catch (Exception e) {
                }
            });
        } else {
            BaseLoadSir.loadError(loadService);
        }
    }

    private void startScan() {
        Resources resources = getResources();
        List<Integer> colors = Arrays.asList(
                resources.getColor(R.color.scan_side),
                resources.getColor(R.color.scan_partial),
                resources.getColor(R.color.scan_middle)
        );

        Scanner.with(getContext())
                .setMaskColor(resources.getColor(R.color.mask_color))
                .setBorderColor(resources.getColor(R.color.box_line))
                .setBorderSize(BarCodeUtil.dp2px(getContext(), 200))
                .setCornerColor(resources.getColor(R.color.corner))
                .setScanLineColors(colors)
                .setScanMode(1)
                .setTitle("扫一扫")
                .showAlbum(true)
                .setScanNoticeText("扫描二维码")
                .setFlashLightInvisible()
                .setOnClickAlbumDelegate(new ScanActivityDelegate.OnClickAlbumDelegate() {
                    @Override
                    public void onClickAlbum(Activity activity) {
                        // The gallery is opened from the scanner's own activity with
                        // CODE_SELECT_IMAGE, and the picked image comes back through onSelectData.
                        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        activity.startActivityForResult(albumIntent, CODE_SELECT_IMAGE);
                    }

                    @Override
                    public void onSelectData(int requestCode, Intent data) {
                        if (requestCode == CODE_SELECT_IMAGE) {
                            decodeImage(data);
                        }
                    }
                })
                .setOnScanResultDelegate((activity, result, barcodeFormat) -> {
                    getScanResult(result);
                }).start();
    }

    private void decodeImage(Intent data) {
        // A pick with no URI, a failed query or a cursor with no rows ends quietly, with no
        // message.
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        ContentResolver contentResolver = getContext().getContentResolver();
        Cursor cursor = contentResolver.query(uri, proj, null, null, null);
        if (cursor == null) {
            return;
        }
        // An empty cursor means no image path is available.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        // The picked image is resolved to a file path through the MediaStore DATA column, and the
        // cursor is closed before the slower bitmap decode.
        String imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
        cursor.close();
        //获取到选择图片信息，转化为可解析的bitmap
        Bitmap bitmap = BitmapUtil.getDecodeAbleBitmap(imgPath);
        CodeResult result = BarcodeReader.getInstance().read(bitmap);
        // If no code is found in the image, the failure is only logged and the user sees nothing.
        if (result == null) {
            CoreLog.e(TAG, "decodeImage >>> no code");
        } else {
            getScanResult(result.getText());
        }
    }

    private void getScanResult(String result) {
        CoreLog.d(TAG, "getScanResult -> " + result);
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // Text starting with "http", which also covers "https", is treated as an article link;
            // anything else is parsed as JSON. For example {"type":"activity","id":"42"} leads to
            // a check-in with id 42, while plain text such as abc fails to parse and is logged
            // below.
            if (result.startsWith("http")) {
                CoreUtils.checkArticle(getContext(), result, "scan");
            } else {
                checkText(result);
            }
        } catch (Exception e) {
            // Every exception from the article check or JSON parsing stops here, so a bad code
            // never reaches the user as an error.
            CoreLog.error(TAG, e);
        }
    }

    /**
     * 扫描的字符串是签到二维码或其他
     *
     * @throws Exception
     */
    private void checkText(String result) throws Exception {
        // A missing key throws JSONException and a non-string value throws ClassCastException;
        // both propagate to the catch in getScanResult.
        JSONObject jsonObject = new JSONObject(result);
        String type = (String) jsonObject.get("type");
        // Only the "activity" type does anything; every other type is ignored.
        switch (type) {
            case "activity":
                String id = (String) jsonObject.get("id");
                activityCheckIn(id);
                break;
            default:
                break;
        }
    }

    private void activityCheckIn(String id) {
        // An empty id stops with a toast, and no request is sent.
        if (TextUtils.isEmpty(id)) {
            showToast("签到id为空！");
            return;
        }
        // On success a confirmation toast is shown. On failure the server's message is shown, or a
        // generic error text when the result is null.
        HttpEngine.getActivityService().activityCheckIn(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        showToast("签到成功");
                    }

                    @Override
                    protected void onFailure(BaseResult result) {
                        super.onFailure(result);
                        showToast(result != null ? result.msg : "未知错误");
                    }
                });
    }

}
