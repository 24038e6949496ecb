/*
 * Declares the presenter contract that starts loading a page of rhythm entries.
 */
package com.brisavel.edu.app.rhythm.presenter;

import com.brisavel.edu.app.base.IPresenter;

public interface IRhythmPresenter extends IPresenter {

    void loadRhythms(String loadType);
}
