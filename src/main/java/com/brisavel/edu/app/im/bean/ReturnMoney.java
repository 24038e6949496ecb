/*
 * Holds a response with a status, a message string and one balance object, read and written
 * through plain accessors with no fallback values. The balance object pairs purchase and balance
 * flags with a list of set-meal entries. Each entry carries an id, a selection flag and two
 * doubles.
 */
package com.brisavel.edu.app.im.bean;

import java.util.List;

public class ReturnMoney {

    private String status;
    private String massage;
    /**
     * Null until setObj runs; callers must check before reading the balance fields.
     */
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

        /**
         * Read through isIsBuy and written through setIsBuy; defaults to false.
         */
        private boolean isBuy;
        /**
         * A String here, while the entry class below stores a field of the same name as a double.
         */
        private String jyCurrency;
        private double jyCurrencyBalance;
        private boolean sufficientBalance;
        /**
         * Null until set; getSetMealDataList returns the stored list itself.
         */
        private List<SetMealDataListBean> setMealDataList;

        public boolean isIsBuy() {
            return isBuy;
        }

        public void setIsBuy(boolean isBuy) {
            this.isBuy = isBuy;
        }

        public String getJyCurrency() {
            return jyCurrency;
        }

        public void setJyCurrency(String jyCurrency) {
            this.jyCurrency = jyCurrency;
        }

        /**
         * Returns the raw double, which is 0.0 when never assigned.
         */
        public double getJyCurrencyBalance() {
            return jyCurrencyBalance;
        }

        public void setJyCurrencyBalance(double jyCurrencyBalance) {
            this.jyCurrencyBalance = jyCurrencyBalance;
        }

        public boolean isSufficientBalance() {
            return sufficientBalance;
        }

        public void setSufficientBalance(boolean sufficientBalance) {
            this.sufficientBalance = sufficientBalance;
        }

        public List<SetMealDataListBean> getSetMealDataList() {
            return setMealDataList;
        }

        public void setSetMealDataList(List<SetMealDataListBean> setMealDataList) {
            this.setMealDataList = setMealDataList;
        }

        public static class SetMealDataListBean {

            private String id;
            /**
             * Read by isSelector and written by setSelector; false until set.
             */
            private boolean isSelector;
            /**
             * Primitive doubles default to 0.0, so an unset amount reads as zero.
             */
            private double money;
            private double jyCurrency;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isSelector() {
                return isSelector;
            }

            public void setSelector(boolean selector) {
                isSelector = selector;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public double getJyCurrency() {
                return jyCurrency;
            }

            public void setJyCurrency(double jyCurrency) {
                this.jyCurrency = jyCurrency;
            }
        }
    }
}
