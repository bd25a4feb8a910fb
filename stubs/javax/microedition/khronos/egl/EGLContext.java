// Stand-in for the phone's EGL (its GPU's display link): no GPU exists under Robolectric, so getEGL()
// answers every EGL10 call as if one were there, and the real libGDX backend can start.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

public abstract class EGLContext {
    private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                // Always reports one matching config, whatever the attributes asked for.
                if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
                Class<?> type = method.getReturnType();
                return type == boolean.class ? Boolean.TRUE : type == int.class ? Integer.valueOf(0) : null;
            });

    public static EGL getEGL() {
        return EGL;
    }

    public abstract javax.microedition.khronos.opengles.GL getGL();
}
