/*
 * Stand-in for AMap search's SuggestionCity (com.amap.api:search; the served search needs AMap's servers).
 * The stand-in search knows no other cities, so it suggests none.
 */
package com.amap.api.services.core;

public class SuggestionCity {

    private final String cityName;

    public SuggestionCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
