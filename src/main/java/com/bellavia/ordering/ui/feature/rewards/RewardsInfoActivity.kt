/*
 * Chooses the toolbar title from the page number in the launch intent and fills one text view with
 * the three points lines. createIntent writes the page extra that onCreate reads.
 */
package com.bellavia.ordering.ui.feature.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.bellavia.ordering.R

/**
 * The loyalty program's info screen: page 1 greets a member who just enrolled, page 2 opens on
 * how the program works. Both list how points are earned and redeemed.
 */
class RewardsInfoActivity : AppCompatActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tv_toolbar_title)
    lateinit var toolbarTitle: TextView

    companion object {
        const val PAGE_ENROLLED = 1
        const val PAGE_HOW_IT_WORKS = 2
        private const val EXTRA_PAGE = "rewards_info_page"

        @JvmStatic
        fun createIntent(context: Context?, page: Int): Intent {
            return Intent(context, RewardsInfoActivity::class.java).putExtra(EXTRA_PAGE, page)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards_info)
        // Binding must come after setContentView, because ButterKnife looks views up in the
        // content already set. toolbar is used right after this.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // A missing extra falls back to the how-it-works page, and any value other than
        // PAGE_ENROLLED also gets that title. So 1 shows the onboarding header, while 2 or 5 show
        // how it works.
        val page = intent.getIntExtra(EXTRA_PAGE, PAGE_HOW_IT_WORKS)
        toolbarTitle.setText(if (page == PAGE_ENROLLED) R.string.rewards_onboarding_header else R.string.how_it_works_title)
        // The three strings are joined with newlines into one text, so the view shows three lines
        // with no trailing break.
        findViewById<TextView>(R.id.rewardsInfoPoints).text = listOf(
            getString(R.string.how_it_works_pt_1),
            getString(R.string.how_it_works_pt_2),
            getString(R.string.how_it_works_pt_3)
        ).joinToString("\n")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow only closes this screen; it does not navigate to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
