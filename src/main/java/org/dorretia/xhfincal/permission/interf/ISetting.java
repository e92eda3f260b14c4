/*
 * Declares the callback that supplies an Intent for opening a settings screen.
 */
package org.dorretia.xhfincal.permission.interf;

import android.content.Intent;

/**
 * Description：返回设置页面(permission)
 */
public interface ISetting {

    Intent getSetting();
}
