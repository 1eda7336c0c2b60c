/*
 * Models one water-sort tube as a list of at most MAX_COLORS colors, index 0 at the bottom, and
 * ties it to an Android view on the board. Game moves go through pushColor and popColor, and
 * pushColor only accepts a color when the tube is empty, or is not full and its top color has the
 * same code. startFPoint must be set before the tube is placed or tubeCenterX is read.
 * addTubeWithView must run before any render method, because each render method looks up the
 * ColorsView through tubeContainerView with !!.
 */
package com.selrivio.tictactoe.model.watersort

import android.view.View
import android.view.ViewGroup
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.view.watersort.board.ColorsView
import unnamed.GridLayoutMetrics

class Tube(
    var id: Int,
    val colors: ArrayList<Color>,
) {

    companion object {
        const val MAX_COLORS = 4
    }

    /**
     * Top-left position of the tube on the board; it is read with !!, so it must be assigned
     * before placement.
     */
    var startFPoint: FPoint? = null

    var tubeContainerView: ViewGroup? = null

    /**
     * Sizes the overlay to the given tube dimensions and puts it at startFPoint, without keeping a
     * reference to it.
     */
    fun addCelebration(view: View, boardView: ViewGroup, tubeWidth: Double, tubeHeight: Double) {
        view.layoutParams = view.layoutParams.apply {
            this.height = tubeHeight.toInt()
            this.width = tubeWidth.toInt()
        }

        view.x = startFPoint!!.x
        view.y = startFPoint!!.y
        boardView.apply {
            addView(view)
        }
    }

    fun addTubeWithView(view: ViewGroup, boardView: ViewGroup) {
        view.layoutParams = view.layoutParams.apply {
            this.height = GridLayoutMetrics.gap.toInt()
            this.width = GridLayoutMetrics.cellSize.toInt()
        }
        view.x = startFPoint!!.x
        view.y = startFPoint!!.y
        tubeContainerView = view
        boardView.addView(view)
        // Hands this tube to the ColorsView before the first draw, then renderColors draws the
        // full, unanimated state.
        tubeContainerView!!.findViewById<ColorsView>(R.id.colorView)
            .setTube(this)
        renderColors()
    }

    // Colors are stacked from the bottom of the tube, index 0 being the lowest
    fun calculateColorStartPoint(index: Int) = FPoint(
        x = GridLayoutMetrics.outlineWidth.toFloat(),
        y = (GridLayoutMetrics.strokeWidth + GridLayoutMetrics.padding * (MAX_COLORS - (index + 1))).toFloat()
    )

    /**
     * For example, with colors [red, blue], a blue push is allowed and a red push is not. The -1
     * fallback cannot match a real code here, because an empty tube was already handled.
     */
    fun canAddColor(color: Color) = when {
        isEmpty() -> true
        isFull() -> false
        else -> topColor()?.code ?: -1 == color.code
    }

    /**
     * Copies the id and makes new Color objects with the same fields; startFPoint and the view are
     * not carried over.
     */
    fun clone(): Tube {
        val copy = Tube(id, arrayListOf())
        colors.forEach { color ->
            Color(color.id, color.code, color.isMasked).let { copy.colors.add(it) }
        }
        return copy
    }

    fun color(index: Int) = colors[index]

    fun emptyColorSpots() = MAX_COLORS - colors.size

    fun isEmpty() = colors.size == 0

    fun isFull() = colors.size == MAX_COLORS

    fun isHomogenous(): Boolean {
        // An empty tube counts as homogenous.
        if (colors.size > 0) {
            val firstColor = colors[0].code
            colors.forEach {
                if (firstColor != it.code)
                    return false
            }
        }
        return true
    }

    fun isNotEmpty() = (colors.size > 0)

    fun isNotFull() = (colors.size < MAX_COLORS)

    /**
     * Solved means empty, or full with one color code; three matching colors in a tube are not yet
     * solved.
     */
    fun isSolved(): Boolean {
        if (isEmpty()) return true
        return isFull() && isHomogenous()
    }

    fun popColor(): Color? {
        if (colors.size > 0) {
            return colors.removeAt(colors.lastIndex)
        }
        return null
    }

    fun pushColor(color: Color): Boolean {
        if (canAddColor(color)) {
            colors.add(color)
            return true
        }
        return false
    }

    /**
     * Skips canAddColor, so it appends whatever the top color is or however full the tube is, and
     * always reports true.
     */
    fun pushColorOnUndo(color: Color): Boolean {
        colors.add(color)
        return true
    }

    /**
     * Clears any running animation state on the ColorsView and redraws at full fraction.
     */
    fun renderColors() {
        (tubeContainerView!!.findViewById<ColorsView>(R.id.colorView))
            .apply {
                animating = false
                cancelAnimator()
                topAnimated = false
                fraction = 1.0f
                invalidate()
            }
    }

    fun renderColorsWithFraction(fraction: Float, colorsToFraction: Int) {
        tubeContainerView!!.findViewById<ColorsView>(R.id.colorView)
            .setLiquidState(false, true, fraction, colorsToFraction)
    }

    fun renderColorsWithFractionAndWaveAnimation(fraction: Float, colorsToFraction: Int) {
        tubeContainerView!!.findViewById<ColorsView>(R.id.colorView)
            .setLiquidState(true, true, fraction, colorsToFraction)
    }

    fun renderColorsWithWaveAnimation() {
        tubeContainerView!!.findViewById<ColorsView>(R.id.colorView)
            .setLiquidState(true, false, 1f, 1)
    }

    fun topColor() = if (colors.size > 0) colors[colors.lastIndex] else null

    /**
     * Counts the run of equal codes from the top down; for example, [red, blue, blue] gives 2 and
     * [blue, blue, blue] gives 3.
     */
    fun topHomogenousColorCount(): Int = when (colors.size > 0) {
        true -> {
            val topColor = colors.last().code
            var cursor = colors.lastIndex
            var matchedCount = 0
            while (cursor > -1 && topColor == colors[cursor].code) {
                matchedCount++
                cursor--
            }
            matchedCount
        }
        else -> 0
    }

    /**
     * Horizontal centre is the start x plus half of GridLayoutMetrics.cellSize.
     */
    fun tubeCenterX() = (startFPoint!!.x + GridLayoutMetrics.cellSize / 2.0).toFloat()

}
