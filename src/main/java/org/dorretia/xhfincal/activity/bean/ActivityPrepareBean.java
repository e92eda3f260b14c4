/*
 * A registration form setup object that pairs the values a user filled in before with a per-field
 * flag set telling how each form field is to be treated. fillhist carries eight string values and
 * config carries one DataBean per field for seven of them; mobile is the only value with no
 * matching config entry. Both parts, and every field inside them, are plain mutable properties
 * with no defaults beyond Java's own, so a part or field that was never set reads back as null, or
 * false for the flags.
 */
package org.dorretia.xhfincal.activity.bean;

/**
 * 活动报名前的准备实体
 * 主要用于动态创建表单
 */
public class ActivityPrepareBean{


    /**
     * Previously entered values. Each String is matched by name to a ConfigBean entry, apart from
     * mobile, which ConfigBean lacks.
     */
    private FillhistBean fillhist;
    /**
     * Per-field flags. Null until setConfig is called, so callers must check it before reading any
     * entry.
     */
    private ConfigBean config;

    public FillhistBean getFillhist() {
        return fillhist;
    }

    public void setFillhist(FillhistBean fillhist) {
        this.fillhist = fillhist;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    @Override
    public String toString() {
        // The two parts are printed through their own toString methods, and a part that was never
        // set prints as null.
        return "ActivityPrepareBean{" +
                "fillhist=" + fillhist +
                ", config=" + config +
                '}';
    }

    /**
     * Holds the eight values as raw strings with no parsing, trimming or checks, so any of them
     * may be null or empty.
     */
    public static class FillhistBean {

        private String sex;
        private String idnum;
        private String trade;
        private String profession;
        private String company;
        private String name;
        private String buscard;
        private String mobile;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIdnum() {
            return idnum;
        }

        public void setIdnum(String idnum) {
            this.idnum = idnum;
        }

        public String getTrade() {
            return trade;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBuscard() {
            return buscard;
        }

        public void setBuscard(String buscard) {
            this.buscard = buscard;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        @Override
        public String toString() {
            // Every value is printed as it stands between single quotes, including idnum and
            // mobile; a null value shows as 'null'.
            return "FillhistBean{" +
                    "sex='" + sex + '\'' +
                    ", idnum='" + idnum + '\'' +
                    ", trade='" + trade + '\'' +
                    ", profession='" + profession + '\'' +
                    ", company='" + company + '\'' +
                    ", name='" + name + '\'' +
                    ", buscard='" + buscard + '\'' +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }
    }

    /**
     * Holds one DataBean per form field. An entry that was never set stays null, so isNeedflag and
     * isNotnullflag can only be called after a null check on that entry.
     */
    public static class ConfigBean {
        /**
         * buscard : {"needflag":false,"notnullflag":false}
         * company : {"needflag":true,"notnullflag":true}
         * idnum : {"needflag":true,"notnullflag":true}
         * name : {"needflag":true,"notnullflag":true}
         * profession : {"needflag":true,"notnullflag":true}
         * sex : {"needflag":true,"notnullflag":true}
         * trade : {"needflag":true,"notnullflag":true}
         */

        private DataBean buscard;
        private DataBean company;
        private DataBean idnum;
        private DataBean name;
        private DataBean profession;
        private DataBean sex;
        private DataBean trade;

        public DataBean getBuscard() {
            return buscard;
        }

        public void setBuscard(DataBean buscard) {
            this.buscard = buscard;
        }

        public DataBean getCompany() {
            return company;
        }

        public void setCompany(DataBean company) {
            this.company = company;
        }

        public DataBean getIdnum() {
            return idnum;
        }

        public void setIdnum(DataBean idnum) {
            this.idnum = idnum;
        }

        public DataBean getName() {
            return name;
        }

        public void setName(DataBean name) {
            this.name = name;
        }

        public DataBean getProfession() {
            return profession;
        }

        public void setProfession(DataBean profession) {
            this.profession = profession;
        }

        public DataBean getSex() {
            return sex;
        }

        public void setSex(DataBean sex) {
            this.sex = sex;
        }

        public DataBean getTrade() {
            return trade;
        }

        public void setTrade(DataBean trade) {
            this.trade = trade;
        }

        @Override
        public String toString() {
            // Each nested DataBean prints through its own toString, and unset entries print as
            // null.
            return "ConfigBean{" +
                    "buscard=" + buscard +
                    ", company=" + company +
                    ", idnum=" + idnum +
                    ", name=" + name +
                    ", profession=" + profession +
                    ", sex=" + sex +
                    ", trade=" + trade +
                    '}';
        }

        /**
         * Holds the two flags for a single form field.
         */
        public static class DataBean {
            /**
             * needflag : false
             * notnullflag : false
             */

            private boolean needflag;
            /**
             * Both flags are primitives, so an unset flag reads false, the same as the buscard
             * sample above.
             */
            private boolean notnullflag;

            public boolean isNeedflag() {
                return needflag;
            }

            public void setNeedflag(boolean needflag) {
                this.needflag = needflag;
            }

            public boolean isNotnullflag() {
                return notnullflag;
            }

            public void setNotnullflag(boolean notnullflag) {
                this.notnullflag = notnullflag;
            }

            @Override
            public String toString() {
                return "DataBean{" +
                        "needflag=" + needflag +
                        ", notnullflag=" + notnullflag +
                        '}';
            }
        }
    }

}
