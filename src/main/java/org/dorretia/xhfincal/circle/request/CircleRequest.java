/*
 * Contract for circle screens: each request method sends typed params, and each setter registers
 * the view that receives results. In CircleRequestImpl, a request sends nothing unless its
 * matching view was set first, so callers register the view before requesting.
 */
package org.dorretia.xhfincal.circle.request;

import org.dorretia.lib.base.BaseParams;
import org.dorretia.lib.base.BaseRequest;
import org.dorretia.xhfincal.circle.view.CelebrityDetailView;
import org.dorretia.xhfincal.circle.view.CelebrityPageView;
import org.dorretia.xhfincal.circle.view.FinancingView;
import org.dorretia.xhfincal.circle.view.OrganizationDetailView;
import org.dorretia.xhfincal.circle.view.OrganizationView;

public interface CircleRequest<T extends BaseParams> extends BaseRequest {
    void getOrganizePage(T t);
    void organizeDetail(T t);
    void getCelebrityPage(T t);
    void celebrityDetail(T t);
    void setCelebrityPageView(CelebrityPageView celebrityPageView);
    void setFinancingView(FinancingView financingView);
    void setOrganizationView(OrganizationView organizationView);
    void setOrganizationDetailView(OrganizationDetailView organizationDetailView);
    void setCelebrityDetailView(CelebrityDetailView celebrityDetailView);
}
