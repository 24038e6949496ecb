/*
 * Declares one paged load of exam results for a test paper.
 */
package com.brisavel.edu.app.test.model;

import com.brisavel.edu.app.base.IModel;

public interface IExamResultModel extends IModel {

    void loadResults(int page, int pageSize, String testPaperId);
}
