/*
 * Callback pair delivering a wrapped home pager bean for the WithHeng recommended articles
 * request, or an error message.
 */
package org.dorretia.xhfincal.homepage.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.HomePagerBean;

public interface GetIdxRecommendArticlesWithHengView {
    void showGetIdxRecommendArticlesWithHengResult(BaseEntity<HomePagerBean> homePagerBeanBaseEntity);

    void showGetIdxRecommendArticlesWithHengError(String error);
}
