/*
 * Checks how Gson reads the account answer: vip 1 or true means VIP, while 2 or "yes" does not.
 */
package app.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountResponseTest {
    private val gson = Gson()

    @Test
    fun readsTheAccountAnswerWithVipAsZeroOrOne() {
        val vip = gson.fromJson("""{"vip":1,"user_id":42}""", AccountResponse::class.java)
        assertTrue(vip.isVip)
        assertEquals(42L, vip.userId)
        assertFalse(gson.fromJson("""{"vip":2,"user_id":42}""", AccountResponse::class.java).isVip)
        assertTrue(gson.fromJson("""{"vip":true}""", AccountResponse::class.java).isVip)
        assertFalse(gson.fromJson("""{"vip":"yes"}""", AccountResponse::class.java).isVip)
        // Writing back gives vip as 1 again, not as a boolean, and keeps user_id.
        assertEquals("""{"vip":1,"user_id":42}""", gson.toJson(vip))
    }
}
