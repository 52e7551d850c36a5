package app.payment;

/**
 * The worker that a payment's result tasks belong to.
 */
public class PaymentSession {
    public BaseWorker worker;
}
