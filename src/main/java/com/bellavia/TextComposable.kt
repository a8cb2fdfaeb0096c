package com.bellavia

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/**
 * The app's text composables: material3's Text of a plain or annotated text in the given style.
 */
@Composable
fun TextComposable(text: String, modifier: Modifier, textStyle: TextStyle) {
    Text(text = text, modifier = modifier, style = textStyle)
}

@Composable
fun annotatedTextComposable(text: AnnotatedString, modifier: Modifier, textStyle: TextStyle) {
    Text(text = text, modifier = modifier, style = textStyle)
}
