/*
 * Holds one response: a status code, two text fields and a payload of type T.
 */
package org.dorretia.lib.base;

/**
 * 接口返回的统一结构：num为0表示成功，info为提示信息，memo为附加值，data为数据
 */
public class BaseEntity<T> {
    private int num;
    private String info;
    private String memo;
    private T data;

    public boolean isSuccess() {
        // Only 0 counts as success; any other value, positive or negative, is failure.
        return num == 0;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null field prints as null, and data prints through its own toString.
        return "BaseEntity{num=" + num + ", info='" + info + "', memo='" + memo + "', data=" + data + "}";
    }
}
