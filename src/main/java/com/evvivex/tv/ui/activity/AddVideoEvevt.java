package com.evvivex.tv.ui.activity;

import com.star.baselibrary.base.BaseEvent;

/**
 * Posted by MyUpLoadVideoActivity when the local upload list changes; ProductionFragment reloads
 * the user's works from the first page when it sees it. It carries no data.
 */
public class AddVideoEvevt extends BaseEvent {
}
