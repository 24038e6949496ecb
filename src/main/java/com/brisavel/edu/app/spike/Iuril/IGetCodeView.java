/*
 * Callback contract through which a view receives a countdown message and a boolean flag.
 */
package com.brisavel.edu.app.spike.Iuril;

public interface IGetCodeView {
    void setCountDown(String msg, boolean flag);
}
