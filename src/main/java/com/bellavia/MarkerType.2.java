package com.bellavia;

public interface MarkerType {
}
