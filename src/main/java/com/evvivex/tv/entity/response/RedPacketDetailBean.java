/*
 * Subclasses BaseResponse with the type argument Object and adds no members of its own.
 */
package com.evvivex.tv.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class RedPacketDetailBean extends BaseResponse<Object> {
}
