package com.selrivio.sdk.entity;

/** The local player's result of an online match. */
public enum SDKGameResult {
    WIN, LOSE, DRAW
}
