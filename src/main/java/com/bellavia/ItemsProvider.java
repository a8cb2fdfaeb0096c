package com.bellavia;

import java.util.Set;

public interface ItemsProvider {
    Set getItems();
}
