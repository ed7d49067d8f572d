package app.payment.bridge;

import V5.k_2;

import j5.f_2;

/**
 * Variant 0 and every other value run the same call, so the variant passed in never changes what
 * a() does.
 */
public final class SuccessNotifier implements i6.a_2 {
    public final int variant;
    public final f_2 result;

    public SuccessNotifier(f_2 result, int variant) {
        this.variant = variant;
        this.result = result;
    }

    @Override
    public final Object a() {
        // Every variant reports success.
        switch (this.variant) {
            case 0:
                this.result.a(Boolean.TRUE);
                break;
            default:
                this.result.a(Boolean.TRUE);
                break;
        }
        return k_2.a;
    }
}
