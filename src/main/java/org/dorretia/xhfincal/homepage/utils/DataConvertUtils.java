/*
 * Turns server list items into ListTypeBean rows whose type string (big1, small, small1, small2,
 * small3 or SubChannelBean) names the row kind. All three static methods share one article rule: a
 * NewsDetailBean with an empty preimgtype is dropped, "big1" stays big1, and any other value is
 * tagged by how many preview image URLs it has. getNewData and the Context overload of
 * getAddNewData also keep SubChannelBean rows, each with a new SubChannelListAdapter. getNewData
 * and the NewsDetailBean overload add header rows only on page 1, and each call builds a new list
 * without changing its input list.
 */
package org.dorretia.xhfincal.homepage.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.dorretia.xhfincal.homepage.adapter.SubChannelListAdapter;
import org.dorretia.xhfincal.homepage.bean.ListTypeBean;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.homepage.bean.SubChannelBean;

public class DataConvertUtils {

    /**
     * Result order is banner, then channel, then converted items, and each header is added only
     * when netPageNum is exactly 1 and that bean is non-null. Example: page 1 with both headers
     * and three convertible items gives five rows, and page 2 with the same input gives three.
     * Header beans are added as given, without re-tagging.
     */
    public static List<ListTypeBean> getNewData(Context context,
                                                int netPageNum,
                                                ListTypeBean mBannerBean,
                                                ListTypeBean mChannelBean,
                                                List<ListTypeBean> listTypeBeans) {

        List<ListTypeBean> temp = new ArrayList<>();
        //首页才加轮播图
        if (netPageNum == 1 && mBannerBean != null) {
            temp.add(mBannerBean);
        }

        //首页才加频道
        if (netPageNum == 1 && mChannelBean != null) {
            temp.add(mChannelBean);
        }


        // listTypeBeans and each of its elements must be non-null, or the loop or getType throws a
        // NullPointerException. Items of any other type are dropped.
        for (ListTypeBean bean : listTypeBeans) {
            String type = bean.getType();

            if ("NewsDetailBean".equals(type)) {
                NewsDetailBean newsDetailBean = bean.getNewsDetailBean();
                if (newsDetailBean != null) {
                    String preimgtype = newsDetailBean.getPreimgtype();
                    // A null or empty preimgtype drops the article even if it has images.
                    if (!TextUtils.isEmpty(preimgtype)) {
                        // big1 wins whatever the image count.
                        if ("big1".equals(preimgtype)) {
                            temp.add(new ListTypeBean("big1", newsDetailBean));
                        } else {
                            List<String> preimglist = newsDetailBean.getPreimglist();

                            // The image count picks the tag: null or empty gives small, one gives
                            // small1, two gives small2, and three or more give small3, so five
                            // URLs still map to small3.
                            if (preimglist == null || preimglist.size() == 0) {
                                temp.add(new ListTypeBean("small", newsDetailBean));
                            } else if (preimglist.size() == 1) {
                                temp.add(new ListTypeBean("small1", newsDetailBean));
                            } else if (preimglist.size() == 2) {
                                temp.add(new ListTypeBean("small2", newsDetailBean));
                            } else {
                                temp.add(new ListTypeBean("small3", newsDetailBean));
                            }
                        }
                    }
                }

            } else if ("SubChannelBean".equals(type)) {
                SubChannelBean subChannelBean = bean.getSubChannelBean();
                // getPageData() and getList() must not return null here. A channel with an empty
                // list is left out.
                if (subChannelBean != null && subChannelBean.getPageData().getList().isEmpty() == false) {
                    // A new adapter bound to the channel id is built on every conversion, so
                    // calling again yields rows holding different adapter instances.
                    SubChannelListAdapter subChannelListAdapter = new SubChannelListAdapter(context, subChannelBean.getId());
                    temp.add(new ListTypeBean("SubChannelBean", subChannelBean, subChannelListAdapter));
                }
            }
        }

        return temp;
    }


    /**
     * Applies the same item conversion as getNewData but never adds banner or channel rows,
     * whatever the page.
     */
    public static List<ListTypeBean> getAddNewData(Context context,
                                                   List<ListTypeBean> listTypeBeans) {

        List<ListTypeBean> temp = new ArrayList<>();

        for (ListTypeBean bean : listTypeBeans) {
            String type = bean.getType();

            if ("NewsDetailBean".equals(type)) {
                NewsDetailBean newsDetailBean = bean.getNewsDetailBean();
                if (newsDetailBean != null) {
                    String preimgtype = newsDetailBean.getPreimgtype();
                    if (!TextUtils.isEmpty(preimgtype)) {
                        if ("big1".equals(preimgtype)) {
                            temp.add(new ListTypeBean("big1", newsDetailBean));
                        } else {
                            List<String> preimglist = newsDetailBean.getPreimglist();

                            if (preimglist == null || preimglist.size() == 0) {
                                temp.add(new ListTypeBean("small", newsDetailBean));
                            } else if (preimglist.size() == 1) {
                                temp.add(new ListTypeBean("small1", newsDetailBean));
                            } else if (preimglist.size() == 2) {
                                temp.add(new ListTypeBean("small2", newsDetailBean));
                            } else {
                                temp.add(new ListTypeBean("small3", newsDetailBean));
                            }
                        }
                    }
                }

            } else if ("SubChannelBean".equals(type)) {
                SubChannelBean subChannelBean = bean.getSubChannelBean();
                if (subChannelBean != null && subChannelBean.getPageData().getList().isEmpty() == false) {
                    SubChannelListAdapter subChannelListAdapter = new SubChannelListAdapter(context, subChannelBean.getId());
                    temp.add(new ListTypeBean("SubChannelBean", subChannelBean, subChannelListAdapter));
                }
            }
        }

        return temp;
    }


    /**
     * Takes plain NewsDetailBean items, so no SubChannelBean rows or adapters are made and no
     * Context is needed. Only the banner header is added, and only on page 1.
     */
    public static List<ListTypeBean> getAddNewData(int netPageNum,
                                                   ListTypeBean mBannerBean,
                                                   List<NewsDetailBean> listTypeBeans) {

        List<ListTypeBean> temp = new ArrayList<>();
        //首页才加轮播图
        if (netPageNum == 1 && mBannerBean != null) {
            temp.add(mBannerBean);
        }
        for (NewsDetailBean newsDetailBean : listTypeBeans) {

            // Null entries are skipped here, whereas a null element in the ListTypeBean overloads
            // throws.
            if (newsDetailBean != null) {
                String preimgtype = newsDetailBean.getPreimgtype();
                if (!TextUtils.isEmpty(preimgtype)) {
                    if ("big1".equals(preimgtype)) {
                        temp.add(new ListTypeBean("big1", newsDetailBean));
                    } else {
                        List<String> preimglist = newsDetailBean.getPreimglist();

                        if (preimglist == null || preimglist.size() == 0) {
                            temp.add(new ListTypeBean("small", newsDetailBean));
                        } else if (preimglist.size() == 1) {
                            temp.add(new ListTypeBean("small1", newsDetailBean));
                        } else if (preimglist.size() == 2) {
                            temp.add(new ListTypeBean("small2", newsDetailBean));
                        } else {
                            temp.add(new ListTypeBean("small3", newsDetailBean));
                        }
                    }
                }
            }
        }

        return temp;
    }
}
