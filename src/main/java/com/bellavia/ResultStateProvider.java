/*
 * Compose modifier node that converts incoming data into a ResultState, reusing the object when it
 * already is one and otherwise creating a new one. It then sets the state's dataSource to a new
 * HorizontalCrossAxisAlignment built from source, which replaces any earlier value.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
public final class ResultStateProvider extends Modifier.Node implements ValueConverter2 {
    public DataSourceHolder source;

    @Override
    public final Object convert(Density density, Object obj) {
        ResultState resultState = obj instanceof ResultState ? (ResultState) obj : null;
        if (resultState == null) {
            resultState = new ResultState();
        }
        DataSourceHolder dataSourceHolder = this.source;
        resultState.dataSource = new HorizontalCrossAxisAlignment(dataSourceHolder);
        return resultState;
    }
}
