package com.tapjoy;

/**
 * Stand-in for Tapjoy's TJEarnedCurrencyListener: currency the player earned.
 */
public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
