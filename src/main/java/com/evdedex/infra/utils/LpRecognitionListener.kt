/*
 * Streams speech-recognition results into an EditText, keeping the text present before speaking.
 * onBeginningOfSpeech snapshots that text into stringBuilder; partial results show the snapshot
 * plus the latest guess without storing it, while final and segment results are appended to it.
 * The callback refreshes its progress bar on loud input and is told to stop listening on final
 * results, end of a segmented session, or error.
 */
package com.evdedex.infra.utils

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.widget.EditText

/**
 * An implementation of the system callback for speech recognition events: [RecognitionListener].
 *
 * Speech recognition calls the callbacks of this implementation and in turn the callbacks for
 *
 * [SpeechRecognitionResultCallback]
 */
class LpRecognitionListener(private var editText: EditText,
                            private var callback: LPAudioUtils.SpeechRecognitionResultCallback) : RecognitionListener {
    /**
     * True between onBeginningOfSpeech and onEndOfSpeech or onError; it gates progress refreshes
     * in onRmsChanged.
     */
    private var speechInProgress: Boolean = false
    /**
     * Committed text: the pre-speech text plus every final and segment result so far.
     */
    private var stringBuilder = StringBuilder()

    private fun requestFocusOnTextInput() {
        editText.requestFocus()
        editText.setSelection(editText.length())
    }

    override fun onResults(results: Bundle) {
        // update editText text
        handleResult(results)

        callback.onStopListening()
    }

    override fun onPartialResults(partialResults: Bundle) {
        // update editText text
        val matches = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        if (matches != null && matches.isNotEmpty()) {
            // The tag marks this text change as coming from speech only for the duration of the
            // update, then is cleared.
            editText.tag = "TEXT_SOURCE_SPEECH_RECOGNITION"
            editText.setText("")
            // Rebuilds from the snapshot each time so successive guesses replace each other, e.g.
            // 'Hi ' plus 'how are' shows 'Hi how are'.
            editText.append(stringBuilder)
            editText.append(matches[0])
            requestFocusOnTextInput()
            editText.tag = null
        }
    }

    override fun onSegmentResults(segmentResults: Bundle) {
        handleResult(segmentResults)
    }

    override fun onEndOfSegmentedSession() {
        callback.onStopListening()
    }

    override fun onLanguageDetection(results: Bundle) {
    }

    private fun handleResult(results: Bundle) {
        val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        if (matches != null && matches.isNotEmpty()) {
            stringBuilder.append(matches[0])
            editText.tag = "TEXT_SOURCE_SPEECH_RECOGNITION"
            editText.setText(stringBuilder)

            requestFocusOnTextInput()
            editText.tag = null
        }
    }

    override fun onReadyForSpeech(params: Bundle?) {

    }

    override fun onBeginningOfSpeech() {
        callback.refreshProgressBar()

        speechInProgress = true
        // Resets the builder to the current text plus a space when non-empty, so 'Hi' becomes 'Hi
        // ' before new words are added.
        stringBuilder.setLength(0)
        stringBuilder.append(editText.text)
        if (editText.text!!.isNotEmpty()) {
            stringBuilder.append(" ")
        }
        requestFocusOnTextInput()
    }

    override fun onRmsChanged(rmsdB: Float) {
        if (speechInProgress && rmsdB >= 8) {
            // only refresh once the level reaches the threshold
            callback.refreshProgressBar()
        }
    }

    override fun onBufferReceived(buffer: ByteArray?) {

    }

    override fun onEndOfSpeech() {
        speechInProgress = false
    }

    override fun onError(error: Int) {
        callback.onStopListening()
        speechInProgress = false
    }

    override fun onEvent(eventType: Int, params: Bundle?) {

    }

    companion object
}
