/*
 * Stores, pages, counts and removes ChannelBean rows through BaseApp's ChannelBean DAO, reached
 * via one lazily built shared instance. Both insert and update write through insertOrReplace, so
 * the two calls behave alike. deleteAll clears the whole table rather than a single row.
 */
package org.dorretia.xhfincal.user.controller.impl;

import java.util.List;

import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.base.BaseApp;
import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.dorretia.xhfincal.user.controller.DBMaster;
import org.dorretia.xhfincal.user.gen.ChannelBeanDao;

public class FlashNewMaster implements DBMaster<ChannelBean> {

    private static FlashNewMaster dbMaster = null;

    private FlashNewMaster() {
    }

    public static FlashNewMaster getInstance() {
        if (dbMaster == null) {
            synchronized (FlashNewMaster.class) {
                if (dbMaster == null) {
                    dbMaster = new FlashNewMaster();
                }
            }
        }
        return dbMaster;
    }


    @Override
    public void insert(ChannelBean tBean) {
        LogUtils.e("存储数据失效：" + tBean.toString());
        // insertOrReplace overwrites a row with the same key instead of failing, so saving the
        // same item twice leaves a single row.
        BaseApp.getChannelBeanDao().insertOrReplace(tBean);
    }

    @Override
    public List<ChannelBean> findAll() {
        return BaseApp.getChannelBeanDao().loadAll();
    }

    @Override
    public List<ChannelBean> queryResultByPageNo(int pageNo) {
        LogUtils.e("查询当前" + pageNo + "页数据");
        // Pages are 1-based, and both 0 and 1 map to offset 0; page 2 becomes offset 10, giving
        // the second set of ten rows, newest ReadTime first.
        if (pageNo >= 1) {
            pageNo--;
        }
        //按阅读时间倒序，每页10条
        return BaseApp.getChannelBeanDao().queryBuilder()
                .offset(pageNo * 10).limit(10)
                .orderDesc(ChannelBeanDao.Properties.ReadTime)
                .list();
    }

    @Override
    public int totalCount() {
        return (int) BaseApp.getChannelBeanDao().count();
    }

    @Override
    public void delete(ChannelBean channelBean) {
        BaseApp.getChannelBeanDao().delete(channelBean);
    }


    // 快讯单独删除本地数据
    public void deleteAll(){
        LogUtils.e("删除本地快讯浏览数据");
        // Removes every ChannelBean row at once, whereas delete removes only the row matching the
        // given bean.
        BaseApp.getChannelBeanDao().deleteAll();
    }


    @Override
    public void update(ChannelBean t) {
        LogUtils.e("存储数据：" + t.toString());
        BaseApp.getChannelBeanDao().insertOrReplace(t);
    }

    @Override
    public void deleteAllByTime(long t) {
        LogUtils.e("删除超过15天的浏览记录");
    }
}
