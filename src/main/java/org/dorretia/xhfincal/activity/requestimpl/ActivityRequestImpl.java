/*
 * Connects views to ActivityBusinessImpl: callers register one view per operation through the
 * setters and then call an operation with NewsParams. If that operation's view is set, the params
 * go to the business object together with an anonymous BaseCallback that sends success to the
 * view's result method and failure to its error method. The requests themselves go through the Rx
 * chain in ActivityBusinessImpl, which observes on the Android main thread. The view fields are
 * this class's only mutable state, shared by the setters and the callbacks.
 */
package org.dorretia.xhfincal.activity.requestimpl;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.activity.request.ActivityBusiness;
import org.dorretia.xhfincal.activity.request.ActivityRequest;
import org.dorretia.xhfincal.activity.view.ActivityApplyView;
import org.dorretia.xhfincal.activity.view.ActivityDetailView;
import org.dorretia.xhfincal.activity.view.ActivityListPageView;
import org.dorretia.xhfincal.activity.view.ActivityOrderView;
import org.dorretia.xhfincal.activity.view.ActivityPrepareView;
import org.dorretia.xhfincal.activity.view.AddShareCountView;
import org.dorretia.xhfincal.activity.view.DictView;
import org.dorretia.xhfincal.activity.view.PayedTicketPageView;
import org.dorretia.xhfincal.activity.view.RefundView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;

public class ActivityRequestImpl implements ActivityRequest<NewsParams> {
    /**
     * One view per operation; each stays null until its setter runs, and a null view makes the
     * matching operation return without sending anything.
     */
    private ActivityListPageView activityListPageView;
    private ActivityDetailView activityDetailView;
    private ActivityPrepareView activityPrepareView;
    private ActivityApplyView activityApplyView;
    private ActivityOrderView activityOrderView;
    private DictView dictView;
    private PayedTicketPageView payedTicketPageView;
    private RefundView refundView;
    private AddShareCountView addShareCountView;
    /**
     * Created eagerly per instance and never replaced; all nine operations send their requests
     * through it.
     */
    private ActivityBusiness business = new ActivityBusinessImpl();

    @Override
    public void listPage(NewsParams newsParams) {
        // The view is checked before the request is made, not only when the answer arrives, so
        // calling listPage before setActivityListPageView silently does nothing.
        if (activityListPageView != null) {
            business.listPage(newsParams, new BaseCallback() {
                @Override
                public void success(BaseEntity t) {
                    // The field is read when the callback runs, not when listPage was called, so
                    // whichever view is registered at response time receives the result.
                    activityListPageView.showListPageResult(t);
                }

                @Override
                public void fail(String msg) {
                    // fail receives only a message string, which is passed on unchanged to the
                    // view's error method.
                    activityListPageView.showListPageError(msg);
                }
            });
        }
    }

    @Override
    public void detail(NewsParams newsParams) {
        // Same guard as listPage; with no detail view set no request goes out and no callback is
        // created.
        if (activityDetailView != null) {
            business.detail(newsParams, new BaseCallback() {
                @Override
                public void success(BaseEntity t) {
                    activityDetailView.showDetailResult(t);
                }

                @Override
                public void fail(String msg) {
                    activityDetailView.showDetailError(msg);
                }
            });
        }
    }

    @Override
    public void prepare(NewsParams newsParams) {
        if (activityPrepareView != null) {
            // A new anonymous callback is built for each call, so overlapping prepare calls each
            // deliver their own result to the view in whatever order responses arrive.
            business.prepare(newsParams, new BaseCallback() {
                @Override
                public void success(BaseEntity t) {
                    activityPrepareView.showPrepareResult(t);
                }

                @Override
                public void fail(String msg) {
                    activityPrepareView.showPrepareError(msg);
                }
            });
        }
    }

