package com.selrivio.badges.model

/** The app's play counts from which badges are worked out; each app supplies its own. */
interface BadgeComputationData
