/*
 * Types the library BaseResponse with a list of DataBean entries, each pairing a menu_id with a
 * name as strings; unlike CommandListBean.DataBean, this DataBean does not implement Serializable.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class CommandMenuBean extends BaseResponse<List<CommandMenuBean.DataBean>> {

    public static class DataBean {
        private String menu_id;
        private String name;

        public String getMenu_id() {
            return menu_id;
        }

        public void setMenu_id(String menu_id) {
            this.menu_id = menu_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
