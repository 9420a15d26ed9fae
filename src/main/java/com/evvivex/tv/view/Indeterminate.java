/*
 * Declares a single method that sets an animation speed as a float.
 */
package com.evvivex.tv.view;

public interface Indeterminate {

    void setAnimationSpeed(float speed);
}
