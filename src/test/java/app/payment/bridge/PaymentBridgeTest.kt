/*
 * Robolectric tests of PaymentTask's numbered variants and of SuccessNotifier: each builds a task
 * around the object that variant needs, then checks its return value and side effect.
 * PaymentActivity.Q is static and outlives each test, so clearResult resets it to stop one test's
 * recorder leaking into the next.
 */
package app.payment.bridge

import android.content.ContextWrapper
import ir.cafebazaar.flutter_poolakey.PaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PaymentBridgeTest {
    /** Records what a method call is answered. */
    class Answers : j5.f_2 {
        /**
         * Entries are tagged success or error, so one assertion checks the whole ordered answer
         * sequence.
         */
        val got = mutableListOf<List<Any?>>()
        override fun a(value: Any?) { got.add(listOf("success", value)) }
        override fun b(code: String?, message: String?, details: Any?) { got.add(listOf("error", code, message, details)) }
    }

    @After
    fun clearResult() {
        PaymentActivity.Q = null
    }

    @Test
    fun disconnectNoticeGoesToDart() {
        val holder = ChannelHolder()
        // Variant 0 is expected to throw before a channel is assigned, rather than skip the
        // notice.
        assertThrows(UninitializedPropertyAccessException::class.java) { PaymentTask(0, holder).invoke() }

        holder.channel = k5.q_2()
        assertEquals(Unit, PaymentTask(0, holder).invoke())
        assertEquals(listOf(Triple("disconnected", null, null)), holder.channel.sent)
    }

    @Test
    fun purchaseCancelledAnswersAndFinishes() {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).create().get()
        // With no pending answer in Q, variant 1 throws and must leave the activity running.
        assertThrows(UninitializedPropertyAccessException::class.java) { PaymentTask(1, activity).invoke() }
        assertFalse(activity.isFinishing)

        val answers = Answers()
        PaymentActivity.Q = answers
        PaymentTask(1, activity).invoke()
        assertEquals(listOf(listOf("error", "PURCHASE_CANCELLED", "Purchase flow has been canceled", null)), answers.got)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newIdIsAFreshUuid() {
        val task = PaymentTask(2, J4.k0_2())
        val first = task.invoke() as String
        // 36 characters is the hyphenated 8-4-4-4-12 form, and matching the parse round trip
        // proves the id is canonical lowercase.
        assertEquals(36, first.length)
        assertEquals(first, UUID.fromString(first).toString())
        // Each invoke is expected to make a new id, not reuse the first one.
        assertNotEquals(first, task.invoke())
    }

    @Test
    fun shareAuthorityFromActivityElseContext() {
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).get()
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getPackageName() = "org.example.context"
        }
        // An activity's package name wins. With a null activity, variant 7 falls back to the
        // context, whose overridden name shows which source was used.
        assertEquals(activity.packageName + ".flutter.share_provider", PaymentTask(3, A.e_2(context, activity)).invoke())
        assertEquals("org.example.context.flutter.share_provider", PaymentTask(7, A.e_2(context, null)).invoke())
    }

    @Test
    fun successAnswerIsTrueForEveryVariant() {
        val answers = Answers()
        // Variants 0 and 4 alike return Unit and answer success with true.
        assertEquals(Unit, SuccessNotifier(answers, 0).invoke())
        SuccessNotifier(answers, 4).invoke()
        assertEquals(listOf(listOf("success", true), listOf("success", true)), answers.got)
    }
}
