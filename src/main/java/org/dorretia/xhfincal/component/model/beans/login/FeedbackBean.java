package org.dorretia.xhfincal.component.model.beans.login;

/**
 * <p>
 * @description 意见反馈 bean
 */
public class FeedbackBean {

    /**
     * The only payload of a feedback submission; may be null or empty.
     */
    public String content;
}
