package com.bellavia;

public interface MarkerInterface {}
