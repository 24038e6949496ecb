/*
 * Model contract for fetching one page of the current user's payment records.
 */
package com.brisavel.edu.app.pay.model;

import com.brisavel.edu.app.base.IModel;

public interface IPayRecordModel extends IModel {
    void payRecord(int page);
}
