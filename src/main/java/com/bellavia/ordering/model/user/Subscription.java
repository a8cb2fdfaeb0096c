/*
 * Stores one subscription entry of a user profile as a Realm object whose seven string fields come
 * from JSON, with statusUpdated and subscribedAt mapped onto updated and subscribedOn. It is
 * parceled as those seven strings in a fixed order. writeToParcel writes them, and the Parcel
 * constructor that CREATOR calls reads them back in the same order. ProfileInfo uses this CREATOR
 * to rebuild its subscription list from a parcel.
 */
package com.bellavia.ordering.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_bellavia_ordering_model_user_SubscriptionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Subscription extends RealmObject implements Parcelable,
	com_bellavia_ordering_model_user_SubscriptionRealmProxyInterface
{

	public String channel;

	public String context;

	public String status;

	public String created;

	@SerializedName(value = "statusUpdated") public String updated;

	public String subscriptionId;

	@SerializedName(value = "subscribedAt") public String subscribedOn;

	public Subscription()
	{
		// Injects Realm's object context only when the instance is a proxy subclass; a plain
		// instance skips it.
		if ( this instanceof RealmObjectProxy )
		{
			( ( RealmObjectProxy ) this ).realm$injectObjectContext();
		}
	}

	@Override
	public String toString()
	{
		// The subscribedOn field is labelled subscribedAt here, matching its JSON key rather than
		// its field name.
		return "Subscription {" +
			" channel='" + realmGet$channel() + '\'' +
			", context='" + realmGet$context() + '\'' +
			", status='" + realmGet$status() + '\'' +
			", created='" + realmGet$created() + '\'' +
			", updated='" + realmGet$updated() + '\'' +
			", subscriptionId='" + realmGet$subscriptionId() + '\'' +
			", subscribedAt='" + realmGet$subscribedOn() + '\'' +
			" }";
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		// writeString also carries null values. The order channel, context, status, created,
		// updated, subscriptionId, subscribedOn must match the Parcel constructor below.
		dest.writeString( realmGet$channel() );
		dest.writeString( realmGet$context() );
		dest.writeString( realmGet$status() );
		dest.writeString( realmGet$created() );
		dest.writeString( realmGet$updated() );
		dest.writeString( realmGet$subscriptionId() );
		dest.writeString( realmGet$subscribedOn() );
	}

	@Override
	public int describeContents()
	{
		// Returns 0 because only strings are parceled, with no file descriptors.
		return 0;
	}

	protected Subscription( Parcel in )
	{
		if ( this instanceof RealmObjectProxy )
		{
			( ( RealmObjectProxy ) this ).realm$injectObjectContext();
		}
		// Reads the strings back in exactly the order writeToParcel wrote them; since every field
		// is a String, swapping two lines would swap their values with no error.
		realmSet$channel( in.readString() );
		realmSet$context( in.readString() );
		realmSet$status( in.readString() );
		realmSet$created( in.readString() );
		realmSet$updated( in.readString() );
		realmSet$subscriptionId( in.readString() );
		realmSet$subscribedOn( in.readString() );
	}

	public static final Creator<Subscription> CREATOR = new Creator<Subscription>()
	{
		@Override
		public Subscription createFromParcel( Parcel in )
		{
			// Delegates to the Parcel constructor, which is also how ProfileInfo's readTypedList
			// builds each entry.
			return new Subscription( in );
		}

		@Override
		public Subscription[] newArray( int size )
		{
			return new Subscription[size];
		}
	};

	// Realm proxy accessors

	@Override
	public String realmGet$channel()
	{
		// These accessors read and write the fields directly so a Realm proxy can override them.
		return channel;
	}

	@Override
	public String realmGet$context()
	{
		return context;
	}

	@Override
	public String realmGet$created()
	{
		return created;
	}

	@Override
	public String realmGet$status()
	{
		return status;
	}

	@Override
	public String realmGet$subscribedOn()
	{
		return subscribedOn;
	}

	@Override
	public String realmGet$subscriptionId()
	{
		return subscriptionId;
	}

	@Override
	public String realmGet$updated()
	{
		return updated;
	}

	@Override
	public void realmSet$channel( String channel )
	{
		this.channel = channel;
	}

	@Override
	public void realmSet$context( String context )
	{
		this.context = context;
	}

	@Override
	public void realmSet$created( String created )
	{
		this.created = created;
	}

	@Override
	public void realmSet$status( String status )
	{
		this.status = status;
	}

	@Override
	public void realmSet$subscribedOn( String subscribedOn )
	{
		this.subscribedOn = subscribedOn;
	}

	@Override
	public void realmSet$subscriptionId( String subscriptionId )
	{
		this.subscriptionId = subscriptionId;
	}

	@Override
	public void realmSet$updated( String updated )
	{
		this.updated = updated;
	}

}
