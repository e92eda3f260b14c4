/*
 * Orders news items newest first by publish date: a larger date sorts earlier, so dates 100, 300,
 * 200 sort as 300, 200, 100, and equal dates compare as 0.
 */
package org.dorretia.xhfincal.utils;

import java.util.Comparator;

import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;

/**
 * 新闻排序实现
 */
public class MyComparator implements Comparator<NewsDetailBean> {

    @Override
    public int compare(NewsDetailBean o1, NewsDetailBean o2) {
        if(o1.getPublishdate()>o2.getPublishdate()){
            return -1;
        }else if(o1.getPublishdate()<o2.getPublishdate()){
            return 1;
        }else {
            return 0;
        }
    }
}
