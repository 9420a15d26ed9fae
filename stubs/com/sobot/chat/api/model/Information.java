/*
 * Stand-in for Sobot's Information (the Sobot customer-service SDK is not served): who asks for the
 * customer-service chat.
 */
package com.sobot.chat.api.model;

public class Information {
}
