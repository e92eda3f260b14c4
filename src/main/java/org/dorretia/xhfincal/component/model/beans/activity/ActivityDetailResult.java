/*
 * Holds one activity's data for lists and the detail page. Every field except channelId is
 * private, and only colFlag has a setter, so the collect state is the one value that can be
 * changed on an existing instance. The built-in sign-up form is described by configjson, a JSON
 * text of ActivityConfigJson that has to be parsed on its own. The extra fields come as
 * exActFieldList, a list of ExActivityFieldItem.
 */
package org.dorretia.xhfincal.component.model.beans.activity;

import java.util.List;

/**
 * An activity (event) for lists and the detail page, with the sign-up form's configuration.
 */
public class ActivityDetailResult {

    private String id;
    private String title;
    private String address;
    private String sponsor;
    private String state;//l1_finish 已经结束, l2_coming 即将到来, l3_hot 正在进行
    private long startdate;
    private long enddate;
    private long applystarttime;
    private long applyendtime;
    private int num;//报名人数上限，0 为不限
    private int applyCount;
    private int colFlag;//1 已收藏
    private int isApply;//0 不可报名, 1 可报名, 2 待审核, 3 报名通过, 4 报名未通过
    private int isLive;//1 直播中
    private String livePath;
    private String content;
    private String contentimgpath;
    private String preimgpath;
    private String posterUrl;
    private String shareUrl;
    private String configjson;//ActivityConfigJson 的 JSON 文本
    private List<ExActivityFieldItem> exActFieldList;
    /**
     * Unlike every other field, this one is public and has no accessor, so callers read and write
     * it directly.
     */
    public String channelId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getState() {
        return state;
    }

    public long getStartdate() {
        return startdate;
    }

    public long getEnddate() {
        return enddate;
    }

    public long getApplystarttime() {
        return applystarttime;
    }

    public long getApplyendtime() {
        return applyendtime;
    }

    public int getNum() {
        return num;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public int getColFlag() {
        return colFlag;
    }

    public int getIsApply() {
        return isApply;
    }

    public int getIsLive() {
        return isLive;
    }

    public String getLivePath() {
        return livePath;
    }

    public String getContent() {
        return content;
    }

    public String getContentimgpath() {
        return contentimgpath;
    }

    public String getPreimgpath() {
        return preimgpath;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getConfigjson() {
        return configjson;
    }

    public List<ExActivityFieldItem> getExActFieldList() {
        return exActFieldList;
    }

    /**
     * This is the only setter: it lets callers change the collect flag (1 means collected) without
     * building a new object.
     */
    public void setColFlag(int colFlag) {
        this.colFlag = colFlag;
    }

    /**
     * Which built-in sign-up fields are shown (needflag) and required (notnullflag).
     */
    public static class ActivityConfigJson {
        /**
         * Each built-in field has its own item. A field that is given no value stays null, so
         * callers need a null check before reading its flags.
         */
        private CommonActivityFieldItem name;
        private CommonActivityFieldItem sex;
        private CommonActivityFieldItem mobile;
        private CommonActivityFieldItem company;
        private CommonActivityFieldItem profession;
        private CommonActivityFieldItem post;
        private CommonActivityFieldItem remark;

        public CommonActivityFieldItem getName() {
            return name;
        }

        public CommonActivityFieldItem getSex() {
            return sex;
        }

        public CommonActivityFieldItem getMobile() {
            return mobile;
        }

        public CommonActivityFieldItem getCompany() {
            return company;
        }

        public CommonActivityFieldItem getProfession() {
            return profession;
        }

        public CommonActivityFieldItem getPost() {
            return post;
        }

        public CommonActivityFieldItem getRemark() {
            return remark;
        }
    }

    /**
     * Both flags default to false, so a built-in field with no flags set is neither shown nor
     * required.
     */
    public static class CommonActivityFieldItem {
        private boolean needflag;
        private boolean notnullflag;

        public boolean isNeedflag() {
            return needflag;
        }

        public boolean isNotnullflag() {
            return notnullflag;
        }
    }

    /**
     * An extra sign-up field; needflag 1 means required, type 1 text, 2 number, 3 email.
     */
    public static class ExActivityFieldItem {
        /**
         * needflag is an int here and is compared against 1, while the built-in fields use
         * booleans. Any other value, including the default 0, means the field is optional.
         */
        private int id;
        private String name;
        private int needflag;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNeedflag() {
            return needflag;
        }

        public int getType() {
            return type;
        }
    }
}
