package com.selrivio.sdk.client

/** A client of an outside game service that the SDK holds one of, such as GGAchievementClient. */
interface Client
