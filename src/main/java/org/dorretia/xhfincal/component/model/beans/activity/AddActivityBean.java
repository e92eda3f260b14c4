/*
 * Collects one sign-up's answers for sending: the activity id, the built-in fields and a list of
 * answers to extra fields. It has setters only and no getters, so it is filled field by field.
 */
package org.dorretia.xhfincal.component.model.beans.activity;

import java.util.List;

/**
 * Request body for an activity sign-up: the built-in fields plus the activity's extra fields.
 */
public class AddActivityBean {

    private String aid;
    private String name;
    private String sex;
    private String mobile;
    private String company;
    private String post;
    private String profession;
    private String remark;
    private List<ActivityApplyFieldsBean> activityApplyFields;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setActivityApplyFields(List<ActivityApplyFieldsBean> activityApplyFields) {
        this.activityApplyFields = activityApplyFields;
    }

    /**
     * Holds one answer to an extra field. fieldId and name identify the field, and content holds
     * what the user entered. Fields left unset stay null or 0.
     */
    public static class ActivityApplyFieldsBean {
        private int fieldId;
        private String name;
        private String content;

        public void setFieldId(int fieldId) {
            this.fieldId = fieldId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
