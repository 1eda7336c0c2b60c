package com.selrivio.tictactoe;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): starts the app from its manifest
 * launcher as Android would, lets it move on by itself for a few seconds, then prints the activity
 * on top with its visible texts and writes its screenshot to target/start.png, drawn in native
 * graphics mode (the legacy mode draws only the background).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity top = new AppHost().start(5);
        System.out.println("Activity on top: " + top.getClass().getName());
        System.out.println("Visible texts: " + AppHost.visibleTexts(top));
        File shot = new File("target/start.png");
        AppHost.screenshot(top, shot);
        System.out.println("Screenshot: " + shot.getAbsolutePath());
    }
}
