/*
 * Three parameterless callbacks: success, failure, and a separate cancel outcome.
 */
package org.dorretia.xhfincal.common.view;

public interface WxPayView {

    void showWxPayOnSuccess();

    void showWxPayOnFail();

    void showWxPayOnCancel();
}
