/*
 * Exercises the pour rule through pushColor and popColor: a colour lands only on a tube whose top
 * code matches and which holds fewer than MAX_COLORS. A tube filled with one code counts as
 * solved.
 */
package com.selrivio.tictactoe.model.watersort

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TubeTest {

    /**
     * Colours get ids 0, 1, 2 and so on in the order given, all unmasked, and the last code is the
     * top one.
     */
    private fun tube(id: Int, vararg codes: Int) =
        Tube(id, codes.mapIndexedTo(ArrayList()) { i, code -> Color(i, code, isMasked = false) })

    @Test
    fun pourIsAllowedOntoTheSameTopColourAndRefusedOntoAnotherOrAFullTube() {
        // Pops come off the end, so the two 1s leave first and only 3 stays.
        val source = tube(0, 3, 1, 1)
        // The target's top colour is masked (still hidden): the rule compares codes only.
        val target = Tube(1, arrayListOf(Color(0, 1, isMasked = true)))

        // Code 1 onto a tube topped by code 2 is refused.
        assertFalse(tube(2, 2).pushColor(source.topColor()!!))
        assertTrue(target.pushColor(source.popColor()!!))
        assertTrue(target.pushColor(source.popColor()!!))
        assertEquals(3, target.topHomogenousColorCount())
        assertEquals(listOf(3), source.colors.map { it.code })

        // The target holds 1 + 2 colours here, so this fourth one fills it to MAX_COLORS.
        target.pushColor(Color(9, 1, isMasked = false))
        assertEquals(Tube.MAX_COLORS, target.colors.size)
        assertTrue(target.isSolved())
        assertFalse(target.pushColor(Color(10, 1, isMasked = false)))
        assertEquals(Tube.MAX_COLORS, target.colors.size)
    }
}
