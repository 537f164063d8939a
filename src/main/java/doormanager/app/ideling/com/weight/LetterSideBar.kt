/*
 * A vertical A–Z plus # index strip that draws its 27 labels evenly down its height and maps each
 * touch position to one label. Every touch event goes to the LetterTouchListener with the label
 * under the finger and whether the finger is still down.
 */
package doormanager.app.ideling.com.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

interface LetterTouchListener {
    /** touching is false when the finger leaves the bar. */
    fun onLetterTouch(letter: String, touching: Boolean)
}

/**
 * The A-Z (#) index bar beside a list: reports the letter under the finger.
 */
class LetterSideBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        // Sized at 12 scaled pixels, so it follows the user's font size setting.
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    private var listener: LetterTouchListener? = null

    fun setOnLetterTouchListener(listener: LetterTouchListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // Each of the 27 letters gets an equal slice: a bar 540 px tall gives 20 px per letter.
        val itemHeight = height.toFloat() / letters.size
        // Draws at the centre of the slice, lowered by a third of the text size so the glyph sits
        // near the middle.
        letters.forEachIndexed { i, letter -> canvas.drawText(letter, width / 2f, itemHeight * (i + 0.5f) + paint.textSize / 3, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Uses the same slicing as drawing: y = 50 on a 540 px bar gives 50/540*27 = 2.5,
        // truncated to 2, which is C. A finger dragged above or below the bar is clamped to A or
        // #.
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        val touching = event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL
        listener?.onLetterTouch(letters[index], touching)
        // Consuming every event keeps the move and up events coming to this view.
        return true
    }
}
