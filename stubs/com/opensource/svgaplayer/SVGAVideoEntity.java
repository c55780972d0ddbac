/** Stand-in for SVGAPlayer's SVGAVideoEntity (not served by any registry here): a parsed animation; this stand-in keeps only where it came from. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
