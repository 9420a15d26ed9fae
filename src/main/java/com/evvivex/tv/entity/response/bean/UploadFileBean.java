/*
 * Holds three String fields with plain accessors and no validation.
 */
package com.evvivex.tv.entity.response.bean;

public class UploadFileBean {
    private String ticket_type;
    private String type;
    /**
     * The leading underscore carries into the accessor names get_callbackId and set_callbackId, so
     * renaming the field means renaming both methods and their callers.
     */
    private String _callbackId;

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String get_callbackId() {
        return _callbackId;
    }

    public void set_callbackId(String _callbackId) {
        this._callbackId = _callbackId;
    }
}
