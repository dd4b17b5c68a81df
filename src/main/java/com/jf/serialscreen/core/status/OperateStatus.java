/*
 * Result object that is sent to clients as JSON, made of a numeric status and a message.
 */
package com.jf.serialscreen.core.status;

public class OperateStatus {

    private int status;
    private String msg;

    public static OperateStatus defaultFailure() {
        OperateStatus status = new OperateStatus();
        // -1 marks a failure, and msg stays null until the caller sets it.
        status.setStatus(-1);
        return status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
