/*
 * Common response shape that the other entities extend: five text fields (message, code, data,
 * extend, violations) and a success flag, each with a plain getter and setter. It implements
 * Serializable, so every subclass inherits these six fields in its serialized form.
 */
package com.fenmenix.mycall.entity;

import java.io.Serializable;

/**
 * 服务器返回数据基类
 */
public class BaseEntity implements Serializable {
    private String message;
    private String code;
    private String data;
    private String extend;
    /**
     * Boxed, so an unset flag stays null, and unboxing it into a boolean while null throws
     * NullPointerException.
     */
    private Boolean success;
    private String violations;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getExtend() {
        return extend;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getViolations() {
        return violations;
    }

    /**
     * Returns the same field as getSuccess, so it can also return null.
     */
    public Boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setViolations(String violations) {
        this.violations = violations;
    }

    @Override
    public String toString() {
        // Lists only these six fields; a subclass's own fields appear only if that subclass
        // overrides toString.
        return "BaseEntity [message=" + message + ", code=" + code + ", data="
                + data + ", extend=" + extend + ", success=" + success
                + ", violations=" + violations + "]";
    }


}
