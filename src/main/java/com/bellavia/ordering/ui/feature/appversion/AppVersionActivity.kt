/*
 * Shows one randomly chosen question-and-answer pair from four string-resource pairs and the
 * installed app's version name, under a toolbar whose only control is a cancel icon that closes
 * the screen. The view fields resolve through findViewById on first use, so onCreate inflates the
 * layout before setupToolbar, showJoke and showVersion touch them.
 */
package com.bellavia.ordering.ui.feature.appversion

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bellavia.ordering.R
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

class AppVersionActivity : AppCompatActivity() {
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbarTitle) }
    private val jokeQuestion by lazy { findViewById<TextView>(R.id.jokeQuestion) }
    private val jokeAnswer by lazy { findViewById<TextView>(R.id.jokeAnswer) }
    private val version by lazy { findViewById<TextView>(R.id.version) }

    companion object {
        /**
         * Returns an explicit intent with no extras, so callers only need a Context to open this
         * screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AppVersionActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the three helpers below, because each reads a lazy view field whose
        // findViewById needs this layout in place.
        setContentView(R.layout.activity_appversion)
        setupToolbar()
        showJoke()
        showVersion()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item?.itemId) {
            // The toolbar's up indicator reports this id, and finishing simply removes this screen
            // from the stack.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // The default title is turned off and the custom toolbarTitle view is hidden too, so the
        // bar shows only the cancel icon; with no action bar neither change happens.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_cancel_white)
            toolbarTitle.visibility = View.GONE
        }
    }

    private fun showJoke() {
        // nextInt(4) yields 0 to 3, so exactly one branch runs; adding a fifth pair also needs the
        // bound raised to 5.
        when(java.util.Random().nextInt(4)) {
            0 -> {
                jokeQuestion.setText(R.string.version_joke_0_question)
                jokeAnswer.setText(R.string.version_joke_0_answer)
            }
            1 -> {
                jokeQuestion.setText(R.string.version_joke_1_question)
                jokeAnswer.setText(R.string.version_joke_1_answer)
            }
            2 -> {
                jokeQuestion.setText(R.string.version_joke_2_question)
                jokeAnswer.setText(R.string.version_joke_2_answer)
            }
            3 -> {
                jokeQuestion.setText(R.string.version_joke_3_question)
                jokeAnswer.setText(R.string.version_joke_3_answer)
            }
        }
    }

    private fun showVersion() {
        // Starts as "0.0.0" so the label has text if the lookup throws; a successful lookup
        // replaces it, and the safe-call chain can also leave null here.
        var versionName: String? = "0.0.0"
        try {
            versionName = applicationContext?.packageManager?.getPackageInfo(applicationContext.packageName, 0)?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Ignore
        }

        version.text = versionName
    }
}
