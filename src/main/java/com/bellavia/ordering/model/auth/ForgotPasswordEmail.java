/*
 * Carries one email address, which Gson serializes under the JSON key "EmailAddress"; toString
 * prints the address in a labelled brace form.
 */
package com.bellavia.ordering.model.auth;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordEmail {
	@SerializedName("EmailAddress")
	String emailAddress;

	public ForgotPasswordEmail(String email) {
		this.emailAddress = email;
	}

	@Override
	public String toString() {
		return "ForgotPasswordEmail{" +
				"emailAddress='" + emailAddress + '\'' +
				'}';
	}
}
