package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stands in for the platform's EGLContext, whose getEGL() hands out the device's EGL (native, which Robolectric
 * neither runs nor instruments in this package; this class comes first on the test class path). The EGL given here
 * has one display and one config; each context and surface asked for is a new handle; initializing, making current
 * and destroying succeed. The GL calls made in those contexts go to the GLES stand-in (engine.ShadowGLES20).
 */
public abstract class EGLContext {
    private static final EGLDisplay DISPLAY = new EGLDisplay() {};
    private static final EGLConfig CONFIG = new EGLConfig() {};

    private static final EGL EGL = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                    case "eglGetCurrentDisplay":
                        return DISPLAY;
                    case "eglChooseConfig":
                        if (args[2] != null && (int) args[3] > 0) ((EGLConfig[]) args[2])[0] = CONFIG;
                        ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglCreateContext":
                        return new EGLContext() {
                            @Override
                            public GL getGL() {
                                return null;
                            }
                        };
                    case "eglCreatePbufferSurface":
                    case "eglCreateWindowSurface":
                    case "eglCreatePixmapSurface":
                        return new EGLSurface() {};
                    case "eglGetError":
                        return EGL10.EGL_SUCCESS;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "EGL stand-in";
                    default:
                        if (method.getReturnType() == boolean.class) return true;
                        if (method.getReturnType() == int.class) return 0;
                        return null;
                }
            });

    public static EGL getEGL() {
        return EGL;
    }

    public abstract GL getGL();
}
