/*
 * Callback pair delivering the banner items as a wrapped list of news detail beans, or an error
 * message.
 */
package org.dorretia.xhfincal.homepage.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;

/**
 * 获取页面顶部Banner图
 *
 */
public interface BannerView {
    void showBannerResult(BaseEntity<List<NewsDetailBean>> listBannerBeanBaseEntity);

    void showBannerError(String error);
}
