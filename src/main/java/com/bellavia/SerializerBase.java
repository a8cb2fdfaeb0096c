package com.bellavia;

/**
 * Base of the fixed list entries such as DefaultSerializer (the divider MappingLambdas puts between offers and history); it declares no members.
 */
public abstract class SerializerBase {}
