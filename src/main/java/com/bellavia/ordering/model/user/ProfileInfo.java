/*
 * Holds one user's profile as a Realm-stored record keyed by email, with Gson names that map JSON
 * keys such as phoneNumber, dateOfBirth, zip and country onto its fields. It can also be passed
 * between Android components as a Parcelable. writeToParcel flattens the scalar fields, the
 * Subscription list and the FavoriteRestaurant list in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. All field access in
 * the class goes through the realmGet$ and realmSet$ accessors, which here touch the fields
 * directly and which a Realm proxy subclass can override.
 */
package com.bellavia.ordering.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_bellavia_ordering_model_user_ProfileInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ProfileInfo extends RealmObject implements Parcelable,
	com_bellavia_ordering_model_user_ProfileInfoRealmProxyInterface
{
	/**
	 * Email is the primary key, so two profiles with the same email map to one stored record.
	 */
	@PrimaryKey
	public String email;

	public String firstName;

	public String lastName;

	/**
	 * The JSON key phoneNumber differs from the field name; UpdateProfile uses the same mapping,
	 * so both classes read and write the same keys.
	 */
	@SerializedName(value = "phoneNumber") public String phone;

	@SerializedName(value = "dateOfBirth") public String birthDate;

	@SerializedName(value = "zip") public String zipCode;

	@SerializedName(value = "country") public String countryCode;

	@SerializedName(value = "lastUsedWalletTokenId") public String lastUsedWalletTokenId;

	@SerializedName(value = "isGuacMode") public boolean isGuacMode;

	public RealmList<Subscription> subscriptions;

	public boolean isGuest;

	public int restaurantSelectionPreference;

	public int preferredFavoriteRestaurantNumber;

	public RealmList<FavoriteRestaurant> favoriteRestaurants;

	public ProfileInfo()
	{
		// Only a Realm proxy subclass needs its object context injected before any accessor runs;
		// a plain instance skips this step.
		if ( this instanceof RealmObjectProxy )
		{
			( ( RealmObjectProxy ) this ).realm$injectObjectContext();
		}
		// Starts the selection preference at -1 instead of Java's default 0, so a profile built
		// here that is never given a preference reads -1.
		realmSet$restaurantSelectionPreference( -1 );
	}

	/**
	 * Reads must follow writeToParcel's order exactly. Strings, then the subscription list, then
	 * two bytes, two ints and the favourites list. Any shift misreads every later value.
	 */
	protected ProfileInfo( Parcel in )
	{
		if ( this instanceof RealmObjectProxy )
		{
			( ( RealmObjectProxy ) this ).realm$injectObjectContext();
		}
		// Same -1 default as the no-arg constructor; the first int read from the parcel further
		// down replaces it.
		realmSet$restaurantSelectionPreference( -1 );
		realmSet$email( in.readString() );
		realmSet$firstName( in.readString() );
		realmSet$lastName( in.readString() );
		realmSet$phone( in.readString() );
		realmSet$birthDate( in.readString() );
		realmSet$zipCode( in.readString() );
		realmSet$lastUsedWalletTokenId( in.readString() );
		// readTypedList fills an existing list, so an empty RealmList must be set first; each
		// entry is built by Subscription.CREATOR.
		realmSet$subscriptions( new RealmList<>() );
		in.readTypedList( realmGet$subscriptions(),
			Subscription.CREATOR );
		// Booleans travel as single bytes: writeToParcel writes 1 for true and 0 for false, and
		// any nonzero byte reads back as true.
		realmSet$isGuacMode( in.readByte() != 0 );
		realmSet$isGuest( in.readByte() != 0 );
		realmSet$restaurantSelectionPreference( in.readInt() );
		realmSet$preferredFavoriteRestaurantNumber( in.readInt() );
		// Created empty, then filled from the parcel data written after the two ints.
		realmSet$favoriteRestaurants( new RealmList<>() );
		in.readTypedList( realmGet$favoriteRestaurants(),
			FavoriteRestaurant.CREATOR );
	}

	public static final Creator<ProfileInfo> CREATOR = new Creator<ProfileInfo>()
	{
		@Override
		public ProfileInfo createFromParcel( Parcel in )
		{
			// Delegates to the Parcel constructor, so this CREATOR and writeToParcel together
			// define the parcel format.
			return new ProfileInfo( in );
		}

		@Override
		public ProfileInfo[] newArray( int size )
		{
			return new ProfileInfo[size];
		}
	};

	@Override
	public String toString()
	{
		// Builds a one-line description of every field; both lists are rendered through their own
		// toString, so each subscription appears in Subscription's format.
		return "ProfileInfo{" +
			"email='" + realmGet$email() + '\'' +
			", firstName='" + realmGet$firstName() + '\'' +
			", lastName='" + realmGet$lastName() + '\'' +
			", phone='" + realmGet$phone() + '\'' +
			", birthDate='" + realmGet$birthDate() + '\'' +
			", zipCode='" + realmGet$zipCode() + '\'' +
			", countryCode='" + realmGet$countryCode() + '\'' +
			", lastUsedWalletTokenId='" + realmGet$lastUsedWalletTokenId() + '\'' +
			", isGuacMode=" + realmGet$isGuacMode() +
			", subscriptions=" + realmGet$subscriptions() +
			", isGuest=" + realmGet$isGuest() +
			", restaurantSelectionPreference=" + realmGet$restaurantSelectionPreference() +
			", preferredFavoriteRestaurantNumber=" + realmGet$preferredFavoriteRestaurantNumber() +
			", favoriteRestaurants=" + realmGet$favoriteRestaurants() +
			'}';
	}

	@Override
	public int describeContents()
	{
		// Returns 0 because none of the parceled values is a file descriptor.
		return 0;
	}


	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		// The write order is the contract with the Parcel constructor: seven strings, the
		// subscriptions list, two flag bytes, two ints, then the favourites list. A new field has
		// to go in at the same point in both methods.
		dest.writeString( realmGet$email() );
		dest.writeString( realmGet$firstName() );
		dest.writeString( realmGet$lastName() );
		dest.writeString( realmGet$phone() );
		dest.writeString( realmGet$birthDate() );
		dest.writeString( realmGet$zipCode() );
		dest.writeString( realmGet$lastUsedWalletTokenId() );
		dest.writeTypedList( realmGet$subscriptions() );
		dest.writeByte( ( byte ) ( realmGet$isGuacMode() ? 1 : 0 ) );
		dest.writeByte( ( byte ) ( realmGet$isGuest() ? 1 : 0 ) );
		// The selection preference is written before the preferred favourite number, matching the
		// read order; swapping them would exchange the two values without any error.
		dest.writeInt( realmGet$restaurantSelectionPreference() );
		dest.writeInt( realmGet$preferredFavoriteRestaurantNumber() );
		dest.writeTypedList( realmGet$favoriteRestaurants() );
	}

	// Realm proxy accessors

	@Override
	public String realmGet$birthDate()
	{
		// These accessors read and write the fields directly; the rest of the class calls them
		// rather than touching the fields, so a Realm proxy's overrides are honoured.
		return birthDate;
	}

	@Override
	public String realmGet$countryCode()
	{
		return countryCode;
	}

	@Override
	public String realmGet$email()
	{
		return email;
	}

	@Override
	public RealmList<FavoriteRestaurant> realmGet$favoriteRestaurants()
	{
		return favoriteRestaurants;
	}

	@Override
	public String realmGet$firstName()
	{
		return firstName;
	}

	@Override
	public boolean realmGet$isGuacMode()
	{
		return isGuacMode;
	}

	@Override
	public boolean realmGet$isGuest()
	{
		return isGuest;
	}

	@Override
	public String realmGet$lastName()
	{
		return lastName;
	}

	@Override
	public String realmGet$lastUsedWalletTokenId()
	{
		return lastUsedWalletTokenId;
	}

	@Override
	public String realmGet$phone()
	{
		return phone;
	}

	@Override
	public int realmGet$preferredFavoriteRestaurantNumber()
	{
		return preferredFavoriteRestaurantNumber;
	}

	@Override
	public int realmGet$restaurantSelectionPreference()
	{
		return restaurantSelectionPreference;
	}

	@Override
	public RealmList<Subscription> realmGet$subscriptions()
	{
		return subscriptions;
	}

	@Override
	public String realmGet$zipCode()
	{
		return zipCode;
	}

	@Override
	public void realmSet$birthDate( String birthDate )
	{
		this.birthDate = birthDate;
	}

	@Override
	public void realmSet$countryCode( String countryCode )
	{
		this.countryCode = countryCode;
	}

	@Override
	public void realmSet$email( String email )
	{
		this.email = email;
	}

	@Override
	public void realmSet$favoriteRestaurants( RealmList<FavoriteRestaurant> favoriteRestaurants )
	{
		this.favoriteRestaurants = favoriteRestaurants;
	}

	@Override
	public void realmSet$firstName( String firstName )
	{
		this.firstName = firstName;
	}

	@Override
	public void realmSet$isGuacMode( boolean isGuacMode )
	{
		this.isGuacMode = isGuacMode;
	}

	@Override
	public void realmSet$isGuest( boolean isGuest )
	{
		this.isGuest = isGuest;
	}

	@Override
	public void realmSet$lastName( String lastName )
	{
		this.lastName = lastName;
	}

	@Override
	public void realmSet$lastUsedWalletTokenId( String lastUsedWalletTokenId )
	{
		this.lastUsedWalletTokenId = lastUsedWalletTokenId;
	}

	@Override
	public void realmSet$phone( String phone )
	{
		this.phone = phone;
	}

	@Override
	public void realmSet$preferredFavoriteRestaurantNumber( int preferredFavoriteRestaurantNumber )
	{
		this.preferredFavoriteRestaurantNumber = preferredFavoriteRestaurantNumber;
	}

	@Override
	public void realmSet$restaurantSelectionPreference( int restaurantSelectionPreference )
	{
		this.restaurantSelectionPreference = restaurantSelectionPreference;
	}

	@Override
	public void realmSet$subscriptions( RealmList<Subscription> subscriptions )
	{
		this.subscriptions = subscriptions;
	}

	@Override
	public void realmSet$zipCode( String zipCode )
	{
		this.zipCode = zipCode;
	}
}
