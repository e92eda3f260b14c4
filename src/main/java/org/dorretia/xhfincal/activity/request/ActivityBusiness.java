/*
 * Declares nine operations, each taking one request object of type T and handing its outcome to a
 * BaseCallback instead of returning a value; ActivityBusinessImpl implements it with NewsParams.
 */
package org.dorretia.xhfincal.activity.request;

import org.dorretia.lib.base.BaseCallback;

public interface ActivityBusiness<T> {
    void listPage(T t, BaseCallback callback);//活动资讯列表

    void detail(T t, BaseCallback callback);//活动资讯详情

    void prepare(T t, BaseCallback callback);//参与活动信息

    void apply(T t, BaseCallback callback);//报名

    void pay(T t, BaseCallback callback);//活动订单支付

    void getDict(T t, BaseCallback callback);//参与活动字典

    void payedTicketPage(T t, BaseCallback callback);//已付款门票列表

    void refund(T t, BaseCallback callback);//退款

    void addShareCount(T t, BaseCallback callback);//增加分享
}
