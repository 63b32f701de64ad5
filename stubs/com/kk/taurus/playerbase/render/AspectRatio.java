/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.render.AspectRatio (library not served),
 * kept beside the view that uses it.
 */
package com.kk.taurus.playerbase.render;

public enum AspectRatio {
    AspectRatio_16_9, AspectRatio_4_3, AspectRatio_MATCH_PARENT, AspectRatio_FILL_PARENT, AspectRatio_ORIGIN
}
