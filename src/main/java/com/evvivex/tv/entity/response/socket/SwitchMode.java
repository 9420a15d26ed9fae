/*
 * Holds a reply whose top level carries code and msg as Strings, next to a data block of type,
 * content and type_val. Unlike TipMsg, its code is text, so checks against it are string
 * comparisons. All fields start null and change only through their setters.
 */
package com.evvivex.tv.entity.response.socket;

public class SwitchMode {
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private String type;
        private String content;
        /**
         * type_val is a separate String from type; nothing here ties the two together or checks
         * them.
         */
        private String type_val;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType_val() {
            return type_val;
        }

        public void setType_val(String type_val) {
            this.type_val = type_val;
        }
    }
}
