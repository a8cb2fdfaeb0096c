/*
 * Lazily creates one SpeechRecognizer on first access, bound to the application context.
 */
package com.evdedex.infra.utils

import android.speech.SpeechRecognizer

import com.evdedex.infra.Infra

object LpSpeechRecognizerSingleton {

    val instance: SpeechRecognizer by lazy { SpeechRecognizer.createSpeechRecognizer(Infra.instance.applicationContext) }

}
