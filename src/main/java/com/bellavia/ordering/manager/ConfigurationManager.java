package com.bellavia.ordering.manager;

import android.content.Context;

import com.bellavia.ordering.model.RealmObjectMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Holds app-wide constants and sets up the encrypted Realm database.
 */
public class ConfigurationManager extends Manager {

    /**
     * Realm db name
     */
    private static final String REALM_DB_NAME = "chipotle.realm";

    /**
     * Version of the realm DB schema. MUST be incremented if the Realm schema changes
     * and migration logic in RealmObjectMigration must be added to migrate data
     */
    private static final int REALM_SCHEMA_VERSION = 16;

    /**
     * The recaptcha api site key used throughout the application
     */
    public static final String RECAPTCHA_SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY";

    /**
     * The shape apiguard client configuration file name
     */
    public final static String SHAPE_APIGUARD_CONFIG_FILENAME = "chipotle_android_config.json";

    /**
     * Currency code for USD
     */
    public static final String CURRENCY_CODE_USD = "USD";

    /**
     * Merchant Name to be displayed in the Google Pay dialog
     */
    public static final String MERCHANT_NAME = "Chipotle";

    /**
     * Google Pay Environment to use
     */
    public static int getGooglePayEnvironment() {
        // Fixed value passed as the Google Pay environment. Changing it switches the environment
        // for every payment request.
        return 1;
    }

    /**
     * Payeezy tokenization payment gateway
     */
    public static final String PAYEEZY_GATEWAY = "firstdata";

    /**
     * Global connect timeout for network requests
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 60;

    /**
     * Global read timeout for network requests
     */
    private static final int READ_TIMEOUT_SECONDS = 60;

    /**
     * Global write timeout for network requests
     */
    private static final int WRITE_TIMEOUT_SECONDS = 60;

    /**
     * Persistence manager dependency
     */
    private PersistenceManager persistenceManager;

    /**
     * Whether a delete-and-retry of the Realm db is already in progress
     */
    private boolean realmResetAttempted;

    /**
     * Default constructor
     *
     * @param persistenceManager
     *         The persistence manager
     */
    public ConfigurationManager(Context context, PersistenceManager persistenceManager) {
        super(context);
        this.persistenceManager = persistenceManager;
    }

    /**
     * Retrieve the current authentication token
     *
     * @return the current authentication token
     */
    public String getAuthToken() {
        return this.persistenceManager.getAuthToken();
    }

    /**
     * Perform initialization of encrypted realm db
     */
    public void initEncryptedRealmDatabase() {

        // The application context is used so that Realm does not hold a reference to a
        // shorter-lived context.
        Context context = getApplicationContext();

        // Initialize realm
        Realm.init(context);

        // Set up the encrypted realm configuration
        RealmConfiguration config =
                new RealmConfiguration.Builder().name(REALM_DB_NAME)
                        .encryptionKey(getRealmEncryptionKey())
                        .schemaVersion(REALM_SCHEMA_VERSION)
                        .migration(new RealmObjectMigration(context))
                        .build();

        // The configuration must be the default before isRealmInstanceOk runs, because that check
        // opens Realm.getDefaultInstance().
        Realm.setDefaultConfiguration(config);

        // Sanity Check to ensure Realm instance is functional
        if (!isRealmInstanceOk() && !realmResetAttempted) {
            // An unopenable database, for example one whose key no longer matches, is deleted with
            // all stored data. Initialization then runs again against an empty file.
            Realm.deleteRealm(config);
            // Retry initialization once with a fresh database
            realmResetAttempted = true;
            initEncryptedRealmDatabase();
            realmResetAttempted = false;
        }
    }

    /**
     * Check if a Realm instance is OK
     */
    private boolean isRealmInstanceOk() {
        // Returns false only when opening the default instance throws. Any instance that opens is
        // closed again right away.
        boolean isRealmInstanceOk = false;
        Realm realm;
        try {
            realm = Realm.getDefaultInstance();
            isRealmInstanceOk = true;
        } catch (Exception e) {
            return isRealmInstanceOk;
        }
        if (realm != null) {
            realm.close();
        }
        return isRealmInstanceOk;
    }

    /**
     * Retrieve the encryption key used for Realm db
     */
    private byte[] getRealmEncryptionKey() {

        // Create a random encryption key if one doesn't already exists
        if (persistenceManager.getRealmEncryptionKey() == null) {
            // A new 64-byte key is created only when none is stored. After that, every call
            // returns the saved key, so the database stays readable across launches.
            byte[] key = new byte[64];
            SecureRandom rnd = new SecureRandom();
            rnd.nextBytes(key);
            persistenceManager.saveRealmEncryptionKey(key);
            // The local copy is cleared once saved. The key that is used is the one read back from
            // persistence below.
            Arrays.fill(key, (byte) 0);
        }

        // Realm is given the persisted key, so a save that does not round-trip the bytes would
        // cause the sanity check to fail.
        return persistenceManager.getRealmEncryptionKey();
    }

    /**
     * Getter for connect timeout of network requests
     */
    public int getConnectTimeoutSeconds() {
        return CONNECT_TIMEOUT_SECONDS;
    }

    /**
     * Getter for read timeout of network requests
     */
    public int getReadTimeoutSeconds() {
        return READ_TIMEOUT_SECONDS;
    }

    /**
     * Getter for write timeout of network requests
     */
    public int getWriteTimeoutSeconds() {
        return WRITE_TIMEOUT_SECONDS;
    }

    /**
     * Getter for whether to log network requests
     */
    public boolean isRequestLoggingEnabled() {
        // Request logging is always off.
        return false;
    }
}
