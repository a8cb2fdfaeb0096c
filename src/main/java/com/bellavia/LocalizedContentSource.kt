package com.bellavia

/**
 * The source of localized content that LocalizedContentHolder is built on
 * (DefinitionAndInsetsLambda's case 12 asks the scope for it); no caller calls a member of it.
 */
interface LocalizedContentSource
