// Stand-in for the purchase plugin's activity that runs a purchase flow.
package ir.cafebazaar.flutter_poolakey;

import android.app.Activity;

import j5.f_2;

public class PaymentActivity extends Activity {
    /** The pending purchase's answer to Dart. */
    public static f_2 Q;
}
