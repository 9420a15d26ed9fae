/*
 * Carries a message's content and type as two plain strings, both null until set; the no-argument
 * constructor does nothing else.
 */
package com.evvivex.tv.entity.response;

public class ChatMessageText {
    private String content;
    private String type;

    public ChatMessageText() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
