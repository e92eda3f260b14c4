/*
 * Mutable options for a log printer: how many stack frames to print, how many to skip, whether to
 * show thread info, and which level to log. Setters return this so calls can be chained, and reset
 * restores the same defaults as the field initialisers.
 */
package org.dorretia.loglib.util;

/**
 * Printer的输出设置：方法栈行数、偏移、是否显示线程信息、日志级别
 */
public final class Settings {
    private int methodCount = 2;
    private boolean showThreadInfo = true;
    private int methodOffset = 0;
    private LogLevel logLevel = LogLevel.FULL;

    public Settings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    public Settings methodCount(int methodCount) {
        // Negative counts are clamped to 0; methodOffset below takes any value, negatives
        // included.
        this.methodCount = Math.max(methodCount, 0);
        return this;
    }

    public Settings methodOffset(int offset) {
        this.methodOffset = offset;
        return this;
    }

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Keep these values in step with the field initialisers, or a reset instance would differ from
     * a new one.
     */
    public void reset() {
        methodCount = 2;
        methodOffset = 0;
        showThreadInfo = true;
        logLevel = LogLevel.FULL;
    }
}
