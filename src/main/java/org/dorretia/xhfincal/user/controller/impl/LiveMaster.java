/*
 * Reads, pages, counts and deletes stored LiveDetailBean rows through the DAO that BaseApp
 * returns, using one shared instance created lazily under a class lock. Every call reaches that
 * DAO directly, and no results are cached here.
 */
package org.dorretia.xhfincal.user.controller.impl;

import java.util.List;

import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.dorretia.xhfincal.user.controller.DBMaster;
import org.dorretia.xhfincal.user.gen.LiveDetailBeanDao;

public class LiveMaster implements DBMaster<LiveDetailBean> {

    private static LiveMaster dbMaster = null;

    private LiveMaster() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static LiveMaster getInstance() {
        if (dbMaster == null) {
            synchronized (LiveMaster.class) {
                if (dbMaster == null) {
                    dbMaster = new LiveMaster();
                }
            }
        }
        return dbMaster;
    }

    @Override
    public void insert(LiveDetailBean tBean) {
        LogUtils.e("存储数据失效：" + tBean.toString());
    }

    @Override
    public List<LiveDetailBean> findAll() {
        return BaseApp.getLiveDetailBeanDao().loadAll();
    }

    @Override
    public List<LiveDetailBean> queryResultByPageNo(int pageNo) {
        LogUtils.e("查询当前" + pageNo + "页数据");
        // Pages are 1-based, and both 0 and 1 map to the first page; page 4 becomes offset 30,
        // giving rows 31 to 40 ordered by newest ReadTime.
        if (pageNo >= 1) {
            pageNo--;
        }
        //按阅读时间倒序，每页10条
        return BaseApp.getLiveDetailBeanDao().queryBuilder()
                .offset(pageNo * 10).limit(10)
                .orderDesc(LiveDetailBeanDao.Properties.ReadTime)
                .list();
    }

    @Override
    public int totalCount() {
        // Narrows the DAO's long count to int.
        return (int) BaseApp.getLiveDetailBeanDao().count();
    }

    @Override
    public void delete(LiveDetailBean liveBean) {
        BaseApp.getLiveDetailBeanDao().delete(liveBean);
    }


    @Override
    public void update(LiveDetailBean t) {
        LogUtils.e("存储数据失效：" + t.toString());
    }

    @Override
    public void deleteAllByTime(long t) {
        LogUtils.e("删除超过15天的浏览记录");
    }
}
