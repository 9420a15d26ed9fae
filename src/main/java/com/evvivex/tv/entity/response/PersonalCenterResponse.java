/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.evvivex.tv.entity.response;

public class PersonalCenterResponse {
}
