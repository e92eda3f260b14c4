/*
 * Connects circle screens to CircleBusinessImpl: each request method forwards NewsParams to the
 * business layer and turns its BaseCallback into calls on the registered view, with fail going to
 * the view's error method and success to its data method. Views are stored by the setters and kept
 * until replaced. A request whose view is still null is dropped without calling the business layer
 * or reporting anything, so callers must set the view before requesting, as
 * OrganizationListFragment does.
 */
package org.dorretia.xhfincal.circle.requsetimpl;

import org.dorretia.lib.base.BaseCallback;
import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.circle.request.CircleBusiness;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.view.CelebrityDetailView;
import org.dorretia.xhfincal.circle.view.CelebrityPageView;
import org.dorretia.xhfincal.circle.view.FinancingView;
import org.dorretia.xhfincal.circle.view.OrganizationDetailView;
import org.dorretia.xhfincal.circle.view.OrganizationView;
import org.dorretia.xhfincal.homepage.bean.NewsParams;

public class CircleRequestImpl implements CircleRequest<NewsParams> {

    /**
     * Created once in the constructor and shared by every request from this instance.
     */
    private CircleBusiness business;

    private CelebrityPageView celebrityPageView;
    private FinancingView financingView;
    private OrganizationView organizationView;
    private OrganizationDetailView organizationDetailView;
    private CelebrityDetailView celebrityDetailView;

    public CircleRequestImpl() {
        business = new CircleBusinessImpl();
    }

    @Override
    public void getOrganizePage(NewsParams newsParams) {
        // With organizationView null nothing is sent, so no reply, not even an error, comes back.
        if (organizationView != null) {
            // The anonymous callback reads organizationView when the reply arrives, so a view set
            // after the request but before the reply is the one that receives it.
            business.getOrganizePage(newsParams, new BaseCallback() {
                @Override
                public void fail(String error) {
                    organizationView.showOrganizationError(error);
                }

                @Override
                public void success(BaseEntity t) {
                    // The raw BaseEntity is passed on unchanged; OrganizationListFragment still
                    // checks isSuccess on it.
                    organizationView.showOrganizationData(t);
                }
            });
        }
    }

    @Override
    public void organizeDetail(NewsParams newsParams) {
        // Same guard and forwarding as getOrganizePage, aimed at the organization detail view.
        if (organizationDetailView != null) {
            business.organizeDetail(newsParams, new BaseCallback() {
                @Override
                public void fail(String error) {
                    organizationDetailView.showOrganizationDetailError(error);
                }

                @Override
                public void success(BaseEntity t) {
                    organizationDetailView.showOrganizationDetailData(t);
                }
            });
        }
    }

    @Override
    public void getCelebrityPage(NewsParams newsParams) {
        // Same guard and forwarding, aimed at the celebrity page view.
        if (celebrityPageView != null) {
            business.getCelebrityPage(newsParams, new BaseCallback() {
                @Override
                public void fail(String error) {
                    celebrityPageView.showCelebrityPageError(error);
                }

                @Override
                public void success(BaseEntity t) {
                    celebrityPageView.showCelebrityPageData(t);
                }
            });
        }
    }

    @Override
    public void celebrityDetail(NewsParams newsParams) {
        // Same guard and forwarding, aimed at the celebrity detail view.
        if (celebrityDetailView != null) {
            business.celebrityDetail(newsParams, new BaseCallback() {
                @Override
                public void fail(String error) {
                    celebrityDetailView.showCelebrityDetailError(error);
                }

                @Override
                public void success(BaseEntity t) {
                    celebrityDetailView.showCelebrityDetailData(t);
                }
            });
        }
    }

    @Override
    public void setCelebrityPageView(CelebrityPageView celebrityPageView) {
        this.celebrityPageView = celebrityPageView;
    }

    @Override
    public void setFinancingView(FinancingView financingView) {
        this.financingView = financingView;
    }

    @Override
    public void setOrganizationView(OrganizationView organizationView) {
        // Setting null again makes getOrganizePage send nothing.
        this.organizationView = organizationView;
    }

    @Override
    public void setOrganizationDetailView(OrganizationDetailView organizationDetailView) {
        this.organizationDetailView = organizationDetailView;
    }

    @Override
    public void setCelebrityDetailView(CelebrityDetailView celebrityDetailView) {
        this.celebrityDetailView = celebrityDetailView;
    }
}
