/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.evvivex.tv.entity.response;

public class WitchdrawCashResponse {
}
