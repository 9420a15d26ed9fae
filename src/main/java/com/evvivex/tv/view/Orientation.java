/*
 * Names five orientation values; the enum holds no data or behaviour.
 */
package com.evvivex.tv.view;

public enum Orientation {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    INNER_TO_OUTER,
    LEFT_TO_RIGHT_FORME_NONE,
    RIGHT_TO_LEFT_FROM_NONE
}
