package app.billing;

public class PaymentConstants {
}
