package com.norvirex.norvirex.model

/**
 * A word of a sentence to be drawn in its own colour and relative size.
 */
class SpannableTextKt(val text: String, val color: Int, val textSize: Float)
