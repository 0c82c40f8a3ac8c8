/*
 * Plain mutable holder with getters and setters and no checks; until set, the strings and summary
 * are null and the numbers zero.
 */
package com.mimetia.dml.accounting.big;

import com.mimetia.dml.accounting.AccountingSummary;

/**
 * One applied deposit or withdrawal of a BigAccount; amounts are decimal strings.
 */
public class BigAccountingRecord {
    private String accountId;

    /**
     * Kept as text like balanceAfter; nothing here parses or validates the format.
     */
    private String accountingAmount;

    /**
     * Stored and returned as given; this class assigns no numbering itself.
     */
    private long accountingNo;

    private String balanceAfter;

    /**
     * Held by reference; this class never copies or inspects it.
     */
    private AccountingSummary summary;

    private long accountingTime;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountingAmount() {
        return accountingAmount;
    }

    public void setAccountingAmount(String accountingAmount) {
        this.accountingAmount = accountingAmount;
    }

    public long getAccountingNo() {
        return accountingNo;
    }

    public void setAccountingNo(long accountingNo) {
        this.accountingNo = accountingNo;
    }

    public String getBalanceAfter() {
        return balanceAfter;
    }

    public void setBalanceAfter(String balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public AccountingSummary getSummary() {
        return summary;
    }

    public void setSummary(AccountingSummary summary) {
        this.summary = summary;
    }

    public long getAccountingTime() {
        return accountingTime;
    }

    public void setAccountingTime(long accountingTime) {
        this.accountingTime = accountingTime;
    }
}
