package com.selrivio.tictactoe.view.arrow.board

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import com.selrivio.tictactoe.model.arrow.ArrowBoard
import kotlin.math.abs
import kotlin.math.min

/**
 * Draws an arrow-puzzle [board]: a dot per cell and each arrow still on the board as a thick line
 * through its cells with a head at its last cell. A tap on an arrow goes to [tapListener]; two
 * fingers zoom ([zoomScale], 1 to [MAX_ZOOM]) and, once zoomed, one finger pans ([panX], [panY]).
 * Arrows that left the board slide out along their direction while they are in [pendingArrows];
 * the arrow at [hintArrow] is drawn in the hint colour.
 */
class ArrowBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        const val MAX_ZOOM = 3f
        const val SLIDE_MS = 300L
        const val BLOCKED_MS = 400L
    }

    @JvmField
    var board: ArrowBoard? = null

    /** Arrows removed from the board whose slide-out is still running. */
    @JvmField
    val pendingArrows: MutableSet<Int> = LinkedHashSet()

    /** The arrow the hint points at; -1 for none. */
    @JvmField
    var hintArrow = -1

    /** Edge of one cell and the board's offset in the view, at zoom 1 and no pan. */
    @JvmField
    var cellSize = 0f
    @JvmField
    var offsetX = 0f
    @JvmField
    var offsetY = 0f

    @JvmField
    var zoomScale = 1f
    @JvmField
    var panX = 0f
    @JvmField
    var panY = 0f

    /** Told the arrow under a tap. */
    @JvmField
    var tapListener: ((Int) -> Unit)? = null

    /** Told when a two-finger zoom begins. */
    @JvmField
    var zoomListener: (() -> Unit)? = null

    private var interactive = true
    private val slide = HashMap<Int, Float>()
    private var blockedArrow = -1

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(90, 255, 255, 255) }
    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val headPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false
    private var scaled = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scaled = true
            zoomListener?.invoke()
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val zoom = (zoomScale * detector.scaleFactor).coerceIn(1f, MAX_ZOOM)
            // The point under the fingers stays where it is.
            panX = detector.focusX - (detector.focusX - panX) * zoom / zoomScale
            panY = detector.focusY - (detector.focusY - panY) * zoom / zoomScale
            zoomScale = zoom
            clampPan()
            invalidate()
            return true
        }
    })

    /** Shows [board] from the start: no zoom, no pan, no hint; taps count only when [interactive]. */
    fun showBoard(board: ArrowBoard, interactive: Boolean = true) {
        this.board = board
        this.interactive = interactive
        pendingArrows.clear()
        slide.clear()
        hintArrow = -1
        blockedArrow = -1
        zoomScale = 1f
        panX = 0f
        panY = 0f
        layoutBoard()
        invalidate()
    }

    /** Slides [arrow], just removed from the board, out of the view; [onDone] runs once it is gone. */
    fun slideOut(arrow: Int, onDone: () -> Unit) {
        pendingArrows.add(arrow)
        if (hintArrow == arrow) hintArrow = -1
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SLIDE_MS
            addUpdateListener {
                slide[arrow] = it.animatedValue as Float
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    pendingArrows.remove(arrow)
                    slide.remove(arrow)
                    invalidate()
                    onDone()
                }
            })
            start()
        }
    }

    /** Marks [arrow] as blocked for a moment. */
    fun flashBlocked(arrow: Int) {
        blockedArrow = arrow
        invalidate()
        postDelayed({
            if (blockedArrow == arrow) blockedArrow = -1
            invalidate()
        }, BLOCKED_MS)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutBoard()
    }

    private fun layoutBoard() {
        val level = board?.level ?: return
        if (width == 0 || height == 0 || level.w == 0 || level.h == 0) return
        cellSize = min(width.toFloat() / level.w, height.toFloat() / level.h)
        offsetX = (width - cellSize * level.w) / 2f
        offsetY = (height - cellSize * level.h) / 2f
    }

    private fun clampPan() {
        panX = panX.coerceIn(width * (1 - zoomScale), 0f)
        panY = panY.coerceIn(height * (1 - zoomScale), 0f)
    }

    /** The cell under view point (x, y), or -1 outside the grid. */
    fun cellAt(x: Float, y: Float): Int {
        val level = board?.level ?: return -1
        if (cellSize == 0f) return -1
        val col = (((x - panX) / zoomScale - offsetX) / cellSize).toInt()
        val row = (((y - panY) / zoomScale - offsetY) / cellSize).toInt()
        if ((x - panX) / zoomScale < offsetX || (y - panY) / zoomScale < offsetY) return -1
        if (col !in 0 until level.w || row !in 0 until level.h) return -1
        return row * level.w + col
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (board == null || !interactive || !isEnabled) return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                moved = false
                scaled = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!scaled && event.pointerCount == 1) {
                    if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) moved = true
                    if (moved && zoomScale > 1f) {
                        panX += event.x - lastX
                        panY += event.y - lastY
                        clampPan()
                        invalidate()
                    }
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if (!moved && !scaled) {
                    val arrow = board!!.arrowAt(cellAt(event.x, event.y))
                    if (arrow != -1) tapListener?.invoke(arrow)
                }
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val board = board ?: return
        val level = board.level
        if (cellSize == 0f) layoutBoard()
        if (cellSize == 0f) return
        canvas.save()
        canvas.translate(panX, panY)
        canvas.scale(zoomScale, zoomScale)
        canvas.translate(offsetX, offsetY)
        for (cell in 0 until level.w * level.h) {
            canvas.drawCircle(cx(level.w, cell), cy(level.w, cell), cellSize * 0.08f, dotPaint)
        }
        arrowPaint.strokeWidth = cellSize * 0.22f
        for (arrow in level.arrows.indices) {
            val sliding = slide[arrow]
            if (board.isRemoved(arrow) && sliding == null && arrow !in pendingArrows) continue
            val color = when (arrow) {
                blockedArrow -> Color.rgb(229, 57, 53)
                hintArrow -> Color.rgb(118, 255, 3)
                else -> Color.rgb(236, 239, 241)
            }
            arrowPaint.color = color
            headPaint.color = color
            val dir = board.direction(arrow)
            // A sliding arrow moves past the grid edge in its direction.
            val shift = (sliding ?: 0f) * cellSize * (level.w + level.h)
            drawArrow(canvas, level.w, level.arrows[arrow], dir, shift * dir.dCol, shift * dir.dRow)
        }
        canvas.restore()
    }

    private fun cx(w: Int, cell: Int) = (cell % w + 0.5f) * cellSize
    private fun cy(w: Int, cell: Int) = (cell / w + 0.5f) * cellSize

    private fun drawArrow(canvas: Canvas, w: Int, cells: List<Int>, dir: ArrowBoard.Direction, dx: Float, dy: Float) {
        path.reset()
        cells.forEachIndexed { i, cell ->
            val x = cx(w, cell) + dx
            val y = cy(w, cell) + dy
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, arrowPaint)
        // The head: a triangle ahead of the last cell's centre, pointing along the direction.
        val hx = cx(w, cells.last()) + dx
        val hy = cy(w, cells.last()) + dy
        val len = cellSize * 0.42f
        val half = cellSize * 0.26f
        path.reset()
        path.moveTo(hx + dir.dCol * len, hy + dir.dRow * len)
        path.lineTo(hx - dir.dRow * half, hy + dir.dCol * half)
        path.lineTo(hx + dir.dRow * half, hy - dir.dCol * half)
        path.close()
        canvas.drawPath(path, headPaint)
    }
}
