/*
 * Signs in and fetches user 10001's profile through the app's API, then compares its age with the
 * whole years between the birthday and today.
 */
package com.zensarel.hlg.profile

import app.api.ProfileApi
import com.zensarel.hlg.host.AppDriver
import com.zensarel.hlg.host.Backend
import com.zensarel.hlg.host.Login
import java.time.LocalDate
import java.time.Period
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A profile's age is counted from its birthday (Maple's is 1994-03-12 in the seed). */
@RunWith(RobolectricTestRunner::class)
class ProfileAgeTest {
    @Test
    fun ageComesFromTheBirthday() {
        Backend.start()
        val d = AppDriver()
        Login.logIn(d, "13800000045")
        // The suspend call runs blocking on the test thread; body() must be non-null, or the test
        // fails here.
        val author = runBlocking { ProfileApi.provider.getApi().getProfile("10001") }.body()!!.author
        assertEquals("1994-03-12", author.birthday)
        assertEquals(Period.between(LocalDate.of(1994, 3, 12), LocalDate.now()).years, author.age)
    }
}
