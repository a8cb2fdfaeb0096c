/*
 * Holds two fixed text-label samples as ObservableState: a three-part time label and a two-part
 * range label.
 */
package com.bellavia.ordering.ui.fragment.developer.components.textlabels

import com.bellavia.ObservableState
import com.bellavia.TextLabelData
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel

class TextLabelsViewModel : BaseViewModel(){

    val etaLabelState = ObservableState(TextLabelData(
        textOne = StringResourceHolder("12:00"),
        textTwo = StringResourceHolder("ETA"),
        textThree = StringResourceHolder("PM")
    ))

    /**
     * textTwo is not passed, so it takes TextLabelData's default.
     */
    val rangeLabelState = ObservableState(TextLabelData(
        textOne = StringResourceHolder("20-60"),
        textThree = StringResourceHolder("MIN")
    ))
}
