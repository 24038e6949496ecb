/*
 * Accuracy model that keeps RhythmModel's loading unchanged and passes the callback listener up so
 * results reach the presenter.
 */
package com.brisavel.edu.app.accuracy.model.impl;

import com.brisavel.edu.app.accuracy.model.IAccuracyModel;
import com.brisavel.edu.app.base.IModel;
import com.brisavel.edu.app.rhythm.model.impl.RhythmModel;

/**
 * Description:精准速成
 */
public class AccuracyModel extends RhythmModel implements IAccuracyModel {

    public AccuracyModel(IModel.OnModelCallbackListener onModelCallback) {
        super(onModelCallback);
    }
}
