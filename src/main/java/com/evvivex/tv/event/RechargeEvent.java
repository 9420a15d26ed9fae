/*
 * Holds no fields; receiving an instance is itself the message.
 */
package com.evvivex.tv.event;

public class RechargeEvent {

    public RechargeEvent() {
    }
}
