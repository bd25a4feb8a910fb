/*
 * Lists each .json file in the internal level folder as a button named after the file. Behind each
 * outline it draws a bar filled to the pack's passed fraction from Storage. A tap hands that
 * button to the fader with a new LevelSelectScreen for the same name, so the file name is also the
 * pack's key in storage.
 */
package com.norvovio.Netrix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import java.util.LinkedList;
import java.util.List;

/**
 * Handles logic behind pack select screen: one button a level pack, filled as far as it is passed.
 */
public class PackSelectScreen extends ScreenAdapter {
    final Netrix game;

    OrthographicCamera camera;

    // List and variables for buttons.
    List<Button> buttons = new LinkedList<Button>();
    /**
     * Top third of the screen.
     */
    Button title;

    public PackSelectScreen(final Netrix gam) {
        this.game = gam;

        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();
        // Camera setup.
        camera = new OrthographicCamera();
        camera.setToOrtho(true, screenWidth, screenHeight);

        // Init Title button (Game name)
        title = new Button(0, 0, 0, screenWidth, screenHeight / 3,
                "Netrix", game.titleFont);

        // One button a pack file, in the rows of the main menu's buttons.
        float y = screenHeight * 0.4f;
        for (FileHandle pack : Gdx.files.internal("level").list(".json")) {
            // The id is the list size before adding, so ids run 0, 1, 2 in list order.
            buttons.add(new Button(buttons.size(), screenWidth * 0.33f, y,
                    screenWidth * 0.34f, screenHeight * 0.1f, pack.nameWithoutExtension(),
                    game.menuFont));
            // Rows are 0.1 high, 0.15 apart, from 0.4 down; on 800 px the first three span
            // 320–400, 440–520 and 560–640.
            y += screenHeight * 0.15f;
        }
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

        // Render borders and buttons.
        game.renderer.begin();
        for (Button item : buttons) {
            // The fill is drawn before the outline so the outline stays on top; a pack whose total
            // was never stored shows empty.
            item.drawProgress(game.renderer, game.storage.getProgress(item.caption));
            item.draw(game.renderer);
        }
        game.renderer.end();

        // Render text.
        game.batch.begin();
        title.draw(game.batch);
        for (Button item : buttons) {
            item.draw(game.batch);
        }
        game.batch.end();

        // Handle touch
        if (Gdx.input.justTouched()) {
            // Getting coordinates from touch
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            // The rows do not overlap, so at most one button matches a touch.
            for (Button item : buttons) {
                if (item.checkPress(touchPos)) {
                    game.fader.enable(item, this, new LevelSelectScreen(game, item.caption));
                }
            }
        }
        game.fader.render(camera);
    }
}
