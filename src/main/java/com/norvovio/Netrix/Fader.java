/*
 * Runs a screen change as a three-state fade driven by whichever screen is rendering. enable()
 * starts the darkening; each render() moves alpha by frame time and, at full black, sets the new
 * screen and disposes the old one. The new screen's render calls then lighten the fade back to
 * idle.
 */
package com.norvovio.Netrix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

/**
 * Fades the screen to black, shows the next screen and fades back in.
 */
public class Fader {
    // Seconds each way.
    private static final float TIME = 0.3f;
    private final Netrix game;
    private Button item;
    private Screen from, to;
    // 1 while darkening, -1 while lightening, 0 when idle.
    private int direction;
    private float alpha;

    public Fader(Netrix game) {
        this.game = game;
    }

    public void enable(Button item, Screen from, Screen to) {
        this.item = item;
        this.from = from;
        this.to = to;
        // alpha is not reset, so a fade starts from wherever the last one left it.
        direction = 1;
    }

    /** Draws the fade over the screen; the last call of every frame. */
    public void render(OrthographicCamera camera) {
        if (direction == 0) {
            return;
        }
        // At about 16 ms a frame, alpha moves 0.016 / 0.3 ≈ 0.053, so each way takes about 19
        // frames.
        alpha += direction * Gdx.graphics.getDeltaTime() / TIME;
        if (alpha >= 1) {
            alpha = 1;
            direction = -1;
            // Cleared so the pressed button is not drawn over the new screen.
            item = null;
            game.setScreen(to);
            from.dispose();
        } else if (alpha <= 0) {
            alpha = 0;
            direction = 0;
        }
        // Without blending the alpha would be ignored and the rectangle would be opaque black.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        game.renderer.setProjectionMatrix(camera.combined);
        game.renderer.begin(ShapeType.Filled);
        game.renderer.setColor(0, 0, 0, alpha);
        game.renderer.rect(0, 0, camera.viewportWidth, camera.viewportHeight);
        // The pressed button stays in sight while the screen darkens.
        if (item != null) {
            item.draw(game.renderer);
        }
        game.renderer.end();
        if (item != null) {
            game.batch.begin();
            item.draw(game.batch);
            game.batch.end();
        }
    }
}
