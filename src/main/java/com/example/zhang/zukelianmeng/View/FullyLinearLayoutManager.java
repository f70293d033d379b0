/*
 * Turns on auto-measure, so a RecyclerView with wrap_content height measures to fit all of its
 * rows, as it must inside a ScrollView.
 */
package com.example.zhang.zukelianmeng.View;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 测量全部行的LinearLayoutManager，用于放在ScrollView里面的列表
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
