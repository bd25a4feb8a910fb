/*
 * Runs one level of a puzzle pack: the constructor builds a Board from the chosen level's JSON
 * string and lays out a title, a rotation toggle, a lock toggle and, where a neighbouring level
 * exists, back and forward buttons. Each frame draws shapes, then text, then turns a fresh tap
 * into camera coordinates and offers it to the board first, passing it to the buttons only if the
 * board declines it. Moving between levels builds a new GameScreen on the same pack and level
 * array and hands it to the shared fader. After each frame a win check records the level as passed
 * in storage.
 */
package com.norvovio.Netrix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import java.util.LinkedList;
import java.util.List;

/**
 * Handles the logic behind game screen.
 */
public class GameScreen implements Screen {
    final Netrix game;

    OrthographicCamera camera;

    Board board;
    // List and variables for buttons.
    List<Button> buttons = new LinkedList<Button>();
    private final Button title;
    private String levelPack;
    private int level;
    /**
     * Every level of the pack as one JSON string; level indexes it, and the whole array is passed
     * on to neighbouring screens.
     */
    private String [] jsonStrings;

    /**
     * Height of the strip above the board, a fifth of the screen height; it is static, so all
     * GameScreen instances share it and each constructor reassigns it.
     */
    static int boardShift;

    public GameScreen(final Netrix gam, String levelPack, int level,
                      String [] jsonStrings) {
        this.game = gam;
        this.levelPack = levelPack;
        this.level = level;
        this.jsonStrings = jsonStrings;

        // Camera setup and shift.
        this.camera = new OrthographicCamera();
        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();
        // Passing true makes the y axis point down with the origin at the top left, so y grows
        // toward the bottom of the screen in the layout below.
        camera.setToOrtho(true, screenWidth , screenHeight);
        boardShift = Gdx.graphics.getHeight() / 5;
        // The level index must lie within jsonStrings, or the array access throws.
        board = new Board(jsonStrings[level]);

        // Gap used around the buttons, 2% of the width; on a 1080 by 1920 screen it is 21.6, and
        // boardShift is 384.
        float spacing = screenWidth * 0.02f;
        // Init Title button (Level number and pack name)
        title = new Button(0, 0, 0, screenWidth, boardShift,
                levelPack + ": Level " + level, game.menuFont);
        // Init up to four (4) game buttons
        /* Buttons are listed as follows:
         * Rotation direction button
         * Locking mode button
         * Previous level button
         * Next level button
         */
        buttons.add(new Button(0, spacing, boardShift + board.rows *
                board.cellSize + spacing, 0.2f * screenWidth, 0.1f
                * screenHeight, "<--\n-->",game.menuFont));

        // The lock button sits on the same row as the rotation button, just below the board at y =
        // boardShift + rows * cellSize + spacing; its x is set afterwards because it depends on
        // its own width.
        Button temp = new Button(1, 0,  boardShift + board.rows *
                board.cellSize + spacing, screenWidth * 0.30f, screenHeight * 0.08f,
                "lock",game.menuFont);
        // Right-aligns the button: on a 1080-wide screen its width is 324, so x = 1080 - 324 -
        // 21.6 = 734.4.
        temp.setX(screenWidth - temp.width - spacing);
        buttons.add(temp);
        // The back button exists only past the first level and the forward button only before the
        // last, so with 10 levels, level 0 shows just forward and level 9 just back.
        if (level > 0) {
            buttons.add(new Button(2, spacing, spacing, screenWidth * 0.1f,
                    screenWidth * 0.1f, "<", game.menuFont));
        }
        if (level < jsonStrings.length - 1) {
            temp = new Button(3, spacing, spacing, screenWidth * 0.1f,
                    screenWidth * 0.1f, ">", game.menuFont);
            temp.setX(screenWidth - temp.width - spacing);
            buttons.add(temp);
        }

        // Checks the freshly built board at once, so a level whose layout already counts as won is
        // recorded before any input.
        handleWin(board.isWin());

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
        // The sprite batch and the shape renderer both use this camera, so text, borders and touch
        // points share one coordinate space.
        game.batch.setProjectionMatrix(camera.combined);
        game.renderer.setProjectionMatrix(camera.combined);

        // Render borders and buttons.
        game.renderer.begin();
        // Shapes are drawn before text, so captions appear on top of the button borders.
        board.draw(game.renderer);
        for(Button item: buttons) {
            item.draw(game.renderer);
        }
        game.renderer.end();

        // Render text.
        game.batch.begin();

        title.draw(game.batch);
        for(Button item: buttons) {
            item.draw(game.batch);
        }
        game.batch.end();

        // Handle touch
        if (Gdx.input.justTouched()) {
            // Getting coordinates from touch
            Vector3 touchPos = new Vector3();
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Converts window pixels into the camera's y-down space, the space the board and
            // buttons were laid out in.
            camera.unproject(touchPos);
            // If the board handled the tap then ignore other input.
            if (!board.handleInput(touchPos)) {
                // Check buttons.
                for(Button item: buttons) {
                    // The loop has no break, so every button containing the point is acted on.
                    if (item.checkPress(touchPos)) {
                        switch (item.id) {
                            case 0:
                                // XOR with true flips the flag, and the caption arrows are swapped
                                // to show the new direction.
                                board.clockwise ^= true; // Toggle
                                if (board.clockwise) {
                                    item.caption = "-->\n<--";
                                } else {
                                    item.caption = "<--\n-->";
                                }
                                break;
                            case 1:
                                board.lockingMode ^= true; // Toggle
                                // toggle is flipped together with lockingMode, keeping the
                                // button's state in step with the board's mode.
                                item.toggle ^= true;
                                break;
                            case 2:
                                // The neighbouring level's screen is constructed now and handed to
                                // the fader along with the pressed button and this screen.
                                game.fader.enable(item, this,
                                        new GameScreen(game, levelPack,
                                                level - 1, jsonStrings));
                                break;
                            case 3:
                                game.fader.enable(item, this,
                                        new GameScreen(game, levelPack,
                                                level + 1, jsonStrings));
                                break;
                        }
                    }
                }
            }
        }
        handleWin(board.isWin());
        // The fader is rendered last, after drawing and input, with this screen's camera.
        game.fader.render(camera);
    }

    /**
     * Called from the constructor and after every frame; when the board reports a win, it stores
     * the pass for this pack and level and then sets board.win to false.
     */
    private void handleWin(boolean isWin) {
        if (isWin) {
            game.storage.levelPassed(levelPack, level);
            System.out.println("SAVED INNIT");
            board.win = false;
        }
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

    public String getLevelPack() {
        return levelPack;
    }
}
