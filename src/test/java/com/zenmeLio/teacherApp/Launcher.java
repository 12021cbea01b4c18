package com.zenmeLio.teacherApp;

import android.app.Activity;

import org.junit.Test;

/** The app's start (mvn -q test -Dtest=Launcher): prints the screen that opens after the splash. */
public class Launcher extends AppTestBase {

    @Test
    public void start() {
        // Prints the server root and each visible text on the first screen after the splash. It
        // asserts nothing.
        Activity screen = launchApp();
        System.out.println("School server: " + server.root());
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
