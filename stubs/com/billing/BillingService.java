package com.billing;

import android.app.Activity;

/**
 * Stand-in for the billing service, which can't be had here: every payment answers unpaid. Only a
 * test's own call (answerPaidForTest) makes it answer paid.
 */
public final class BillingService {
    private static boolean answerPaid;

    public interface Callback {
        void onResult(boolean paid);
    }

    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public static void pay(Activity activity, String productName, int price, Callback callback) {
        activity.runOnUiThread(() -> callback.onResult(answerPaid));
    }
}
