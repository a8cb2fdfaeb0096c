/*
 * Displays the ePops messages passed in the launching intent. Once the user confirms, it records
 * through RestaurantRepository that they were shown and finishes with RESULT_OK. Callers build the
 * intent with createIntent, which stores the list under a class-specific extra key. onCreate
 * injects the repository, inflates the layout, reads that extra and binds it to a vertical
 * RecyclerView. The confirm button is the single way out, since back is redirected to a click on
 * it.
 */
package com.bellavia.ordering.ui.feature.epops

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.model.restaurant.EpopsMessage
import com.bellavia.ordering.repository.RestaurantRepository
import com.bellavia.ordering.ui.adapter.EpopsMessageAdapter
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity

import javax.inject.Inject

/**
 * Shows the ePops messages passed in the intent and records that they have been
 * displayed once the user confirms.
 */
class EpopActivity : ParentBaseActivity(), View.OnClickListener {
    /**
     * Only the confirm button is handled; any other id, or a null view, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.epopsConfirm -> {
                restaurantRepository.setHasDisplayedEpopsMessages(true)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**************************************************************************************************
     * PUBLIC API
     *************************************************************************************************/
    companion object {
        /**
         * Resolves to "EpopActivity.EXTRA_EPOPS_MESSAGES"; being private, createIntent is the only
         * way to supply the list getEpopsMessages requires.
         */
        private val EXTRA_EPOPS_MESSAGES = "${EpopActivity::class.java.simpleName}.EXTRA_EPOPS_MESSAGES"


        const val REQUEST_EPOPS_CONFIRMATION = 420

        /**
         * Create an intent to start [EpopActivity].
         *
         * @param context the Android [Context], retrieved either from an [Activity] or [Application].
         * @param epopsMessages the list of [EpopsMessage], please refer to [RestaurantRepository].
         * @return the intent.
         */
        fun createIntent(context: Context, epopsMessages: List<EpopsMessage>): Intent {
            return Intent(context, EpopActivity::class.java).apply {
                putParcelableArrayListExtra(EXTRA_EPOPS_MESSAGES, ArrayList(epopsMessages))
            }
        }

    }

    @Inject lateinit var restaurantRepository: RestaurantRepository


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (applicationContext as BaseApplication).managerComponent.inject(this)
        setContentView(R.layout.activity_epop)
        setupToolbar()
        initMessageRecycler(getEpopsMessages())
        setOnClickListeners()
    }


    /**
     * Back becomes a confirm click, so leaving by back also stores the displayed flag and returns
     * RESULT_OK; super is not called, so default back handling never runs.
     */
    override fun onBackPressed() {
        val confirmButton = findViewById<Button>(R.id.epopsConfirm)
        confirmButton.performClick()
    }

    /**************************************************************************************************
     * PRIVATE API
     *************************************************************************************************/
    
    private fun setOnClickListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById<Button>(R.id.epopsConfirm), this)
    }

    /**
     * The intent must carry extras containing the key, otherwise IllegalStateException is thrown;
     * the result can still be null if the stored value is not a parcelable list.
     */
    private fun getEpopsMessages(): List<EpopsMessage>? {
        if (!intent.extras!!.containsKey(EXTRA_EPOPS_MESSAGES)) {
            throw IllegalStateException("EXTRA_EPOPS_MESSAGES argument not present.")
        }

        return intent.extras!!.getParcelableArrayList(EXTRA_EPOPS_MESSAGES)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The action bar's own title is hidden and the text goes into the toolbarTitle view
        // instead, if present.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        this.findViewById<TextView>(R.id.toolbarTitle)?.let {
            it.setText(R.string.epops_title)
        }
    }

    /**
     * Does nothing without epopsMessageList; with a null list the divider and layout manager are
     * set but no adapter is attached, so nothing is shown.
     */
    private fun initMessageRecycler(epopsMessages: List<EpopsMessage>?) {
        this.findViewById<RecyclerView>(R.id.epopsMessageList)?.let {
            val dividerItemDecoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
            val drawable = ContextCompat.getDrawable(this, R.drawable.divider_recyclerview_white)
            dividerItemDecoration.setDrawable(drawable!!)
            it.addItemDecoration(dividerItemDecoration)
            it.layoutManager = LinearLayoutManager(this)
            epopsMessages?.let { list ->
                it.adapter = EpopsMessageAdapter(this, list)
            }
        }
    }
}
