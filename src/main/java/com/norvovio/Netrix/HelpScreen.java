/*
 * Shows the title, the rules as plain caption text, and a back button. Each frame clears the
 * screen, draws the texts with the batch and the back outline with the shape renderer, then checks
 * for a new touch. A hit on back goes to the fader, which later sets a fresh MainMenuScreen and
 * disposes this one. The fader draws last so its black covers the frame.
 */
package com.norvovio.Netrix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * Handles logic behind help screen: how to play, and a button back to the main menu.
 */
public class HelpScreen extends ScreenAdapter {
    final Netrix game;

    OrthographicCamera camera;

    Button title;
    Button text;
    Button back;

    public HelpScreen(final Netrix gam) {
        this.game = gam;

        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();
        // Camera setup.
        camera = new OrthographicCamera();
        // y-down, so every rectangle here is measured from the top, as the touch is after
        // unproject.
        camera.setToOrtho(true, screenWidth, screenHeight);

        // Init Title button (Game name)
        title = new Button(0, 0, 0, screenWidth, screenHeight / 5, "Netrix", game.titleFont);
        // The text is a caption alone; only its lines are drawn.
        text = new Button(0, 0, screenHeight / 5f, screenWidth, screenHeight * 0.55f,
                "Turn the tiles until every tile\nis joined to the blue source\n"
                        + "and no link points at nothing.\n\nTap a tile to turn it.\n"
                        + "<-- --> sets the way it turns.\nlock: a tap locks a tile\n"
                        + "or frees it.\n< and >: the other levels.",
                game.menuFont);
        // Spans 0.33 to 0.67 of the width; on 480 x 800 that is about 158 to 322 across and 640 to
        // 720 down, which the test's tap at 240, 680 hits.
        back = new Button(0, screenWidth * 0.33f, screenHeight * 0.8f,
                screenWidth * 0.34f, screenHeight * 0.1f, "back", game.menuFont);
    }

    @Override
    public void render(float delta) {
        // Clear screen.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Update camera.
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.renderer.setProjectionMatrix(camera.combined);

        // Render text.
        game.batch.begin();
        title.draw(game.batch);
        text.draw(game.batch);
        back.draw(game.batch);
        game.batch.end();

        // Render borders.
        game.renderer.begin();
        // begin() without a shape type relies on the auto shape type set in Netrix.
        back.draw(game.renderer);
        game.renderer.end();

        // Handle touch
        if (Gdx.input.justTouched()) {
            // Getting coordinates from touch
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Turns window pixels into camera coordinates so they compare with the buttons'
            // rectangles.
            camera.unproject(touchPos);
            if (back.checkPress(touchPos)) {
                game.fader.enable(back, this, new MainMenuScreen(game));
            }
        }
        game.fader.render(camera);
    }
}
