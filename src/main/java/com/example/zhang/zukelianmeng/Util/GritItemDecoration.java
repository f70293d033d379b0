/*
 * Adds the same bottom spacing as SpaceItemDecoration under another name, with no behavior of its
 * own.
 */
package com.example.zhang.zukelianmeng.Util;

/**
 * 推荐列表的行间距，与SpaceItemDecoration相同
 */
public class GritItemDecoration extends SpaceItemDecoration {
    public GritItemDecoration(int space) {
        super(space);
    }
}
