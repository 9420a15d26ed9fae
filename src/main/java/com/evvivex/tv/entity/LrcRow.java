/*
 * One lyric line: its text and the time it starts at.
 */
package com.evvivex.tv.entity;

public class LrcRow {
    public String content;
    public long startTime;
}
