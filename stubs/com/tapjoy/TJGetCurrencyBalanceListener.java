package com.tapjoy;

/**
 * Stand-in for Tapjoy's TJGetCurrencyBalanceListener: the answer to getCurrencyBalance.
 */
public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String error);
}
