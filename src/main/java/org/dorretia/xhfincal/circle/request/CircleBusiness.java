/*
 * Performs circle network calls, each taking request params and reporting its outcome through a
 * BaseCallback.
 */
package org.dorretia.xhfincal.circle.request;

import org.dorretia.lib.base.BaseCallback;

public interface CircleBusiness<T> {
    void getOrganizePage(T t,BaseCallback callback);
    void organizeDetail(T t,BaseCallback callback);
    void getCelebrityPage(T t,BaseCallback callback);
    void celebrityDetail(T t,BaseCallback callback);
}
