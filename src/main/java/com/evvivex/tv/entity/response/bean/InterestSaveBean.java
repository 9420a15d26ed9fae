/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.evvivex.tv.entity.response.bean;

public class InterestSaveBean {
}
