/*
 * Marker event with no fields; only its type tells receivers anything.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class VideoOpenVipEvent extends BaseEvent {
}
