/*
 * Converts list responses from the reading-history and collection endpoints into the item types
 * that the article and video lists use. Each method copies the envelope through envelope, then
 * maps every row field by field into a new bean appended to the fresh list. A null rows list gives
 * an empty list rather than null. The input rows are only read, never changed.
 */
package org.dorretia.xhfincal.component.mine;

import org.dorretia.xhfincal.component.model.BaseListResult;
import org.dorretia.xhfincal.component.model.beans.home.CollectArticleItemResult;
import org.dorretia.xhfincal.component.model.beans.home.HistoryItemResult;
import org.dorretia.xhfincal.component.model.beans.home.PageDetailResult;
import org.dorretia.xhfincal.component.model.beans.video.CollectVideoItemResult;
import org.dorretia.xhfincal.component.model.beans.video.VideoListResult;

import java.util.ArrayList;

/**
 * Turns the rows of the history and collection lists into the beans that the home and video
 * adapters show; code, msg and total are kept.
 */
public class ReverseModelController {

    /**
     * History rows keep their own rid, and the bean is marked fromHistory. The id field of the
     * result is not set here.
     */
    public static BaseListResult<PageDetailResult> getPageDetailResultByHistory(BaseListResult<HistoryItemResult> from) {
        BaseListResult<PageDetailResult> to = envelope(from);
        if (from.rows != null) {
            for (HistoryItemResult item : from.rows) {
                PageDetailResult result = new PageDetailResult();
                result.rid = item.rid;
                result.sourceId = item.sourceId;
                result.title = item.title;
                result.listPicOne = item.listPicOne;
                result.listPicTwo = item.listPicTwo;
                result.listPicThree = item.listPicThree;
                result.picType = item.picType;
                result.articleType = item.articleType;
                result.linkUrl = item.linkUrl;
                result.source = item.source;
                result.publishDate = item.publishDate;
                // the list shows when the item was read
                result.publicTime = item.createDate;
                result.fromHistory = true;
                to.rows.add(result);
            }
        }
        return to;
    }

    public static BaseListResult<PageDetailResult> getPageDetailResultByCollectArticle(BaseListResult<CollectArticleItemResult> from) {
        BaseListResult<PageDetailResult> to = envelope(from);
        if (from.rows != null) {
            for (CollectArticleItemResult item : from.rows) {
                PageDetailResult result = new PageDetailResult();
                // A collected article's id fills both id and rid. publicTime repeats publishDate
                // because there is no read time, and fromHistory is left unset.
                result.id = item.id;
                result.rid = item.id;
                result.sourceId = item.sourceId;
                result.title = item.title;
                result.listPicOne = item.listPicOne;
                result.listPicTwo = item.listPicTwo;
                result.listPicThree = item.listPicThree;
                result.picType = item.picType;
                result.articleType = item.articleType;
                result.source = item.source;
                result.publishDate = item.publishDate;
                result.publicTime = item.publishDate;
                to.rows.add(result);
            }
        }
        return to;
    }

    /**
     * Video counts are renamed on the way: commentTotal becomes commentNum and thumbTotal becomes
     * zanNum.
     */
    public static BaseListResult<VideoListResult.VideoListBean> getPageDetailResultByCollectVideo(BaseListResult<CollectVideoItemResult> from) {
        BaseListResult<VideoListResult.VideoListBean> to = envelope(from);
        if (from.rows != null) {
            for (CollectVideoItemResult item : from.rows) {
                VideoListResult.VideoListBean bean = new VideoListResult.VideoListBean();
                bean.id = item.id;
                bean.title = item.title;
                bean.preImgPath = item.preImgPath;
                bean.publicTime = item.publicTime;
                bean.commentNum = item.commentTotal;
                bean.zanNum = item.thumbTotal;
                bean.videoPath = item.videoPath;
                bean.picType = item.picType;
                to.rows.add(bean);
            }
        }
        return to;
    }

    /**
     * T is fixed by the caller's assignment, so this one helper serves all three result types.
     * rows always starts as an empty ArrayList, so callers can add to it without a null check.
     */
    private static <T> BaseListResult<T> envelope(BaseListResult<?> from) {
        BaseListResult<T> to = new BaseListResult<>();
        to.code = from.code;
        to.msg = from.msg;
        to.total = from.total;
        to.rows = new ArrayList<>();
        return to;
    }
}
