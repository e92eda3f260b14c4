/*
 * Names Umeng's share callback type for this package and adds no members.
 */
package org.telvotix.lib.umshare.util;

import com.umeng.socialize.UMShareListener;

public interface ShareListener extends UMShareListener {
}
