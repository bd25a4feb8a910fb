/*
 * A touch target that draws in two passes: the outline and the progress fill go through a
 * ShapeRenderer, and the caption goes through a SpriteBatch. checkPress tests a point in the same
 * y-down coordinates the screens' cameras use. Position, width, caption and toggle can be changed
 * after construction.
 */
package com.norvovio.Netrix;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

/**
 * A rectangle with a caption, drawn as an outline and pressed by a touch inside it.
 */
public class Button {
    public final int id;
    public float width;
    public String caption;
    // Shown in orange while on, as the lock button does in locking mode.
    public boolean toggle;
    private float x;
    private final float y, height;
    private final BitmapFont font;
    /**
     * Package-private so the tests can read it; white until setColor replaces it.
     */
    Color color = Color.WHITE;

    public Button(int id, float x, float y, float width, float height, String caption,
                  BitmapFont font) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.caption = caption;
        this.font = font;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public boolean checkPress(Vector3 touch) {
        // Edges are inclusive, so a touch exactly on the border counts as a press.
        return touch.x >= x && touch.x <= x + width && touch.y >= y && touch.y <= y + height;
    }

    public void draw(ShapeRenderer renderer) {
        // set() switches the type inside an open begin(); this needs the renderer's auto shape
        // type, which Netrix turns on.
        renderer.set(ShapeType.Line);
        renderer.setColor(toggle ? Color.ORANGE : color);
        renderer.rect(x, y, width, height);
    }

    public void draw(SpriteBatch batch) {
        // Each line is centred across the width, and the whole caption down the height.
        GlyphLayout layout = new GlyphLayout(font, caption, Color.WHITE, width, Align.center, false);
        // With y down, y is the caption's top; for example a 20 px high caption in an 80 px button
        // starts 30 px down.
        font.draw(batch, layout, x, y + (height - layout.height) / 2);
    }

    /** Fills the given part of the button, from 0 to 1, from its left side. */
    public void drawProgress(ShapeRenderer renderer, float progress) {
        renderer.set(ShapeType.Filled);
        renderer.setColor(Color.FOREST);
        // For example, progress 0.25 on a 160 px wide button fills 40 px.
        renderer.rect(x, y, width * progress, height);
    }
}
