/*
 * Reads, pages, counts and deletes stored NewsDetailBean rows through the DAO that BaseApp
 * returns, using one shared instance built on the first getInstance call. Paging always works in
 * pages of ten, ordered by newest ReadTime.
 */
package org.dorretia.xhfincal.user.controller.impl;

import java.util.List;

import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.dorretia.xhfincal.user.controller.DBMaster;
import org.dorretia.xhfincal.user.gen.NewsDetailBeanDao;

public class NewsMaster implements DBMaster<NewsDetailBean> {

    private static NewsMaster dbMaster = null;

    private NewsMaster() {
    }

    /**
     * Double-checked creation under the class lock means concurrent first callers get the same
     * instance.
     */
    public static NewsMaster getInstance() {
        if (dbMaster == null) {
            synchronized (NewsMaster.class) {
                if (dbMaster == null) {
                    dbMaster = new NewsMaster();
                }
            }
        }
        return dbMaster;
    }

    @Override
    public void insert(NewsDetailBean tBean) {
        LogUtils.d("存储数据功能暂时取消：");
    }

    @Override
    public List<NewsDetailBean> findAll() {
        return BaseApp.getNewsDetailBeanDao().loadAll();
    }

    @Override
    public List<NewsDetailBean> queryResultByPageNo(int pageNo) {
        LogUtils.e("查询当前" + pageNo + "页数据");
        // Pages are 1-based, and 0 and 1 both return the first page; page 2 becomes offset 10,
        // giving rows 11 to 20.
        if (pageNo >= 1) {
            pageNo--;
        }
        //按阅读时间倒序，每页10条
        return BaseApp.getNewsDetailBeanDao().queryBuilder()
                .offset(pageNo * 10).limit(10)
                .orderDesc(NewsDetailBeanDao.Properties.ReadTime)
                .list();
    }

    @Override
    public int totalCount() {
        // Narrows the long row count to int.
        return (int) BaseApp.getNewsDetailBeanDao().count();
    }

    @Override
    public void delete(NewsDetailBean newsBean) {
        // Logs first and then deletes the given row.
        LogUtils.e("删除过期数据");
        BaseApp.getNewsDetailBeanDao().delete(newsBean);
    }


    @Override
    public void update(NewsDetailBean t) {
        LogUtils.e("存储数据功能暂时取消：");
    }

    @Override
    public void deleteAllByTime(long t) {
        LogUtils.e("删除超过15天的浏览记录");
    }
}
