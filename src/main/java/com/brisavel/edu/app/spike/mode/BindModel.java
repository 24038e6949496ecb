/*
 * Holds a response with a status, a message kept in the field massage, and an obj payload. That
 * payload carries an available balance and a list of student accounts. The nested string getters
 * return "" instead of null or empty. The top-level getters and the account-list getter return the
 * stored value as is.
 */
package com.brisavel.edu.app.spike.mode;

import android.text.TextUtils;

import java.util.List;

public class BindModel {

  private String status;
  private String massage;
  private ObjBean obj;

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getMassage() {
    return massage;
  }

  public void setMassage(String massage) {
    this.massage = massage;
  }

  public ObjBean getObj() {
    return obj;
  }

  public void setObj(ObjBean obj) {
    this.obj = obj;
  }

  public static class ObjBean {

    private String availableBalance;
    private List<StudentAccountDatasBean> studentAccountDatas;

    public String getAvailableBalance() {
      // TextUtils.isEmpty is true for both null and a zero-length string, so both come back as "".
      return TextUtils.isEmpty(availableBalance) ? "" : availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
      this.availableBalance = availableBalance;
    }

    public List<StudentAccountDatasBean> getStudentAccountDatas() {
      // The list is returned without wrapping, so it is null if it was never set.
      return studentAccountDatas;
    }

    public void setStudentAccountDatas(List<StudentAccountDatasBean> studentAccountDatas) {
      this.studentAccountDatas = studentAccountDatas;
    }

    public static class StudentAccountDatasBean {

      private String accountNum;
      private String accountType;


      public String getAccountNum() {
        return TextUtils.isEmpty(accountNum) ? "" : accountNum;
      }

      public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
      }

      public String getAccountType() {
        return TextUtils.isEmpty(accountType) ? "" : accountType;
      }

      public void setAccountType(String accountType) {
        this.accountType = accountType;
      }

    }
  }
}
