/*
 * Plain mutable holder for a slider URL and a position, both kept as strings that default to empty
 * rather than null until set.
 */
package com.evvivex.tv.event;

public class VideoActivity {
    private String slider_url = "";
    private String position = "";

    public String getSlider_url() {
        return slider_url;
    }

    public void setSlider_url(String slider_url) {
        this.slider_url = slider_url;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
