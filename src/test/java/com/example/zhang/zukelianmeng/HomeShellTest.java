package com.example.zhang.zukelianmeng;

import android.support.v4.app.Fragment;
import android.view.View;

import com.example.zhang.zukelianmeng.Activity.HomeActivity;
import com.example.zhang.zukelianmeng.Fragment.HomeAgentFragment;
import com.example.zhang.zukelianmeng.Fragment.HomeFragment;
import com.example.zhang.zukelianmeng.Fragment.HomeMainFragment;
import com.example.zhang.zukelianmeng.Fragment.InformationFragment;
import com.example.zhang.zukelianmeng.Fragment.MoveFragment;
import com.example.zhang.zukelianmeng.Fragment.MyFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home shell's tabs, the home by identity and its located city, and the unread badge. */
public class HomeShellTest extends AppTest {

    @Test
    public void tabsSwitchFragmentsAndBadgeShowsUnread() {
        // In the seeded state this user has one unread message, which the badge shows as "1".
        login("13800000001", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.Tv_num_home).getVisibility());
        assertEquals("1", text(home, R.id.Tv_num_home));

        click(home, R.id.Rbtn_move_home);
        assertTrue(shown(home) instanceof MoveFragment);
        click(home, R.id.Rbtn_my_home);
        assertTrue(shown(home) instanceof MyFragment);
        click(home, R.id.Rbtn_information_home);
        assertTrue(shown(home) instanceof InformationFragment);
        // Index 0 is the first fragment added, the home tab's. It is captured before switching
        // back to it.
        Fragment tenantHome = home.getSupportFragmentManager().getFragments().get(0);
        click(home, R.id.Rbtn_home_home);
        // shown again, not added again
        assertTrue(shown(home) == tenantHome);
        List<Fragment> all = home.getSupportFragmentManager().getFragments();
        // One fragment per tab, four in all: returning to a tab reuses its fragment instead of
        // adding one.
        assertEquals(4, all.size());
    }

    @Test
    public void homeFollowsTheIdentityAndKeepsTheLocatedCity() {
        login("13800000003", "123456");
        HomeActivity home = launch(HomeActivity.class, null);
        assertTrue(shown(home) instanceof HomeAgentFragment);
        click(home, R.id.Rbtn_move_home);
        click(home, R.id.Rbtn_home_home);
        // The located city survives a round trip through another tab.
        assertEquals("青岛市", text(home, R.id.Tv_address_homeMain));

        login("13800000002", "123456");
        home = launch(HomeActivity.class, null);
        assertTrue(shown(home) instanceof HomeMainFragment);
        // This user has no unread messages, so the badge is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.Tv_num_home).getVisibility());
    }
}
