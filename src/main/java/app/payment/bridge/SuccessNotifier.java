package app.payment.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import j5.f_2;

/**
 * Variant 0 and every other value run the same call, so the variant passed in never changes what
 * invoke() does.
 */
public final class SuccessNotifier implements Function0<Object> {
    public final int variant;
    public final f_2 result;

    public SuccessNotifier(f_2 result, int variant) {
        this.variant = variant;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        // Every variant reports success.
        switch (this.variant) {
            case 0:
                this.result.a(Boolean.TRUE);
                break;
            default:
                this.result.a(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
