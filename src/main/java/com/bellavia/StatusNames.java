package com.bellavia;

import java.util.List;

public abstract class StatusNames {
    /**
     * Order matters to anyone who reads this list by position.
     */
    public static final List statuses = ListUtils.listOf(new String[]{"arrived", "waiting", "departed", "completed"});
}
