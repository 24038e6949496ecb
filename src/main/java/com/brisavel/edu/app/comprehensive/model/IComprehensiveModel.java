/*
 * Marker type for the comprehensive model; every operation comes from IRhythmModel.
 */
package com.brisavel.edu.app.comprehensive.model;

import com.brisavel.edu.app.rhythm.model.IRhythmModel;

public interface IComprehensiveModel extends IRhythmModel {
}
