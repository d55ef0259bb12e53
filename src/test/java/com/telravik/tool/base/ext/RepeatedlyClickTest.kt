/*
 * Checks that RepeatedlyClick calls onRepeatedClick on the eleventh quick click and not before,
 * and that clicks spread past two seconds do not fire again.
 */
package com.telravik.tool.base.ext

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RepeatedlyClickTest {
    @Test
    fun firesOnTheClickAfterTenWithinTwoSeconds() {
        var fired = 0
        val click = object : RepeatedlyClick() {
            override fun onRepeatedClick(view: View) {
                fired++
            }
        }
        val view = View(RuntimeEnvironment.getApplication())
        repeat(10) { click.onClick(view) }
        assertEquals(0, fired)
        click.onClick(view)
        assertEquals(1, fired)
        click.onClick(view)
        // Real time must pass, so no Robolectric clock advance would do here.
        Thread.sleep(2000) // the clock the click reads is the real one
        repeat(10) { click.onClick(view) }
        assertEquals(1, fired)
    }
}
