/*
 * Carries the sign-up form fields, which Gson maps to the JSON names on each field, and makes them
 * Parcelable so they can be passed between Android components. Writing and reading have to keep
 * the same field order: the guest flag first as one byte, then the five strings.
 */
package com.bellavia.ordering.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignUpCredentials implements Parcelable {
	@SerializedName("IsGuest") public boolean isGuest;

	@SerializedName("EmailAddress") public String emailAddress;

	@SerializedName("FirstName") public String firstName;

	@SerializedName("LastName") public String lastName;

	@SerializedName("Password") public String password;

	@SerializedName("PhoneNumber") public String phoneNumber;

	/**
	 * Leaves every field at its default, isGuest false and each string null, so callers can fill
	 * in the public fields one by one.
	 */
	public SignUpCredentials() {
	}

	public SignUpCredentials(boolean isGuest,
			String emailAddress,
			String firstName,
			String lastName,
			String password,
			String phoneNumber) {
		this.isGuest = isGuest;
		this.emailAddress = emailAddress;
		this.firstName = firstName;
		this.lastName = lastName;
		this.password = password;
		this.phoneNumber = phoneNumber;
	}

	@Override public String toString() {
		return "SignUpCredentials { "
				+ "isGuest='"
				+ isGuest
				+ '\''
				+ ", emailAddress='"
				+ emailAddress
				+ '\''
				+ ", firstName='"
				+ firstName
				+ '\''
				+ ", lastName='"
				+ lastName
				+ '\''
				+ ", password='"
				+ password
				+ '\''
				+ ", phoneNumber='"
				+ phoneNumber
				+ '\''
				+ " }";
	}

    /* Parcelable Implementation */

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		// The flag is stored as a single byte, 1 for true and 0 for false, and the Parcel
		// constructor reads it back first.
		dest.writeByte(this.isGuest ? (byte) 1 : (byte) 0);
		dest.writeString(this.emailAddress);
		dest.writeString(this.firstName);
		dest.writeString(this.lastName);
		dest.writeString(this.password);
		dest.writeString(this.phoneNumber);
	}

	protected SignUpCredentials(Parcel in) {
		// Any nonzero byte reads as true, so the byte 1 written for a guest gives back isGuest =
		// true.
		this.isGuest = in.readByte() != 0;
		this.emailAddress = in.readString();
		this.firstName = in.readString();
		this.lastName = in.readString();
		this.password = in.readString();
		this.phoneNumber = in.readString();
	}

	public static final Parcelable.Creator<SignUpCredentials> CREATOR = new Parcelable.Creator<SignUpCredentials>() {
		@Override public SignUpCredentials createFromParcel(Parcel source) {
			return new SignUpCredentials(source);
		}

		@Override public SignUpCredentials[] newArray(int size) {
			return new SignUpCredentials[size];
		}
	};
}
