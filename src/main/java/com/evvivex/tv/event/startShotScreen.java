/*
 * Empty class with no fields, methods or superclass other than Object.
 */
package com.evvivex.tv.event;

public class startShotScreen {
}
