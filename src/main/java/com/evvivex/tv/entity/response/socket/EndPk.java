/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package com.evvivex.tv.entity.response.socket;

public class EndPk {
}
