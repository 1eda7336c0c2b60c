package com.inmobi.ads.controllers;

/**
 * Stand-in for the InMobi SDK's publisher callbacks (no registry serves the SDK): the base of the
 * listeners an ad unit reports its events to.
 */
public abstract class PublisherCallbacks {
}
