/*
 * Keeps one account's balance as a decimal string and posts deposits and withdrawals against it.
 * Each posting parses the amount and the balance with BigDecimal, then writes the new balance back
 * as a plain string and bumps accountingNo. It then returns a BigAccountingRecord holding the
 * signed amount, sequence number, balance after, summary and time. A null return means the posting
 * was refused and no field changed. The comparison helpers read the balance without changing it,
 * so the balance must hold a parsable decimal before any posting or comparison.
 */
package com.mimetia.dml.accounting.big;

import com.mimetia.dml.accounting.AccountingSummary;

import java.math.BigDecimal;

public class BigAccount {
     private String id;

     private String currency;

     private String subject;

     /**
      * Sequence number of the last posting: it starts at 0, so the first posting gets 1.
      */
     private long accountingNo;

     /**
      * Stored as text; toPlainString on each update keeps it free of exponent notation.
      */
     private String balance;

    /**
     * Leaves balance null, so it must be set before any posting or comparison.
     */
    public BigAccount(){ }

     public BigAccount(String id, String currency, String subject,String balance) {
        this.id = id;
        this.currency = currency;
        this.subject = subject;
        this.balance = balance;
    }


     public BigAccountingRecord deposit(String amount, AccountingSummary summary,long depositTime) {
         // Only a leading minus sign is checked, so "-0" is refused too. A non-decimal amount
         // makes the BigDecimal constructor throw before any field changes.
         if(amount.startsWith("-")) {
             return null;
         }
         BigDecimal amountDecimal = new BigDecimal(amount);
         BigDecimal balanceDecimal = new BigDecimal(balance);
         // Example: balance "10.5" plus amount "2" gives "12.5".
         balance = amountDecimal.add(balanceDecimal).toPlainString();
         // Bumped only after the balance has been updated, so refused postings leave no gaps in
         // the numbering.
         accountingNo = accountingNo + 1;

         BigAccountingRecord ar = new BigAccountingRecord();
         ar.setAccountId(id);
         // A deposit records the amount exactly as passed, unsigned.
         ar.setAccountingAmount(amount);
         ar.setAccountingNo(accountingNo);
         ar.setBalanceAfter(balance);
         ar.setSummary(summary);
         ar.setAccountingTime(depositTime);
         return ar;
    }

     public BigAccountingRecord withdraw(String amount, AccountingSummary summary,long withdrawTime) {
         // A negative amount is refused, as in deposit, so a withdrawal never credits the account.
         if(amount.startsWith("-")) {
             return null;
         }
         BigDecimal amountDecimal = new BigDecimal(amount);
         BigDecimal balanceDecimal = new BigDecimal(balance);
         // Only an amount above the balance is refused; "10" from "10" is allowed and leaves "0".
         if (amountDecimal.compareTo(balanceDecimal) == 1) {
             return null;
         }
         balance = balanceDecimal.subtract(amountDecimal).toPlainString();
         accountingNo = accountingNo + 1;
         BigAccountingRecord ar = new BigAccountingRecord();
         ar.setAccountId(id);
         // Negated so the record amount is signed: "3" is recorded as "-3", while the
         // balance-after shows the reduced balance.
         ar.setAccountingAmount(amountDecimal.multiply(new BigDecimal("-1")).toPlainString());
         ar.setAccountingNo(accountingNo);
         ar.setBalanceAfter(balance);
         ar.setSummary(summary);
         ar.setAccountingTime(withdrawTime);
         return ar;
    }

     /**
      * Same as withdraw without the balance check, so "5" minus "8" leaves balance "-3"; a negative
      * amount is still refused.
      */
     public BigAccountingRecord withdrawAnyway(String amount, AccountingSummary summary,long withdrawTime) {
         if(amount.startsWith("-")) {
             return null;
         }
         BigDecimal amountDecimal = new BigDecimal(amount);
         BigDecimal balanceDecimal = new BigDecimal(balance);
         balance = balanceDecimal.subtract(amountDecimal).toPlainString();
         accountingNo = accountingNo + 1;
         BigAccountingRecord ar = new BigAccountingRecord();
         ar.setAccountId(id);
         ar.setAccountingAmount(amountDecimal.multiply(new BigDecimal("-1")).toPlainString());
         ar.setAccountingNo(accountingNo);
         ar.setBalanceAfter(balance);
         ar.setSummary(summary);
         ar.setAccountingTime(withdrawTime);
         return ar;
    }

    /**
     * whether the balance is more than the given value
     */
     public boolean balanceMoreThan(String value) {
         BigDecimal valueDecimal = new BigDecimal(value);
         BigDecimal balanceDecimal = new BigDecimal(balance);
         // compareTo ignores scale, so "5.00" equals "5". With balance "5", value "3" gives true
         // and value "5" gives false.
         return valueDecimal.compareTo(balanceDecimal) == -1;
    }

    /**
     * whether the balance is more than or equal to the given value
     */
     public boolean balanceMoreThanOrEquals(String value) {
         BigDecimal valueDecimal = new BigDecimal(value);
         BigDecimal balanceDecimal = new BigDecimal(balance);
         // Equal counts here, so value "5" against balance "5" gives true.
         return valueDecimal.compareTo(balanceDecimal) <= 0;
    }

    /**
     * whether the balance is less than the given value
     */
     public boolean balanceLessThan(String value) {
         BigDecimal valueDecimal = new BigDecimal(value);
         BigDecimal balanceDecimal = new BigDecimal(balance);
         // With balance "5", value "7" gives true and value "5" gives false.
         return valueDecimal.compareTo(balanceDecimal) == 1;
    }

    /**
     * whether the balance is less than or equal to the given value
     */
     public boolean balanceLessThanOrEquals(String value) {
         BigDecimal valueDecimal = new BigDecimal(value);
         BigDecimal balanceDecimal = new BigDecimal(balance);
         // Equal counts here, so value "5" against balance "5" gives true.
         return valueDecimal.compareTo(balanceDecimal) >= 0;
    }





    public  String getId() {
        return id;
    }

    public  String getCurrency() {
        return currency;
    }

    public  String getSubject() {
        return subject;
    }

    public  long getAccountingNo() {
        return accountingNo;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Replaces the balance without producing a record or changing accountingNo; later postings
     * need it to parse as a decimal.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Sets the counter the next posting increments: 41 makes the next record number 42.
     */
    public void setAccountingNo(long accountingNo) {
        this.accountingNo = accountingNo;
    }
}
