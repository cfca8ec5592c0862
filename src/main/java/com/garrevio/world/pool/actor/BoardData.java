/*
 * Describes a table as pocket points and cushion segments of two points each, either computed for
 * the default table or read from an XML board file. The filepath names the board layout that
 * BoardBuilder draws. EntityCreater2 turns the holes and edges into entities.
 */
package com.garrevio.world.pool.actor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.garrevio.world.pool.Config;

public class BoardData {
    public String filepath;
    public final Array<Vector2> holes = new Array<>();
    public final Array<Vector2[]> edges = new Array<>();

    /**
     * One default table, built when the class loads; every caller shares its arrays and vectors.
     */
    public static BoardData defaultBoardData = new BoardData();

    // Standard table: the play area centred in the table, pockets at its corners and at the middle
    // of the long sides, cushions between them leaving a gap at each pocket.
    private BoardData() {
        filepath = "board_1";
        float x1 = (Config.TABLE_WIDTH - Config.TABLE_WIDTH3) / 2, x2 = x1 + Config.TABLE_WIDTH3;
        float y1 = (Config.TABLE_HEIGHT - Config.TABLE_HEIGHT3) / 2, y2 = y1 + Config.TABLE_HEIGHT3;
        // c is the gap left beside a corner pocket (one diameter) and m the half-gap at a middle
        // pocket (1.5 radii). With BALL_RADIUS 10, each long cushion runs from x1+20 to xm−15 and
        // from xm+15 to x2−20.
        float xm = Config.TABLE_WIDTH / 2, c = 2 * Config.BALL_RADIUS, m = 1.5f * Config.BALL_RADIUS;
        for (float y : new float[]{y1, y2}) {
            holes.add(new Vector2(x1, y), new Vector2(xm, y), new Vector2(x2, y));
            edges.add(new Vector2[]{new Vector2(x1 + c, y), new Vector2(xm - m, y)});
            edges.add(new Vector2[]{new Vector2(xm + m, y), new Vector2(x2 - c, y)});
        }
        for (float x : new float[]{x1, x2}) {
            edges.add(new Vector2[]{new Vector2(x, y1 + c), new Vector2(x, y2 - c)});
        }
    }

    // <board><hole x="" y=""/>...<edge x1="" y1="" x2="" y2=""/>...</board>
    public BoardData(FileHandle file) {
        // board_2.xml gives "board_2", which BoardBuilder.createGroup2 splits on "_" to get the
        // board number; a hole or edge without one of its attributes makes getFloat throw.
        filepath = file.nameWithoutExtension();
        XmlReader.Element root = new XmlReader().parse(file);
        for (XmlReader.Element h : root.getChildrenByName("hole")) {
            holes.add(new Vector2(h.getFloat("x"), h.getFloat("y")));
        }
        for (XmlReader.Element e : root.getChildrenByName("edge")) {
            edges.add(new Vector2[]{new Vector2(e.getFloat("x1"), e.getFloat("y1")), new Vector2(e.getFloat("x2"), e.getFloat("y2"))});
        }
    }
}
