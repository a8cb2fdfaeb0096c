/*
 * Callback that receives a FragmentActivity.
 */
package com.bellavia;

import androidx.fragment.app.FragmentActivity;

public interface FragmentActivityConsumer {
    void accept(FragmentActivity t);
}
