/*
 * Contract for loading one page of test papers by page, size and type.
 */
package com.brisavel.edu.app.rhythm.model;

import com.brisavel.edu.app.base.IModel;

public interface IRhythmModel extends IModel {
    void loadRhythms(int page, int rows, String testPaperType);
}
