/*
 * Holds a user's bank cards together with minDrawcashMoney as a String. Each card is a nested
 * BankCards with ids, kid, holder name, creation time, bank, default flag and card number.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLBankCardData implements Serializable {
    @Expose
    public List<BankCards> bankCards;
    @Expose
    public String minDrawcashMoney;
    public class BankCards implements Serializable{
        @Expose
        public String id;
        @Expose
        public String kid;
        @Expose
        public String userName;
        @Expose
        public String createTime;
        @Expose
        public String bankName;
        @Expose
        public String userId;
        @Expose
        public String isDefault;
        @Expose
        public String bankCard;

    }
}
