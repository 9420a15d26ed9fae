/*
 * Extends BaseResponse parameterised with Object and declares nothing further.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class RedPacketRecordBean extends BaseResponse<Object> {
}
