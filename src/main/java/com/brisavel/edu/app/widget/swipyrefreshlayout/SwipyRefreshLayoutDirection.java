package com.brisavel.edu.app.widget.swipyrefreshlayout;

/**
 * Which edge a refresh gesture may start from: TOP (pull down), BOTTOM (pull up) or BOTH.
 */
public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
