/*
 * Fills list rows with activity entries: title, place, date range, state tag, live badge, cover
 * image and collect state. A tap on a row opens the activity detail screen. A tap on the collect
 * or share button first stores that row's id in activityId, then toggles the collection on the
 * server or opens the share dialog. activityId is state shared with the share listener, which
 * reports the share with that id when sharing succeeds.
 */
package org.dorretia.xhfincal.component.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.dorretia.basecore.log.CoreLog;
import org.dorretia.basecore.utils.DateUtils;
import org.dorretia.lib.util.system.ToastUtils;
import org.dorretia.xhfincal.R;
import org.dorretia.xhfincal.component.activity.NewActivityDetailActivity;
import org.dorretia.xhfincal.component.base.SPKeys;
import org.dorretia.xhfincal.component.common.ShareDialog;
import org.dorretia.xhfincal.component.model.BaseResult;
import org.dorretia.xhfincal.component.model.beans.activity.ActivityDetailResult;
import org.dorretia.xhfincal.component.model.http.HttpEngine;
import org.dorretia.xhfincal.component.model.http.MyObserver;
import org.dorretia.xhfincal.utils.glide.NewGlideUtils;

public class ActivityAdapter extends BaseQuickAdapter<ActivityDetailResult, BaseViewHolder> {

    /**
     * Id of the row whose collect or share button was tapped last; both collectionActivity and the
     * share listener read it.
     */
    private String activityId;
    private Activity mActivity;

    /**
     * Passed to the share dialog through ShareModel; each outcome is shown to the user as a toast.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(mContext, "分享成功");
            // Reports the share to the server; a failed report is only logged, so the user sees nothing.
            HttpEngine.getCommonService().share("activity", 7, activityId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { }, Throwable::printStackTrace);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            throwable.printStackTrace();
            ToastUtils.showShortToast(mContext, "分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(mContext, "分享取消!");
        }
    };


    /**
     * The activity is kept only for showing the share dialog; toasts and navigation use mContext
     * from the base adapter.
     */
    public ActivityAdapter(int layoutResId, List data, Activity activity) {
        super(layoutResId, data);

        mActivity = activity;

        setOnItemClickListener((adapter, view, position) -> {
            ActivityDetailResult detailResult = adapter.getItem(position);
            NewActivityDetailActivity.open(mContext, detailResult.getId(), detailResult.channelId);
        });

        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityDetailResult detailResult = (ActivityDetailResult) adapter.getItem(position);
                // Stored before the switch so the collect request and any later share report both
                // use this row's id.
                activityId = detailResult.getId();
                switch (view.getId()) {
                    case R.id.tv_collection:
                        collectionActivity(detailResult);
                        break;
                    case R.id.tv_share:
                        showShareDialog(detailResult);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDetailResult item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_location, item.getAddress());
        // Start and end dates are each formatted by DateUtils.DateToStr10 and joined with "~".
        helper.setText(R.id.tv_time, DateUtils.DateToStr10(item.getStartdate()) + "~" + DateUtils.DateToStr10(item.getEnddate()));
        changeActivityState(item.getState(), (TextView) helper.getView(R.id.tv_tag));
        // The live badge shows only when isLive equals 1.
        helper.setVisible(R.id.iv_is_living, item.getIsLive() == 1);
        NewGlideUtils.loadImageWithRatio(mContext, item.getPreimgpath(), (ImageView) helper.getView(R.id.iv_bg), 1.77f);
        // Registering these child views is what sends their clicks to onItemChildClick in the
        // constructor.
        helper.addOnClickListener(R.id.tv_collection);
        helper.addOnClickListener(R.id.tv_share);
        TextView tvcollect = helper.getView(R.id.tv_collection);
        // The collect button is selected when colFlag is 1; notifyDataSetChanged after a collect
        // change reruns this line.
        tvcollect.setSelected(item.getColFlag() == 1);
    }

    /**
     * Maps the server state string to a tag text and a coloured background. An empty or unknown
     * state hides the tag with INVISIBLE, so the row keeps its layout space.
     */
    private void changeActivityState(String state, TextView view) {
        if (TextUtils.isEmpty(state)) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        switch (state) {
            case "l2_coming":  // 即将到来
                view.setText("即将到来");
                view.setBackgroundResource(R.drawable.blue_tag);
                view.setVisibility(View.VISIBLE);
                break;
            case "l3_hot":   // 正在进行
                view.setText("正在进行");
                view.setBackgroundResource(R.drawable.red_tag);
                view.setVisibility(View.VISIBLE);
                break;
            case "l1_finish":  // 已经结束
                view.setText("已经结束");
                view.setBackgroundResource(R.drawable.gray_tag);
                view.setVisibility(View.VISIBLE);
                break;
            default:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void collectionActivity(ActivityDetailResult detailResult) {
        // Stops without a request when checkLoginState returns false.
        if (!SPKeys.checkLoginState(mContext)) {
            return;
        }

        // The requested value is the opposite of the current flag: a flag of 1 sends 0 to remove
        // the collection, and any other flag sends 1 to add it.
        HttpEngine.getCommonService().collect("activity", activityId, detailResult.getColFlag() == 1 ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BaseResult>() {
                    @Override
                    protected void onSuccess200(BaseResult result) {
                        // The flag still holds its value from before the request, because only
                        // this handler changes it; so 1 here means the removal succeeded and the
                        // flag turns to 0.
                        if (detailResult.getColFlag() == 1) {
                            CoreLog.d(TAG, "取消收藏成功！");
                            ToastUtils.showShortToast(mContext, "取消收藏成功");
                            detailResult.setColFlag(0);
                        } else {
                            CoreLog.d(TAG, "收藏成功！");
                            ToastUtils.showShortToast(mContext, "收藏成功");
                            detailResult.setColFlag(1);
                        }
                        // Redraws every row so convert sets the collect button's selected state
                        // from the new flag.
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(BaseResult t) {
                        super.onFailure(t);

                        // The flag is unchanged on failure, so 1 still means a removal was
                        // attempted and the removal failure message is shown.
                        ToastUtils.showShortToast(mContext, detailResult.getColFlag() == 1 ? "取消收藏失败" : "收藏失败");
                        CoreLog.e(TAG, detailResult.getColFlag() == 1 ? "取消收藏失败" : "收藏失败");
                    }
                });
    }

    /**
     * Builds the share model from the cover image, title, share URL and poster URL; the share
     * listener above receives the outcome.
     */
    private void showShareDialog(ActivityDetailResult detailResult) {
        ShareDialog.ShareModel model = new ShareDialog.ShareModel(detailResult.getPreimgpath(),
                detailResult.getTitle(), null, detailResult.getShareUrl(),
                detailResult.getPosterUrl(), mUMShareListener);
        // The poster option is turned on only when the item has a non-empty poster URL.
        ShareDialog.showShareDialog(mActivity, model, 1, !TextUtils.isEmpty(detailResult.getPosterUrl()), false);
    }
}
