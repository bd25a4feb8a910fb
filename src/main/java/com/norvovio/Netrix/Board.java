/*
 * Holds a level's tiles and the player's locks, turns or locks a tile on each tap, and after every
 * turn redoes a walk from the centre tile that marks the tiles joined to it and decides the win.
 * The constructor parses the level and runs check() once, so joined and win exist before the first
 * draw, and draw colours links from what the last walk left.
 */
package com.norvovio.Netrix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;

/**
 * The tiles of one level, spanning the screen's width from GameScreen.boardShift down.
 * A level is written as its rows separated by '/', one hex digit a tile: the sum of the sides it
 * links to, 1 up, 2 right, 4 down, 8 left. The source is the centre tile. For example "842/3f3/2d8".
 */
public class Board {
    // Row and column steps for the links 1, 2, 4 and 8.
    private static final int[] ROW_STEP = {-1, 0, 1, 0};
    private static final int[] COLUMN_STEP = {0, 1, 0, -1};

    public final int rows;
    private final int columns;
    public final float cellSize;
    public boolean clockwise;
    public boolean lockingMode;
    public boolean win;
    final int[][] tiles;
    final boolean[][] locked;
    // Tiles joined to the source, and whether every link met one back, found by check().
    private boolean[][] joined;
    private boolean matched;

    public Board(String level) {
        String[] lines = level.split("/");
        rows = lines.length;
        columns = lines[0].length();
        tiles = new int[rows][columns];
        locked = new boolean[rows][columns];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                tiles[r][c] = Character.digit(lines[r].charAt(c), 16);
            }
        }
        // Cells are square and the columns fill the screen's width; for example 480 px over 3
        // columns gives 160 px cells.
        cellSize = (float) Gdx.graphics.getWidth() / columns;
        check();
    }

    public boolean isWin() {
        return win;
    }

    /** Turns or, in locking mode, locks the tapped tile; false when the tap is off the board. */
    public boolean handleInput(Vector3 touch) {
        float top = GameScreen.boardShift;
        // Bounds are tested before the casts because a cast truncates toward zero, so a touch up
        // to one cell left of or above the board would otherwise map to column or row 0.
        if (touch.x < 0 || touch.y < top || touch.x >= columns * cellSize
                || touch.y >= top + rows * cellSize) {
            return false;
        }
        int r = (int) ((touch.y - top) / cellSize);
        int c = (int) (touch.x / cellSize);
        if (lockingMode) {
            // Locking changes no link, so check() is not rerun.
            locked[r][c] ^= true;
        } else if (!locked[r][c]) {
            int t = tiles[r][c];
            // A 4-bit rotation of the link bits: clockwise, 8 (left) wraps to 1 (up), since (16 |
            // 1) & 15 = 1; counter-clockwise, 8 gives (4 | 64) & 15 = 4 (down).
            tiles[r][c] = (clockwise ? t << 1 | t >> 3 : t >> 1 | t << 3) & 15;
            check();
        }
        return true;
    }

    /**
     * Marks the tiles joined to the source, and sets win when all are and no link points off the
     * board or at a tile without the link back.
     */
    private void check() {
        // A fresh array and a reset flag are needed because join() only ever sets them.
        joined = new boolean[rows][columns];
        matched = true;
        // Both must hold: "2c/01" matches every link yet reaches only 3 of its 4 tiles, so it is
        // not won.
        win = join(rows / 2, columns / 2) == rows * columns && matched;
    }

    /** Joins this tile and those its links lead on to; returns how many it joined. */
    private int join(int r, int c) {
        // Marked before its neighbours are visited, so a loop of links stops at an already joined
        // tile and each tile is counted once.
        joined[r][c] = true;
        int count = 1;
        for (int d = 0; d < 4; d++) {
            int nr = r + ROW_STEP[d], nc = c + COLUMN_STEP[d];
            if ((tiles[r][c] & 1 << d) == 0) {
                continue;
            } else if (nr < 0 || nr >= rows || nc < 0 || nc >= columns
                    || (tiles[nr][nc] & 1 << (d + 2) % 4) == 0) {
                matched = false;
            } else if (!joined[nr][nc]) {
                count += join(nr, nc);
            }
        }
        return count;
    }

    public void draw(ShapeRenderer renderer) {
        float top = GameScreen.boardShift;
        renderer.set(ShapeType.Filled);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                float x = c * cellSize, y = top + r * cellSize;
                boolean source = r == rows / 2 && c == columns / 2;
                renderer.setColor(source ? Color.NAVY : locked[r][c] ? Color.MAROON
                        : Color.DARK_GRAY);
                // Inset a pixel on each side, leaving a 2 px gap between cells.
                renderer.rect(x + 1, y + 1, cellSize - 2, cellSize - 2);
                renderer.setColor(joined[r][c] ? Color.GREEN : Color.LIGHT_GRAY);
                float half = cellSize / 2;
                for (int d = 0; d < 4; d++) {
                    if ((tiles[r][c] & 1 << d) != 0) {
                        // A bar from the cell's centre to the middle of that side, an eighth of a
                        // cell thick.
                        renderer.rectLine(x + half, y + half, x + half + COLUMN_STEP[d] * half,
                                y + half + ROW_STEP[d] * half, cellSize / 8);
                    }
                }
            }
        }
    }
}
