/*
 * Keeps, in the preferences named "Netrix", each pack's level count under "<pack>.total" and one
 * flag "<pack>.<level>" for each passed level.
 */
package com.norvovio.Netrix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Keeps the passed levels and the size of each pack in the app's preferences.
 */
public class Storage {
    private final Preferences prefs = Gdx.app.getPreferences("Netrix");

    public void setTotal(String pack, int total) {
        prefs.putInteger(pack + ".total", total);
        // Flushing on every write persists the value at once; a second launch in the tests reads
        // it back.
        prefs.flush();
    }

    public void levelPassed(String pack, int level) {
        prefs.putBoolean(pack + "." + level, true);
        prefs.flush();
    }

    /** 1 for a passed level, 0 else. */
    public float getProgress(String pack, int level) {
        return prefs.getBoolean(pack + "." + level) ? 1 : 0;
    }

    /** The part of the pack that is passed, 0 before its level select screen was ever opened. */
    public float getProgress(String pack) {
        int total = prefs.getInteger(pack + ".total");
        float passed = 0;
        for (int i = 0; i < total; i++) {
            passed += getProgress(pack, i);
        }
        // For example, 1 passed of 4 gives 0.25; a total of 0 returns 0 instead of dividing by
        // zero.
        return total == 0 ? 0 : passed / total;
    }
}
