/*
 * Hook that PayOptionsDialog calls when it closes without starting a payment.
 */
package app.pay.ui;

public interface DismissCallback {
    void dismiss();
}
