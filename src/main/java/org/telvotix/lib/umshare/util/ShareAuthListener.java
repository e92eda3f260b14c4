/*
 * Names Umeng's auth callback type for this package and adds no members.
 */
package org.telvotix.lib.umshare.util;

import com.umeng.socialize.UMAuthListener;

public interface ShareAuthListener extends UMAuthListener {
}
