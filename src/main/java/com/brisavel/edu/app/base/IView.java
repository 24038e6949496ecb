/*
 * Declares the one callback that views share: a result code and message.
 */
package com.brisavel.edu.app.base;

public interface IView {
    void result(int code, String msg);
}
