/*
 * Declares the same nine operations as ActivityBusiness but without a callback, plus one setter
 * per operation that registers the view meant to receive that operation's result. Callers set the
 * views first and then invoke the operations; in ActivityRequestImpl an operation whose view is
 * unset sends nothing.
 */
package org.dorretia.xhfincal.activity.request;

import org.dorretia.xhfincal.activity.view.ActivityApplyView;
import org.dorretia.xhfincal.activity.view.ActivityDetailView;
import org.dorretia.xhfincal.activity.view.ActivityListPageView;
import org.dorretia.xhfincal.activity.view.ActivityOrderView;
import org.dorretia.xhfincal.activity.view.ActivityPrepareView;
import org.dorretia.xhfincal.activity.view.AddShareCountView;
import org.dorretia.xhfincal.activity.view.DictView;
import org.dorretia.xhfincal.activity.view.PayedTicketPageView;
import org.dorretia.xhfincal.activity.view.RefundView;

public interface ActivityRequest<T> {
    void listPage(T t);//活动资讯列表

    void detail(T t);//活动资讯详情

    void prepare(T t);//参与活动信息

    void apply(T t);//报名

    void pay(T t);//活动订单支付

    void getDict(T t);//参与活动字典

    void payedTicketPage(T t);//已付款门票列表

    void refund(T t);//退款

    void addShareCount(T t);//增加分享

    void setActivityListPageView(ActivityListPageView activityListPageView);

    void setActivityDetailView(ActivityDetailView activityDetailView);

    void setActivityPrepareView(ActivityPrepareView activityPrepareView);

    void setActivityApplyView(ActivityApplyView activityApplyView);

    void setActivityOrderView(ActivityOrderView activityOrderView);

    void setDictView(DictView dictView);

    void setPayedTicketPageView(PayedTicketPageView payedTicketPageView);

    /**
     * Registers the view that refund reports to; ActivityRequestImpl stores it in its refundView
     * field.
     */
    void setRefundViewView(RefundView refundViewView);

    void setAddShareCountView(AddShareCountView addShareCountView);
}
