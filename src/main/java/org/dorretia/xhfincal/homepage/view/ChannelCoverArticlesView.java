/*
 * Callback pair delivering a channel's cover articles as a wrapped news detail list, or an error
 * message.
 */
package org.dorretia.xhfincal.homepage.view;

import java.util.List;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;

public interface ChannelCoverArticlesView {
    void showChannelCoverArticlesResult(BaseEntity<List<NewsDetailBean>> listBaseEntity);

    void showChannelCoverArticlesError(String error);
}
