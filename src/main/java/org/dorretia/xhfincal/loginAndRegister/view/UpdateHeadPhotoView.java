/*
 * Callback pair for the photo upload: success carries a BaseEntity typed with UploadFileEntity,
 * matching the reply of LoginService.doUpload, and failure carries an error message.
 */
package org.dorretia.xhfincal.loginAndRegister.view;

import org.dorretia.lib.base.BaseEntity;
import org.dorretia.xhfincal.loginAndRegister.entity.UploadFileEntity;

public interface UpdateHeadPhotoView {
    /**
     * 返回上传结果
     */
    void showUpdateHeadPhotoResult(BaseEntity<UploadFileEntity> baseEntity);

    /**
     * 展示上传错误内容
     */
    void showUpdateHeadPhotoError(String errorMessage);
}
