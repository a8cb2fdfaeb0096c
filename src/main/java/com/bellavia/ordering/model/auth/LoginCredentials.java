/*
 * Holds a user name and password that Gson maps to the JSON keys "UserName" and "Password", and
 * that Android can pass between components inside a Parcel. writeToParcel and the Parcel
 * constructor have to agree on field order.
 */
package com.bellavia.ordering.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginCredentials implements Parcelable {
	@SerializedName("UserName") public String userName;

	@SerializedName("Password") public String password;

	public LoginCredentials(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	@Override public String toString() {
		return "LoginCredentials { "
				+ "userName='"
				+ userName
				+ '\''
				+ ", password='"
				+ password
				+ '\''
				+ " }";
	}

	/* Parcelable Implementation */

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Writes userName and then password; the Parcel constructor reads them back in that order, so
	 * changing the order on one side only would swap the two values.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.userName);
		dest.writeString(this.password);
	}

	protected LoginCredentials(Parcel in) {
		this.userName = in.readString();
		this.password = in.readString();
	}

	public static final Parcelable.Creator<LoginCredentials> CREATOR = new Creator<LoginCredentials>() {
		@Override public LoginCredentials createFromParcel(Parcel source) {
			return new LoginCredentials(source);
		}

		@Override public LoginCredentials[] newArray(int size) {
			return new LoginCredentials[size];
		}
	};

}
