/*
 * PaymentTask reads channel, and the test expects it to throw while channel is unset.
 */
package app.payment.bridge;

import k5.q_2;

/** Holds the channel to Dart; it is unset until the plugin is given one. */
public class ChannelHolder {
    public q_2 channel;
}
