package com.bellavia.ordering.ui.fragment.university

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bellavia.MenuItemViewModel2
import com.bellavia.ordering.R

/**
 * The university onboarding screen (UniversityOnboardingFragment): the campus program's title and
 * question, and the two answers, which write the selection as OnboardingSelectionSetter does
 * (0: a student, -1: none).
 */
@Composable
fun UniversityOnboardingScreen(viewModel: MenuItemViewModel2) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.chipotle_u))
        Text(stringResource(R.string.university_onboarding_body))
        Button(onClick = { viewModel.selectionState.value = 0 }) {
            Text(stringResource(R.string.university_onboarding_student))
        }
        Button(onClick = { viewModel.selectionState.value = -1 }) {
            Text(stringResource(R.string.university_onboarding_not_student))
        }
    }
}
