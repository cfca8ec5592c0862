// Stand-in for the maker's shared library (com.qs): a loaded UI layout. Each node of the JSON
// layout has a name, a centre x/y, width, height and optionally image, color (hex), text,
// visible and children. A text leaf is a Label, an image leaf an Image, anything else a Group.
package com.qs.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

public class ManagerUIEditor {
    private final JsonValue root;
    private final ObjectMap<String, Texture> textures;
    private BitmapFont font;

    public ManagerUIEditor(JsonValue root, ObjectMap<String, Texture> textures) {
        this.root = root;
        this.textures = textures;
    }

    public Actor createGroup() {
        return create(root);
    }

    private Actor create(JsonValue node) {
        String image = node.getString("image", null);
        String text = node.getString("text", null);
        JsonValue children = node.get("children");
        Actor actor;
        if (text != null && image == null && children == null) {
            actor = label(text, node);
        } else if (image != null && text == null && children == null) {
            actor = new Image(textures.get(image));
        } else {
            Group group = new Group();
            group.setTouchable(Touchable.childrenOnly);
            if (image != null) {
                group.addActor(fill(new Image(textures.get(image)), node));
            }
            if (text != null) {
                group.addActor(fill(label(text, node), node));
            }
            for (JsonValue child = children == null ? null : children.child; child != null; child = child.next) {
                group.addActor(create(child));
            }
            actor = group;
        }
        actor.setName(node.getString("name", null));
        actor.setSize(node.getFloat("width", 0), node.getFloat("height", 0));
        actor.setPosition(node.getFloat("x", 0), node.getFloat("y", 0), Align.center);
        actor.setOrigin(Align.center);
        actor.setVisible(node.getBoolean("visible", true));
        if (node.has("color") && !(actor instanceof Label)) {
            actor.setColor(Color.valueOf(node.getString("color")));
        }
        if (!(actor instanceof Group)) {
            actor.setTouchable(Touchable.disabled);
        }
        return actor;
    }

    private Actor fill(Actor actor, JsonValue node) {
        actor.setSize(node.getFloat("width", 0), node.getFloat("height", 0));
        actor.setTouchable(Touchable.disabled);
        return actor;
    }

    private Label label(String text, JsonValue node) {
        if (font == null) {
            font = new BitmapFont();
        }
        Label label = new Label(text, new Label.LabelStyle(font, Color.valueOf(node.getString("color", "ffffff"))));
        label.setAlignment(Align.center);
        label.setFontScale(node.getFloat("scale", 1));
        return label;
    }
}
