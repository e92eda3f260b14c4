/*
 * Response that adds a typed payload, such as UploadImageResult, to the shared code and msg.
 */
package org.dorretia.xhfincal.component.model;

public class BaseDataResult<T> extends BaseResult {

    public T data;
}
