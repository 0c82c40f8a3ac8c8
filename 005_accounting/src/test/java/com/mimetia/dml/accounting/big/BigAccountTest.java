/*
 * Tests BigAccount, an account whose amounts and balance are decimal strings. Deposits and
 * withdrawals each return a numbered record, or null when refused, and refused calls leave the
 * balance and the count untouched. withdrawAnyway may take the balance below zero, and the balance
 * comparisons are numeric rather than textual.
 */
package com.mimetia.dml.accounting.big;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.mimetia.dml.accounting.AccountingSummary;

class BigAccountTest {

    /**
     * An empty anonymous AccountingSummary that only has to be handed through, since records are
     * checked to hold this same instance.
     */
    private final AccountingSummary summary = new AccountingSummary() {};

    @Test
    void depositAndWithdrawRecordAmountsAndBalance() {
	BigAccount account = new BigAccount("acc1", "gold", "bag", "0");
	BigAccountingRecord dep = account.deposit("1E+3", summary, 10L);
	assertEquals("acc1", dep.getAccountId());
	assertEquals("1E+3", dep.getAccountingAmount());
	assertEquals(1, dep.getAccountingNo());
	// The amount stays as written ("1E+3"), but the balance after it is given in plain form: 0 +
	// 1000 = "1000".
	assertEquals("1000", dep.getBalanceAfter());
	assertSame(summary, dep.getSummary());
	assertEquals(10L, dep.getAccountingTime());

	BigAccountingRecord wd = account.withdraw("999.5", summary, 20L);
	assertEquals("-999.5", wd.getAccountingAmount());
	assertEquals(2, wd.getAccountingNo());
	// 1000 - 999.5 = 0.5; the withdrawn amount is recorded with a minus sign.
	assertEquals("0.5", wd.getBalanceAfter());
	assertEquals(20L, wd.getAccountingTime());
	assertEquals("0.5", account.getBalance());
    }

    @Test
    void refusedAccountingsLeaveTheAccountUnchanged() {
	BigAccount account = new BigAccount("acc1", "gold", "bag", "5");
	assertNull(account.deposit("-1", summary, 1L));
	// A negative zero is refused as well as a plain negative amount.
	assertNull(account.deposit("-0", summary, 1L));
	assertNull(account.withdraw("5.01", summary, 1L));
	assertNull(account.withdraw("-1", summary, 1L));
	assertNull(account.withdrawAnyway("-1", summary, 1L));
	assertEquals("5", account.getBalance());
	// Numbering counts only accepted accountings, so after five refusals it is still 0.
	assertEquals(0, account.getAccountingNo());
	// A withdrawal equal to the whole balance is accepted: 5 - 5 = "0".
	assertEquals("0", account.withdraw("5", summary, 1L).getBalanceAfter());
    }

    @Test
    void withdrawAnywayGoesBelowZero() {
	BigAccount account = new BigAccount("acc1", "gold", "bag", "5");
	BigAccountingRecord r = account.withdrawAnyway("8", summary, 3L);
	assertEquals("-8", r.getAccountingAmount());
	// 5 - 8 = -3, which plain withdraw would refuse.
	assertEquals("-3", r.getBalanceAfter());
	assertEquals(1, r.getAccountingNo());
    }

    @Test
    void balanceComparisons() {
	// "1.0" compares equal to "1", so the trailing zero does not matter.
	BigAccount account = new BigAccount("acc1", "gold", "bag", "1.0");
	assertTrue(account.balanceMoreThan("0.99"));
	assertFalse(account.balanceMoreThan("1"));
	assertTrue(account.balanceMoreThanOrEquals("1"));
	assertFalse(account.balanceMoreThanOrEquals("1.01"));
	assertTrue(account.balanceLessThan("1.01"));
	assertFalse(account.balanceLessThan("1"));
	assertTrue(account.balanceLessThanOrEquals("1"));
	assertFalse(account.balanceLessThanOrEquals("0.99"));
    }
}
