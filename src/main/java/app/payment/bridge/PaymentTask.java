/*
 * Runs one of four unrelated actions, chosen by variant, on an untyped target, so the target's
 * runtime type must match the variant or the cast in invoke() throws ClassCastException. Variant 0
 * calls a("disconnected") on a holder's channel. Variant 1 reports a cancelled purchase through
 * the static PaymentActivity.Q and then closes the activity. Variant 2 returns a random UUID
 * string, and any other value returns a share provider authority. Variants 0 and 1 need channel or
 * Q assigned before invoke().
 */
package app.payment.bridge;

import J4.k0_2;

import kotlin.Unit;
import kotlin.UninitializedPropertyAccessException;

import android.app.Activity;
import android.content.Context;

import ir.cafebazaar.flutter_poolakey.PaymentActivity;

import j5.f_2;

import kotlin.jvm.functions.Function0;

import k5.q_2;

import java.util.Objects;
import java.util.UUID;

public final class PaymentTask implements Function0<Object> {
    // Selects which action invoke() performs on the target.
    public final int variant;
    /**
     * Must be a ChannelHolder, PaymentActivity, k0_2 or A.e_2, matching variant.
     */
    public final Object target;

    public PaymentTask(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0 -> {
                q_2 channel = ((ChannelHolder) this.target).channel;
                // Mirrors Kotlin's lateinit failure when channel was never assigned.
                if (channel == null) {
                    throw new UninitializedPropertyAccessException("lateinit property channel has not been initialized");
                }
                channel.a("disconnected", null, null);
                return Unit.INSTANCE;
            }
            case 1 -> {
                PaymentActivity paymentActivity = (PaymentActivity) this.target;
                f_2 result = PaymentActivity.Q;
                if (result == null) {
                    throw new UninitializedPropertyAccessException("lateinit property result has not been initialized");
                }
                result.b("PURCHASE_CANCELLED", "Purchase flow has been canceled", null);
                paymentActivity.finish();
                return Unit.INSTANCE;
            }
            case 2 -> {
                // Only null-checks the target; the returned UUID never depends on it.
                Objects.requireNonNull((k0_2) this.target);
                return UUID.randomUUID().toString();
            }
            default -> {
                // Provider authority built from the activity's package, or the context's when there is no activity.
                A.e_2 holder = (A.e_2) this.target;
                Context activity = (Activity) holder.w;
                Context context = activity == null ? (Context) holder.v : activity;
                return context.getPackageName() + ".flutter.share_provider";
            }
        }
    }
}