    @Override
    public void apply(NewsParams newsParams) {
        if (activityApplyView != null) {
            business.apply(newsParams, new BaseCallback() {
                @Override
                public void success(BaseEntity t) {
                    activityApplyView.showApplyResult(t);
                }

                @Override
                public void fail(String msg) {
                    activityApplyView.showApplyError(msg);
                }
            });
        }
    }

    @Override
    public void pay(NewsParams newsParams) {
        // pay reports to activityOrderView, so the order view must be registered through
        // setActivityOrderView for payment to be attempted.
        if (activityOrderView != null) {
            business.pay(newsParams, new BaseCallback() {
                @Override
                public void success(BaseEntity t) {
                    // This class does not inspect the BaseEntity; it hands it to the view as
                    // received.
                    activityOrderView.showOrderResult(t);
                }

                @Override
                public void fail(String msg) {
                    activityOrderView.showOrderError(msg);
                }
            });
        }
    }

    @Override
    public void getDict(NewsParams newsParams) {
        if (dictView != null) {
            business.getDict(newsParams, new BaseCallback() {
                @Override
                public void success(BaseEntity t) {
                    dictView.showDictResult(t);
                }

                @Override
                public void fail(String msg) {
                    dictView.showDictError(msg);
                }
            });
        }
    }

    @Override
    public void payedTicketPage(NewsParams newsParams) {
        if (payedTicketPageView != null) {
            business.payedTicketPage(newsParams, new BaseCallback() {
                @Override
                public void success(BaseEntity t) {
                    payedTicketPageView.showPayedTicketPageResult(t);
                }

                @Override
                public void fail(String msg) {
                    payedTicketPageView.showPayedTicketPageError(msg);
                }
            });
        }
    }

    @Override
    public void refund(NewsParams newsParams) {
        // refund is guarded by the refundView field, which is filled by setRefundViewView.
        if (refundView != null) {
            business.refund(newsParams, new BaseCallback() {
                @Override
                public void success(BaseEntity t) {
                    refundView.showRefundResult(t);
                }

                @Override
                public void fail(String msg) {
                    refundView.showRefundError(msg);
                }
            });
        }
    }

    @Override
    public void addShareCount(NewsParams newsParams) {
        // Like the others, a call made while addShareCountView is null is dropped rather than
        // queued for later.
        if (addShareCountView != null) {
            business.addShareCount(newsParams, new BaseCallback() {
                @Override
                public void success(BaseEntity t) {
                    addShareCountView.showAddShareCountResult(t);
                }

                @Override
                public void fail(String msg) {
                    addShareCountView.showAddShareCountError(msg);
                }
            });
        }
    }

    /**
     * Setters only store the reference; passing null stops later calls of the matching operation
     * from sending requests.
     */
    @Override
    public void setActivityListPageView(ActivityListPageView activityListPageView) {
        this.activityListPageView = activityListPageView;
    }

    @Override
    public void setActivityDetailView(ActivityDetailView activityDetailView) {
        this.activityDetailView = activityDetailView;
    }

    @Override
    public void setActivityPrepareView(ActivityPrepareView activityPrepareView) {
        this.activityPrepareView = activityPrepareView;
    }

    @Override
    public void setActivityApplyView(ActivityApplyView activityApplyView) {
        this.activityApplyView = activityApplyView;
    }

    @Override
    public void setActivityOrderView(ActivityOrderView activityOrderView) {
        this.activityOrderView = activityOrderView;
    }

    @Override
    public void setDictView(DictView dictView) {
        this.dictView = dictView;
    }

    @Override
    public void setPayedTicketPageView(PayedTicketPageView payedTicketPageView) {
        this.payedTicketPageView = payedTicketPageView;
    }

    @Override
    public void setRefundViewView(RefundView refundViewView) {
        // The parameter named refundViewView is stored in refundView, the field that refund checks
        // and reports to.
        this.refundView = refundViewView;
    }

    @Override
    public void setAddShareCountView(AddShareCountView addShareCountView) {
        this.addShareCountView = addShareCountView;
    }
}
