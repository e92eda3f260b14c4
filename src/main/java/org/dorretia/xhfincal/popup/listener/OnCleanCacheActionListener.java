/*
 * Single-method callback that an implementer supplies to react to a cache-clean action.
 */
package org.dorretia.xhfincal.popup.listener;

public interface OnCleanCacheActionListener {
  void onCleanCacheAction();
}
