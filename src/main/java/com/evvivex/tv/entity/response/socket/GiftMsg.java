package com.evvivex.tv.entity.response.socket;

/** The same frame shape as ControlMsg: the user who acted and the text shown. */
public class GiftMsg extends ControlMsg {
}
