/*
 * Marks a fragment method that MPermission calls with no arguments when a request with the same
 * code ends in a denial that no never-ask-again handler took; runtime retention lets the
 * reflective lookup see it.
 */
package com.brisavel.edu.app.im.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记权限请求结果的回调方法，value 为请求码
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionDenied {
    int value();
}
