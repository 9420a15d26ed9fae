/*
 * Carries no data; the type alone is the whole signal.
 */
package com.evvivex.tv.event;

import com.star.baselibrary.base.BaseEvent;

public class CloseDialogEvent extends BaseEvent {

    public CloseDialogEvent() {

    }
}
