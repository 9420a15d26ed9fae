package com.evvivex.videoupload.event;

/**
 * Upload items were added or deleted; the upload list redraws.
 */
public class AddDeleteVideoChangedEvent {
}
