/*
 * Model contract: fetch one page of records for a given student id.
 */
package com.brisavel.edu.app.videoxc.service;

import com.brisavel.edu.app.base.IModel;

public interface VideoXcService extends IModel {

    void loadScores(int pageIndex, int pageSize, String studentId);

}
