/*
 * Reads the typed number on a button tap and hands it to the view model. The view model then
 * drives the screen through the AddGiftCardView callbacks for loading, a saved card or a failure.
 * Leaving through the up arrow ends the activity without setting a result.
 */
package com.bellavia.ordering.ui.feature.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity

import javax.inject.Inject

/**
 * Activity for adding a gift card to the wallet: the entered number goes through the view
 * model's reCAPTCHA check and is saved; the saved account number is returned as the result under
 * AddCardActivity.ARG_ACCOUNT_NUMBER, as the wallet and checkout screens read it.
 */
class AddGiftCardActivity : BaseViewModelActivity<AddGiftCardView>(), AddGiftCardView {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, AddGiftCardActivity::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AddGiftCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_gift_card)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.add_gift_card)
        findViewById<Button>(R.id.btn_add_gift_card).setOnClickListener {
            val giftCardNumber = findViewById<EditText>(R.id.giftCardNumber).text.toString()
            // A number is sent only if it has at least one non-space character. It is sent as
            // typed, not trimmed, so " 1234 " keeps its spaces.
            if (giftCardNumber.isNotBlank()) viewModel.showRecaptcha(this, giftCardNumber)
        }
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<AddGiftCardView> {
        // Injection must fill viewModelFactory before the provider call below uses it.
        managerComponent.inject(this)
        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(AddGiftCardViewModel::class.java)
        return viewModel
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no account
            // number.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        // The progress bar is looked up on each call instead of being kept in a field.
        findViewById<ProgressBar>(R.id.loadingIndicator).visibility = if (toShow) View.VISIBLE else View.GONE
    }

    override fun giftCardSaved(accountNumber: String) {
        // The result must be set before finish for the caller to receive it.
        setResult(Activity.RESULT_OK, Intent().putExtra(AddCardActivity.ARG_ACCOUNT_NUMBER, accountNumber))
        finish()
    }

    override fun showRecaptchaError() {
        Toast.makeText(this, R.string.error_generic_message, Toast.LENGTH_LONG).show()
    }

    /**
     * The error list is not read; every failure shows the same generic toast as a failed
     * reCAPTCHA.
     */
    override fun showErrors(errors: MutableList<com.bellavia.ordering.network.model.Error>?) {
        Toast.makeText(this, R.string.error_generic_message, Toast.LENGTH_LONG).show()
    }
}
