/*
 * Three tiers a challenge level can carry, declared as EASY, MEDIUM, HARD.
 */
package com.selrivio.tictactoe.model

enum class ChallengeTier { EASY, MEDIUM, HARD }
