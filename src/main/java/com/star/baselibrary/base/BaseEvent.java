package com.star.baselibrary.base;

/**
 * Common base of the EventBus events; subscribers take a BaseEvent and tell the events apart with
 * instanceof.
 */
public class BaseEvent {
}
