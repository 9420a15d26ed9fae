/*
 * Types the library BaseResponse with a list of DataBean resources, each described by a file, an
 * id and a size. Size is a String, so comparing or summing sizes needs parsing first.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class GiftResourcesBean extends BaseResponse<List<GiftResourcesBean.DataBean>> {

    public static class DataBean {
        private String file;
        private String id;
        private String size;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
