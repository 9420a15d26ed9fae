/*
 * An empty class with no fields or methods of its own.
 */
package com.evvivex.tv.entity.response.bean;

public class AckLive {
}
