// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (com.scwang.smartrefresh.layout.api), which
// no registry serves.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
