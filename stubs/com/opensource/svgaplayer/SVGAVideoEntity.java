// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served: a decoded SVGA movie: only its frame rate and
// frame count (this stand-in draws no SVGA frames).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final int fps;
    final int frames;

    SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }
}
