package com.example.zhang.zukelianmeng;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.example.zhang.zukelianmeng.Activity.AdvertisementActivity;
import com.example.zhang.zukelianmeng.Activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as a phone does it: the launcher opens MainActivity, the user grants the location
 * permission, the splash and the advertisement's countdown run, and the home screen shows. Writes a
 * picture of each screen to target/screens and prints the home screen's texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() runs create, start and resume, so the permission request has been made by the
        // time it returns.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The permission dialog: the user grants it.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // The grant goes to the shadow application before the callback, so a permission check made
        // in the callback finds it granted.
        shadowOf(splash.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(asked[0].equals(Manifest.permission.ACCESS_FINE_LOCATION));

        // The splash's 1 s timer runs on its own thread and posts to the main thread.
        long end = System.currentTimeMillis() + 10000;
        // Real sleeps let the timer thread run, and idle() then runs what it posted. After 10 s of
        // wall time the loop stops rather than hang.
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        AdvertisementActivity ad = next(splash, AdvertisementActivity.class);
        ImageView image = ad.findViewById(R.id.Iv_advertisement);
        end = System.currentTimeMillis() + 10000;
        // This wait is bounded the same way and moves the paused clock 50 ms each round.
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            // Picasso hands decoded images over in batches, on the (paused) clock.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("the advertisement image", image.getDrawable());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300)); // Picasso's fade-in
        screen(ad, "advertisement");

        // Five seconds of clock let the advertisement's countdown run out and start the home
        // screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        HomeActivity home = next(ad, HomeActivity.class);
        for (int i = 0; i < 20; i++) { // the banner's images arrive through Picasso
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        settle();
        screen(home, "home");
        System.out.println("Home screen: " + texts(home.getWindow().getDecorView()));
    }

    /**
     * This draws the window at its laid-out size. createBitmap throws when the width or height is
     * 0, and NATIVE graphics mode gives real pixels.
     */
    private static void screen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + name + ": " + file.getAbsolutePath());
    }
}
