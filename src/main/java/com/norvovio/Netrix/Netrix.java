/*
 * Builds once the batch, shape renderer, fonts, preference storage and fader that every screen
 * reaches through this object, then opens the main menu.
 */
package com.norvovio.Netrix;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Holds what every screen draws with, and starts at the main menu.
 */
public class Netrix extends Game {
    public SpriteBatch batch;
    public ShapeRenderer renderer;
    public BitmapFont titleFont;
    public BitmapFont menuFont;
    public Storage storage;
    public Fader fader;

    @Override
    public void create() {
        batch = new SpriteBatch();
        renderer = new ShapeRenderer();
        // Screens call begin() without a shape type; each draw method sets the one it needs.
        renderer.setAutoShapeType(true);
        // Every camera is y-down, so the fonts are flipped; libGDX's own font is scaled to the
        // screen's width.
        titleFont = new BitmapFont(true);
        // On a 480 px wide screen the title font is scaled by 4 and the menu font by 1.5.
        titleFont.getData().setScale(Gdx.graphics.getWidth() / 120f);
        menuFont = new BitmapFont(true);
        menuFont.getData().setScale(Gdx.graphics.getWidth() / 320f);
        storage = new Storage();
        fader = new Fader(this);
        // Screens read the fonts in their constructors, as HelpScreen does, so the first screen is
        // made only after them.
        setScreen(new MainMenuScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
        renderer.dispose();
        titleFont.dispose();
        menuFont.dispose();
    }
}
