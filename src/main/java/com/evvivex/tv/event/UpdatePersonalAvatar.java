/*
 * Carries one type string; unlike most of its siblings, it does not extend BaseEvent.
 */
package com.evvivex.tv.event;

public class UpdatePersonalAvatar {

    private String type;

    public UpdatePersonalAvatar(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
