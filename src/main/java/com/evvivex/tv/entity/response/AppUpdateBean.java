/*
 * Extends BaseResponse with a payload that reuses SoftUpdate's fields unchanged and adds none.
 */
package com.evvivex.tv.entity.response;

import com.evvivex.tv.entity.response.bean.SoftUpdate;
import com.star.baselibrary.entity.BaseResponse;

public class AppUpdateBean extends BaseResponse<AppUpdateBean.AppUpdate> {

    public static class AppUpdate extends SoftUpdate {
    }
}
