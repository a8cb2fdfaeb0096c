/*
 * Runs one repository call chosen by id, with value as its single argument. Only id 1 returns the
 * API result; every other branch returns Unit.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody

public class UpdateProfileLambda(public val repository: ProfileRepository, public val value: String,
    public val id: Int) {
  public suspend operator fun invoke(): Any? {
    when (id) {
      0 -> {
        repository.profileApi.value.registerDevice(value)
        return Unit
      }
      1 -> {
        return repository.api.getSubscriptions(value)
      }
      2 -> {
        repository.api.deleteDeliveryAddress(value)
        return Unit
      }
      3 -> {
        BirthDateUpdate(repository, value).invoke()
        return Unit
      }
      4 -> {
        // Ids 4 and 5, and any id outside 0 to 5, each place value in a different positional slot
        // of UpdateProfileBody (seventh, third and fourth) and pass false.
        repository.profileApi.value.updateProfile(UpdateProfileBody(null, null, null, null, null, null, value), false)
        return Unit
      }
      5 -> {
        repository.profileApi.value.updateProfile(UpdateProfileBody(null, null, value), false)
        return Unit
      }
      else -> {
        repository.profileApi.value.updateProfile(UpdateProfileBody(null, null, null, value), false)
        return Unit
      }
    }
  }
}
