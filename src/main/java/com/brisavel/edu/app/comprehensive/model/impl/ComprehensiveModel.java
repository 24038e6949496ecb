/*
 * Reuses RhythmModel unchanged; the presenter calls loadRhythms with the "COMPREHENSIVE" category,
 * and results reach the listener given here.
 */
package com.brisavel.edu.app.comprehensive.model.impl;

import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.comprehensive.model.IComprehensiveModel;
import com.brisavel.edu.app.rhythm.model.impl.RhythmModel;

public class ComprehensiveModel extends RhythmModel implements IComprehensiveModel {
    public ComprehensiveModel(IModel.OnModelCallbackListener callbackListener) {
        super(callbackListener);
    }
}
