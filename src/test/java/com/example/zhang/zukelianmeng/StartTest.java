package com.example.zhang.zukelianmeng;

import com.example.zhang.zukelianmeng.Activity.AdvertisementActivity;
import com.example.zhang.zukelianmeng.Activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** A tap on the advertisement skips its countdown (the whole start runs in StartExample). */
public class StartTest extends AppTest {

    @Test
    public void tapSkipsTheAdvertisement() {
        AdvertisementActivity ad = launch(AdvertisementActivity.class, null);
        click(ad, R.id.Ll_advertisement);
        assertTrue(ad.isFinishing());
        next(ad, HomeActivity.class);
    }
}
