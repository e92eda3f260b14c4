/*
 * Single string field, stored and returned unchanged; it is null until setUrl is called.
 */
package org.dorretia.xhfincal.loginAndRegister.entity;

/**
 * 上传文件结果：文件地址
 */
public class UploadFileEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
