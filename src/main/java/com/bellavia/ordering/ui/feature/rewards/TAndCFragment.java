/*
 * Binds its views with ButterKnife in onCreateView, makes its own toolbar the host activity's
 * action bar and shows the text passed to newInstance. The binding is released again in
 * onDestroyView.
 */
package com.bellavia.ordering.ui.feature.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavia.ordering.R;

/**
 * Shows a reward's terms and conditions text under the rewards toolbar; RewardsActivity pushes it
 * on its back stack.
 */
public class TAndCFragment extends Fragment {

  public static final String TAG = TAndCFragment.class.getSimpleName();
  private static final String ARG_TERMS_AND_CONDITIONS = "terms_and_conditions";

  @BindView(R.id.tv_terms_and_condition)
  TextView termsAndConditionsView;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.tv_toolbar_title)
  TextView toolbarTitle;

  private Unbinder unbinder;

  public static TAndCFragment newInstance(String termsAndConditionsText) {
    TAndCFragment fragment = new TAndCFragment();
    Bundle args = new Bundle();
    args.putString(ARG_TERMS_AND_CONDITIONS, termsAndConditionsText);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_t_and_c, container, false);
    // The Unbinder is kept so the bound view fields can be cleared when the view is destroyed
    // while the fragment itself lives on, for example on a back stack.
    unbinder = ButterKnife.bind(this, view);

    ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
    // The casts assume an AppCompatActivity host, and any other host throws ClassCastException.
    // Setting the support action bar replaces whatever toolbar the activity had in that role.
    ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
    toolbarTitle.setText(getString(R.string.terms_and_conditions));

    if (getArguments() != null) {
      // With no arguments, the text view keeps what the layout gives it. A null string set here
      // shows no text.
      termsAndConditionsView.setText(getArguments().getString(ARG_TERMS_AND_CONDITIONS));
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
