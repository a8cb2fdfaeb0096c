package com.bellavia

/**
 * The build's flavor settings, from which the service environment is chosen
 * (BuildFlavorSelector.createFlavorConfig).
 */
class FlavorSettings
