/*
 * Shows the title and three stacked buttons that lead to pack selection, to help, or out of the
 * application. Each frame draws the text, then the button borders, then checks a fresh tap against
 * every button. A hit colours the button green and either passes a new screen to the fader or
 * exits. The fader is rendered last, with this screen's camera.
 */
package com.norvovio.Netrix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import java.util.LinkedList;
import java.util.List;

/**
 * Handles logic behind main menu screen
 */
public class MainMenuScreen implements Screen {
    final Netrix game;

    OrthographicCamera camera;

    // List and variables for buttons.
    List<Button> buttons = new LinkedList<Button>();
    Button title;

    public MainMenuScreen(final Netrix gam) {
        this.game = gam;

        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();
        // Camera setup.
        camera = new OrthographicCamera();
        camera.setToOrtho(true, screenWidth , screenHeight);

        // Init Title button (Game name)
        title = new Button(0, 0, 0, screenWidth, screenHeight / 3,
                "Netrix", game.titleFont);

        // Init three (3) menu buttons.
        buttons.add(new Button(0, screenWidth * 0.33f, screenHeight * 0.4f,
                screenWidth * 0.34f, screenHeight * 0.1f, "play", game.menuFont));
        // All three buttons share x = 33% and a width of 34% of the screen, so each spans 33% to
        // 67% and is centred; their tops step down by 15% of the height, from 40% to 70%.
        buttons.add(new Button(1, screenWidth * 0.33f, screenHeight * 0.55f,
                screenWidth * 0.34f, screenHeight * 0.1f, "help", game.menuFont));
        buttons.add(new Button(2, screenWidth * 0.33f, screenHeight * 0.7f,
                screenWidth * 0.34f, screenHeight * 0.1f, "exit", game.menuFont));

    }


    @Override
    public void show() {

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
        // Text is drawn before the borders here, the reverse of the other screens, so the borders
        // lie over the captions.
        title.draw(game.batch);
        for(Button item: buttons) {
            item.draw(game.batch);
        }
        game.batch.end();

        // Render borders.
        game.renderer.begin();
        for(Button item: buttons) {
            item.draw(game.renderer);
        }
        game.renderer.end();

        // Handle touch
        if (Gdx.input.justTouched()) {
            // Getting coordinates from touch
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Unprojecting into the y-down camera space puts the touch in the same coordinates as
            // the button layout.
            camera.unproject(touchPos);

            for(Button item: buttons) {
                if (item.checkPress(touchPos)) {
                    // Marks the pressed button green before its action runs.
                    item.setColor(Color.GREEN);
                    switch(item.id) {
                        case 0:
                            game.fader.enable(item, this,
                                    new PackSelectScreen(game));
                            break;
                        case 1:
                            game.fader.enable(item, this,
                                    new HelpScreen(game));
                            break;
                        case 2:
                            Gdx.app.exit();
                            break;
                    }
                    dispose();

                }
            }
            dispose();
        }
        game.fader.render(camera);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
    
    
}
