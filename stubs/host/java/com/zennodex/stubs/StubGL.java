// Stand-in for the device's GL (OpenGL ES 1.x driver), used by the tests and the start command.
// Every call does nothing, except glGen* which hands out distinct, consecutive, non-zero names;
// calls that answer something answer 0, false or "".
package com.zennodex.stubs;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL11;

public final class StubGL {

    private StubGL() {
    }

    /** A new GL, as of a new context: its names start again at 1. */
    public static GL11 create() {
        final int[] next = {1};
        return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[]{GL11.class}, (proxy, m, a) -> {
            String name = m.getName();
            if (name.startsWith("glGen")) {
                int n = (Integer) a[0];
                for (int i = 0; i < n; i++) {
                    if (a[1] instanceof int[]) ((int[]) a[1])[(Integer) a[2] + i] = next[0]++;
                    else ((IntBuffer) a[1]).put(((IntBuffer) a[1]).position() + i, next[0]++);
                }
                return null;
            }
            if (name.equals("equals")) return proxy == a[0];
            if (name.equals("hashCode")) return System.identityHashCode(proxy);
            if (name.equals("toString")) return "StubGL";
            Class<?> r = m.getReturnType();
            if (r == String.class) return "";
            return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        });
    }
}
