package com.evvivex.videoupload.event;

/**
 * The upload queue changed; the upload screen reloads it.
 */
public class MyLoadUIChangedEvent {
}
