// Stand-in for the phone's screen, GL thread and touch panel: it launches AndroidLauncher under
// Robolectric, draws frames on the test thread and turns taps into touch events. Tests share it;
// run as the start command it plays the taps given in -Dtaps="x,y x,y" and prints each screen.
package com.norvovio.Netrix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.norvovio.Netrix.android.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Device {
    final AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    final AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
    /**
     * Unlike a real GL10, which answers glGetString by its name argument, this returns "OpenGL ES
     * 2.0" for every name and null from every other call.
     */
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public Device() {
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, 480, 800);
        frames(1);
    }

    Netrix game() {
        return (Netrix) activity.getApplicationListener();
    }

    Object screen() {
        return game().getScreen();
    }

    /** Draws n frames about 16 ms apart, the time a fade takes being real time. */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            graphics.onDrawFrame(gl);
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(16_000_000);
        }
    }

    /** Touches the screen at x, y (pixels from the top left) and lets go, a frame each. */
    void press(float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long t = SystemClock.uptimeMillis();
            graphics.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            frames(1);
        }
    }

    /** Presses, then draws frames for about a second, so that a fade runs its course. */
    void tap(float x, float y) {
        press(x, y);
        frames(60);
    }

    String shown() {
        return activity.isFinishing() ? "finished" : screen().getClass().getSimpleName();
    }

    @Test
    public void start() {
        System.out.println("Screen: " + shown());
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) continue;
            String[] xy = tap.split(",");
            tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            System.out.println("Tap " + tap + " -> " + shown());
        }
    }
}
