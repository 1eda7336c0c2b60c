/*
 * Pairs an email address with its feedback text, both non-null strings.
 */
package com.selrivio.tictactoe.model

class FeedbackData(val email: String, val feedback: String)
