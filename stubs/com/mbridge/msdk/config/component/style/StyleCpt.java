// Stand-in for the Mintegral SDK's style component (not served): g applies the style it holds.
package com.mbridge.msdk.config.component.style;

public class StyleCpt {
    public Runnable apply;

    public static void g(StyleCpt style) {
        if (style.apply != null) style.apply.run();
    }
}
