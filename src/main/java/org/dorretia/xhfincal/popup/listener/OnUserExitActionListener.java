/*
 * Single-method callback that an implementer supplies to react to an account exit.
 */
package org.dorretia.xhfincal.popup.listener;

public interface OnUserExitActionListener {
  void onExitAccount();
}
