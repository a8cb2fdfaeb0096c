package com.bellavia.ordering.ui.fragment.forgotpassword

import com.bellavia.ordering.ui.base.BaseViewModel

/**
 * No state or logic; the confirmation screen needs only the base navigation.
 */
class UpdatePasswordConfirmationViewModel: BaseViewModel()
