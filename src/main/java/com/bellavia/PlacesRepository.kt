package com.bellavia

/** Built by AppModule's definition of this type (no arguments); its holders call no member of it. */
class PlacesRepository
