package com.brisavel.edu.app.accuracy.model;

import com.brisavel.edu.app.rhythm.model.IRhythmModel;

/**
 * Description:精准速成
 */
public interface IAccuracyModel extends IRhythmModel {

}
