/*
 * Marked deprecated and declares no members, so it has no behavior.
 */
package com.star.baselibrary.net.disposable;

@Deprecated
public class SubscriptionManager {
}
