package com.example.zhang.zukelianmeng;

import com.example.zhang.zukelianmeng.Activity.AdvertisementActivity;
import com.example.zhang.zukelianmeng.Activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tap on the advertisement skips its countdown (the whole start runs in StartExample). */
public class StartTest extends AppTest {

    @Test
    public void tapSkipsTheAdvertisement() {
        AdvertisementActivity ad = launch(AdvertisementActivity.class, null);
        click(ad, R.id.Ll_advertisement);
        // The tap finishes the advertisement at once, without moving the clock.
        assertTrue(ad.isFinishing());
        next(ad, HomeActivity.class);
    }

    // back on the advertisement leaves the app: its countdown starts no home screen later
    @Test
    public void backStopsTheAdvertisementsCountdown() {
        ActivityController<AdvertisementActivity> ad = Robolectric.buildActivity(AdvertisementActivity.class).setup();
        // Back is followed by the lifecycle Android runs as the activity leaves. Then 6 s of clock
        // let any pending countdown fire.
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(ad.get()).getNextStartedActivity());
    }
}
