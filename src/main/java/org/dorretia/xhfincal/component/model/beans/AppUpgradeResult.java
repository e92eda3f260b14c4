package org.dorretia.xhfincal.component.model.beans;

/**
 * Upgrade information. forward and updateForce are numeric codes sent as strings and must be
 * compared as strings.
 */
public class AppUpgradeResult {


    public String original;//	原始版本编码列表,逗号分开	string
    public String desc;//	介绍	string
    public String url;//	下载地址	string
    public String forward;//	执行操作(0:下载;1:跳转;2:删除)	string
    public String updateForce;//	更新类型(0:建议更新;1:强制更新)	string
    public String versionNo;//	最新的版本编号(退回的对象)	string

}
