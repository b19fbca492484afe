/*
 * Runs the app's start-up path under Robolectric and prints each screen's visible texts. It goes
 * from the splash, through the optional guide, to the home screen once its data has loaded.
 */
package com.quanoto.app.home;

import android.app.Activity;
import android.content.Intent;

import com.quanoto.app.home.index.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quanoto.app.home.TestSupport.*;

/**
 * The README's start command: launches the app as Android does and prints what each screen shows,
 * from the splash to the home tab with its data.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in at " + backend().url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = start(SplashScreenActivity.class, launch);
        print(screen);
        // Moves the main looper's clock 3.3 s, so work the splash posted with a delay up to that
        // long has run before next reads the started screen.
        passTime(3300);
        screen = next(screen);
        print(screen);
        if (screen.getClass().getSimpleName().equals("GuideActivity")) {
            tap(screen, "跳过");
            screen = next(screen);
        }
        final Activity home = screen;
        // More than eight texts is taken to mean the home screen's data has arrived. home is final
        // so the lambda can capture it.
        waitFor(() -> texts(home).size() > 8);
        passTime(500);
        print(home);
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String t : texts(screen)) {
            System.out.println("   " + t);
        }
    }
}
