package J4;

/** Owner of the id generator (PaymentTask variant 2). */
public class k0_2 {
}
