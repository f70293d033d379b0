package com.example.zhang.zukelianmeng;

import com.example.zhang.zukelianmeng.Activity.HomeActivity;
import com.example.zhang.zukelianmeng.Fragment.HomeMainFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class HomeShellTest extends AppTest {

    @Test
    public void landlordSeesLandlordHome() {
        login("13800000002", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof HomeMainFragment);
    }
}
