/*
 * Extends the library BaseResponse with its type argument fixed to a list of DataBean, each
 * holding one command string; DataBean is Serializable.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class CommandListBean extends BaseResponse<List<CommandListBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String command;

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }
    }
}
