// Stand-in for play-services-tagmanager's CustomVariableProvider, which no registry here serves: a
// Tag Manager container calls getValue with the macro's parameters to get a custom variable.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> parameters);
}
