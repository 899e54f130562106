/*
 * Chains activities by hand. Robolectric records started intents without launching them, so the
 * test builds each one from its intent and polls again. When a polling window ends empty, the last
 * activity's window is drawn to a bitmap.
 */
package com.ixvatro.xzauto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixvatro.xzauto.comment.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the launcher against the stand-in server until it settles, prints each
 * activity it reaches and writes the last screen to target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("activity: " + activity.getClass().getName());
        while (true) {
            Intent next = null;
            // Up to 150 rounds of 100 ms looper time give each screen 15 s of simulated time. The
            // 20 ms real sleep per round, about 3 s in all, lets background requests return and
            // post their results.
            for (int i = 0; i < 150 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // No activity started in the whole window, so the last one built is the settled
            // screen.
            if (next == null) {
                break;
            }
            // The intent is passed on so the new activity sees its extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("activity: " + activity.getClass().getName());
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/app-start.png");
    }
}
