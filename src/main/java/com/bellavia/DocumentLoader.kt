package com.bellavia

/** Built only by AppModule's definition of this type; nothing calls a member of it. */
class DocumentLoader(
    joiner: Joiner,
    errorReporter: ErrorReporter,
    documentProcessor: DocumentProcessor
)
