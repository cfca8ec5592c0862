// Stand-in for the maker's batch (not part of libGDX): a PolygonSpriteBatch, since spine draws
// polygons.
package com.badlogic.gdx.graphics.g2d;

public class CpuPolygonSpriteBatch extends PolygonSpriteBatch {
}
