/*
 * Keeps one fragment visible in a container. A fragment is added on its first request and is only
 * shown or hidden after that, so each keeps its views and state while hidden. The added list and
 * current are held in memory by this object, so one instance must serve each container.
 */
package com.example.zhang.zukelianmeng.Util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 在一个容器里切换Fragment：第一次add，之后hide/show，所以onHiddenChanged会被调用
 */
public class FragmentUtils {
    private FragmentManager fragmentManager;
    private List<Fragment> added = new ArrayList<>();
    private Fragment current;

    public FragmentUtils(Bundle savedInstanceState, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void hsfrgment(Fragment fragment, int id) {
        // Asking for the visible fragment again builds no transaction at all.
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment counts as added only if this same instance was passed before, since Fragment
        // equality is identity.
        if (added.contains(fragment)) {
            transaction.show(fragment);
        } else {
            transaction.add(id, fragment);
            added.add(fragment);
        }
        // Also called from a BroadcastReceiver, possibly after the state was saved.
        transaction.commitAllowingStateLoss();
        // The commit runs later on the main thread, but current is updated now, so the next call
        // already hides this fragment.
        current = fragment;
    }
}
