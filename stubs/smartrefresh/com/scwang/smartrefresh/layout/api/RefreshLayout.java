// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout, not served on Maven Central): written from this app's call sites.
package com.scwang.smartrefresh.layout.api;

/** The layout handed to a refresh listener. */
public interface RefreshLayout {
}
