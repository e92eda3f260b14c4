package org.dorretia.xhfincal.permission.interf;

import java.util.List;

/**
 * Description： 授权回调(permission)
 */
public interface IPermission {

    /**
     * 授权成功
     */
    void permissionGranted(int type);

    /**
     * 拒绝
     *
     * @param deniedPermissions 被拒绝的权限
     */
    void permissionDeny(int type, List<String> deniedPermissions);

    /**
     * 取消
     */
    void permissionCancel(int type);
}
