package com.applovin.mediation.adapter.parameters;

/**
 * Stand-in for a class of the AppLovin MAX SDK (no registry serves the SDK): an adapter's initialisation parameters.
 */
public interface MaxAdapterInitializationParameters {
}
