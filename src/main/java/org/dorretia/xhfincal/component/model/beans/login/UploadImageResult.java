/*
 * Holds the result of an image upload in private fields behind plain getters and setters, with no
 * logic or checks of its own.
 */
package org.dorretia.xhfincal.component.model.beans.login;

/**
 * <p>
 *
 * @description 上传图片返回结果
 */
public class UploadImageResult {

    /**
     * Identifier of the stored record, kept separate from the original and stored file names
     * below.
     */
    private String rid;
    private String originalFileName;
    private String ossFileName;
    /**
     * An int, so a size above Integer.MAX_VALUE cannot be held here.
     */
    private int fileSize;
    private String extName;
    private String url;
    /**
     * A long, unlike the int fileSize; it stays 0 when never set.
     */
    private long videoTime;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getOssFileName() {
        return ossFileName;
    }

    public void setOssFileName(String ossFileName) {
        this.ossFileName = ossFileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }
}
