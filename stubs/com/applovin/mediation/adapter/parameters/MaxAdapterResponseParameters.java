package com.applovin.mediation.adapter.parameters;

/**
 * Stand-in for a class of the AppLovin MAX SDK (no registry serves the SDK): an adapter's ad response parameters.
 */
public interface MaxAdapterResponseParameters {
}
