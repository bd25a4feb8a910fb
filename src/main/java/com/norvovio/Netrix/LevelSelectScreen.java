/*
 * Shows a grid of level buttons for one pack. The constructor reads the pack file
 * level/<caption>.json as an array of strings, one JSON string per level. It tells storage how
 * many levels the pack has and lays out one square button per level, each with an id and caption
 * equal to its index. Each frame draws every button's stored progress and border, then the title
 * and captions. A tap on a button hands a new GameScreen for that index, together with the whole
 * array, to the fader.
 */
package com.norvovio.Netrix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.LinkedList;
import java.util.List;

/**
 *  Handles logic behind level select screen
 */
public class LevelSelectScreen implements Screen {
    final Netrix game;

    OrthographicCamera camera;

    // List and variables for buttons.
    List<Button> buttons = new LinkedList<Button>();
    /**
     * Kept whole so GameScreen can build its level and its neighbours from the same array.
     */
    private final String[] jsonStrings;
    Button title;
    private String caption;
    public LevelSelectScreen(final Netrix gam, String caption) {
        this.game = gam;
        this.caption = caption;
        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();
        // Camera setup.
        camera = new OrthographicCamera();
        camera.setToOrtho(true, screenWidth, screenHeight);

        // Init Title button (Game name)
        title = new Button(0, 0, 0, screenWidth, screenHeight / 3, "Netrix",
                game.titleFont);
        FileHandle in = Gdx.files.internal("level/" + caption + ".json");
        String str = in.readString();
        JsonReader jsonReader = new JsonReader();
        JsonValue base = jsonReader.parse(str);
        // The file must hold a JSON array whose entries read as strings.
        jsonStrings = base.asStringArray();
        game.storage.setTotal(caption, jsonStrings.length);
        // The column count is the floor of the square root of the level count, so 10 levels give 3
        // columns and 4 rows, with one button in the last row; at least one level is needed, since
        // zero columns would make the integer division below throw.
        int columns = (int) Math.sqrt(jsonStrings.length);
        // screenWidth / columns is integer division done before the conversion to float: 1080 / 3
        // = 360, which gives a spacing of 54 and a button width of 252.
        float full = screenWidth / columns;
        float spacing = full * 0.15f;
        float x = spacing;
        float y = screenHeight * 0.3f;
        float width = full * 0.7f;
        for (int i = 0; i < jsonStrings.length; i++) {
            buttons.add(new Button(i, x, y, width,
                    width, Integer.toString(i), game.menuFont));
            // After each full row, x returns to the left margin and y moves down one cell;
            // otherwise x steps right by 2 * spacing + width, so on a 1080-wide screen the columns
            // start at 54, 414 and 774.
            if ((i + 1) % columns == 0) {
                x = spacing;
                y += 2 * spacing + width;
            } else {
                x += 2 * spacing + width;
            }
        }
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

        // Render borders and buttons.
        game.renderer.begin();
        for(Button item: buttons) {
            // Progress is drawn before the border, so the border stays visible over it.
            item.drawProgress(game.renderer, game.storage.getProgress(caption, item.id));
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
            camera.unproject(touchPos);
            for (Button item : buttons) {
                if (item.checkPress(touchPos)) {
                    // item.id is the level index, so the new screen opens that level of this pack.
                    game.fader.enable(item, this, new GameScreen(game,
                            caption, item.id, jsonStrings));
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
