package org.dorretia.xhfincal.component.model.beans;

/**
 * Request body for an invitation. deviceId and deviceType are comma-separated lists.
 */
public class InviteBean {


    public String userId ;//	用户id	string
    public String deviceId ;//	方言机id，多个使用逗号分隔	string
    public String deviceType ;//	方言机类型，多个使用逗号分隔	string
}
