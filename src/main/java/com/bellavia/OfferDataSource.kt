package com.bellavia

/** Built only by AppModule's definition of this type; nothing calls a member of it. */
class OfferDataSource
