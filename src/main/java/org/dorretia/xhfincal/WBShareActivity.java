/*
 * Empty subclass of Umeng's Weibo share callback activity that inherits all its behaviour.
 */
package org.dorretia.xhfincal;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
