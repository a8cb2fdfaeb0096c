/*
 * Upgrades a stored Realm database schema, one version at a time, from whatever version the file
 * on disk has to the current layout. Realm calls migrate with the stored version. The blocks for
 * versions 0 through 14 each end by incrementing the local oldVersion, so the next block runs in
 * the same call, and an old file passes through every later step in ascending order. Besides
 * adding, removing, renaming and linking classes and fields through the RealmSchema, some steps
 * rewrite existing rows with transform. They fill MenuItem upsell fields from app resources
 * through the stored Context, and they give each Entree row a sequential key from an instance
 * counter. Many steps check a get() result for null or check hasField before changing anything, so
 * that they tolerate classes or fields that are already present or absent.
 */
package com.bellavia.ordering.model;

import android.content.Context;

import com.bellavia.ordering.R;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmObjectMigration implements RealmMigration {

    /**
     * Holds the application-wide context rather than the one passed in; it is used only to look up
     * drawable entry names and strings that are written into MenuItem upsell fields during the row
     * transforms.
     */
    private Context context;

    /**
     * Counter behind getUniqueEntreeCompositeKey; it starts at 0 for every new instance, so the
     * first Entree row transformed by this instance gets the key "1".
     */
    private int uniqueEntreeCompositeKey;

    public RealmObjectMigration(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The version checks use equality and run in ascending order. Because each of them advances
     * oldVersion, a call with oldVersion 3 runs the blocks for 3, 4, 5 and onward to the last one.
     * A block whose version is below the stored one is skipped. newVersion is not read.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        final RealmSchema schema = realm.getSchema();

        // Version 0 to 1: adds gift card number and balance fields to PickupOrder, but only if
        // that class exists in the file.
        if(oldVersion == 0) {
            final RealmObjectSchema pickupOrderSchema = schema.get("PickupOrder");
            if (pickupOrderSchema != null) {
                pickupOrderSchema.addField("giftCardNumber", long.class)
                        .addField("giftCardBalance", double.class);
            }

            // Advancing the local copy is what lets the next if-block run in this same call;
            // without it a file several versions behind would only receive one step.
            oldVersion++;
        }

        // Version 1 to 2. Subscription is created first because ProfileInfo's new subscriptions
        // list needs its schema object as the element type.
        if(oldVersion == 1) {
            final RealmObjectSchema subscriptionSchema = schema.create("Subscription")
                    .addField("channel", String.class)
                    .addField("context", String.class)
                    .addField("status", String.class)
                    .addField("created", String.class)
                    .addField("updated", String.class);

            final RealmObjectSchema profileInfoSchema = schema.get("ProfileInfo");
            if (profileInfoSchema != null) {
                // The primary key has to be removed before the id field can be dropped, and email
                // then becomes the key. addPrimaryKey on email requires existing ProfileInfo rows
                // to have distinct email values, otherwise Realm rejects the change.
                profileInfoSchema.removePrimaryKey()
                                 .removeField("id")
                                 .addPrimaryKey("email")
                                 .addField("birthDate", String.class)
                                 .addField("zipCode", String.class)
                                 .addRealmListField("subscriptions", subscriptionSchema);
            }

            final RealmObjectSchema loyaltyOfferSchema = schema.create("LoyaltyOffer");
            if (loyaltyOfferSchema != null) {
                // offerCode is added before it is made the primary key, because addPrimaryKey
                // needs the field to exist already.
                loyaltyOfferSchema.addField("offerCode", String.class)
                        .addPrimaryKey("offerCode")
                        .addField("name", String.class);
            }

            final RealmObjectSchema orderSchema = schema.get("Order");
            if (orderSchema != null) {
                // The indexed fields are assumed to exist on Order already; only upsellUnorderedId
                // is new here.
                orderSchema.addField("upsellUnorderedId", int.class)
                        .addIndex("orderDate")
                        .addIndex("isOrderComplete")
                        .addIndex("isFavorite");
            }

            final RealmObjectSchema getOrderMealItemSchema = schema.get("GetOrderMealItem");
            if (getOrderMealItemSchema != null) {
                getOrderMealItemSchema.addField("isUpsell", boolean.class);
            }

            final RealmObjectSchema pendingMealSchema = schema.get("PendingMeal");
            if (pendingMealSchema != null) {
                pendingMealSchema.addField("isUpsell", boolean.class);
            }

            final RealmObjectSchema menuItemSchema = schema.get("MenuItem");
            if (menuItemSchema != null) {
                // After the two fields are added, transform visits every existing MenuItem row.
                // Only rows whose id matches one of the cases below get values; all others keep
                // the new fields at their defaults. A resource entry name is stored rather than an
                // R id because generated ids can change between builds, while entry names do not.
                menuItemSchema.addField("upSellImageResEntryName", String.class)
                              .addField("upSellName", String.class)
                              .transform(object -> {
                                  switch (object.getString("id")) {
                                      case "CMG-1003":
                                          object.set("upSellImageResEntryName", context.getResources()
                                                          .getResourceEntryName(R.drawable.img_upsell_chips_and_guac));
                                          object.set("upSellName", context.getString(R.string.upsell_chips_and_guac));
                                          break;
                                      case "CMG-1009":
                                          object.set("upSellImageResEntryName", context.getResources()
                                                  .getResourceEntryName(R.drawable.img_upsell_guac_side));
                                          object.set("upSellName", context.getString(R.string.upsell_side_of_guac));
                                          break;
                                      case "CMG-2001":
                                          object.set("upSellImageResEntryName", context.getResources()
                                                  .getResourceEntryName(R.drawable.img_upsell_small_drink));
                                          object.set("upSellName", context.getString(R.string.upsell_small_drink));
                                          break;
                                  }
                              })
                              .addIndex("id");
            }

            final RealmObjectSchema menuSchema = schema.get("Menu");
            if (menuSchema != null) {
                menuSchema.addIndex("cacheDate");
            }

            final RealmObjectSchema restaurantSchema = schema.get("Restaurant");
            if (restaurantSchema != null) {
                restaurantSchema.addIndex("isSelected")
                        .addIndex("cacheDate");
            }

            oldVersion++;
        }

        // Version 2 to 3: creates OnlineOrdering keyed by restaurantTerminalSiteId and gives
        // Restaurant a single-object link to it named onlineordering.
        if(oldVersion == 2) {
            final RealmObjectSchema onlineOrderingSchema = schema.create("OnlineOrdering")
                    .addField("restaurantTerminalSiteId", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("onlineOrderingEnabled", boolean.class)
                    .addField("onlineOrderingDotComSearchEnabled", String.class)
                    .addField("onlineOrderingCreditCardsAccepted", boolean.class)
                    .addField("onlineOrderingGiftCardsAccepted", boolean.class)
                    .addField("onlineOrderingBulkOrdersAccepted", boolean.class)
                    .addField("onlineOrderingTaxAssessed", boolean.class);

            final RealmObjectSchema restaurantSchema = schema.get("Restaurant");
            if (restaurantSchema != null) {
                restaurantSchema.addRealmObjectField("onlineordering", onlineOrderingSchema);
            }

            oldVersion++;
        }

        // Version 3 to 4: adds favorite data to Restaurant and ProfileInfo, and shortens the
        // OnlineOrdering field names created in the previous step.
        if(oldVersion == 3) {
            final RealmObjectSchema restaurantSchema = schema.get("Restaurant");
            if (restaurantSchema != null) {
                restaurantSchema.addField("favoriteName", String.class)
                        .addField("isFavorite", boolean.class);
            }

            // FavoriteRestaurant is created before ProfileInfo, because ProfileInfo's
            // favoriteRestaurants list needs it as the element type.
            final RealmObjectSchema favoriteRestaurantSchema = schema.create("FavoriteRestaurant")
                    .addField("restaurantNumber", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class);

            final RealmObjectSchema profileInfoSchema = schema.get("ProfileInfo");
            if (profileInfoSchema != null) {
                profileInfoSchema.addRealmListField("favoriteRestaurants", favoriteRestaurantSchema)
                        .addField("restaurantSelectionPreference", int.class)
                        .addField("preferredFavoriteRestaurantNumber", int.class);
            }

            final RealmObjectSchema onlineOrderingSchema = schema.get("OnlineOrdering");
            if (onlineOrderingSchema != null) {
                final String enabledFieldName = "enabled";
                final String dotComSearchEnabledFieldName = "dotComSearchEnabled";
                final String creditCardsAcceptedFieldName = "creditCardsAccepted";
                final String giftCardsAcceptedFieldName = "giftCardsAccepted";
                final String bulkOrdersAcceptedFieldName = "bulkOrdersAccepted";
                final String taxAssessedFieldName = "taxAssessed";
                // renameField keeps stored values, so existing OnlineOrdering rows keep their
                // flags under the shorter names, for example onlineOrderingEnabled becomes
                // enabled.
                onlineOrderingSchema.renameField("onlineOrderingEnabled", enabledFieldName)
                        .renameField("onlineOrderingDotComSearchEnabled", dotComSearchEnabledFieldName)
                        .renameField("onlineOrderingCreditCardsAccepted", creditCardsAcceptedFieldName)
                        .renameField("onlineOrderingGiftCardsAccepted", giftCardsAcceptedFieldName)
                        .renameField("onlineOrderingBulkOrdersAccepted", bulkOrdersAcceptedFieldName)
                        .renameField("onlineOrderingTaxAssessed", taxAssessedFieldName);
            }

            oldVersion++;
        }

        // Version 4 to 5: adds the delivery-related classes and fields. Classes that are linked
        // from elsewhere are created before the fields that point to them.
        if(oldVersion == 4) {
            schema.create("DeliveryAddress")
                    .addField("addressId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("customerName", String.class)
                    .addField("companyName", String.class)
                    .addField("phoneNumber", String.class)
                    .addField("selectedDate", String.class)
                    .addField("createdDate", String.class)
                    .addField("deliveryNotes", String.class)
                    .addField("address1", String.class)
                    .addField("address2", String.class)
                    .addField("city", String.class)
                    .addField("state", String.class)
                    .addField("zipCode", String.class)
                    .addField("countryCode", String.class)
                    .addField("latitude", String.class)
                    .addField("longitude", String.class)
                    .addIndex("selectedDate")
                    .addIndex("createdDate");

            // OrderDelivery and PotentialEligibility are created here so that Order can link to
            // them as single objects further down in this block.
            final RealmObjectSchema orderDeliverySchema = schema.create("OrderDelivery")
                    .addField("deliveryId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("fee", double.class)
                    .addField("discount", double.class)
                    .addField("subTotal", double.class)
                    .addField("tax", double.class)
                    .addField("tip", double.class)
                    .addField("total", double.class)
                    .addField("dropOffAddressId", String.class)
                    .addField("promotionCode", String.class)
                    .addField("promotionName", String.class)
                    .addField("dropOffAddressLine1", String.class)
                    .addField("dropOffAddressLine2", String.class)
                    .addField("dropOffAddressCity", String.class)
                    .addField("dropOffAddressState", String.class)
                    .addField("dropOffAddressZipCode", String.class)
                    .addField("dropOffInstructions", String.class)
                    .addField("dropOffContactFirstName", String.class)
                    .addField("dropOffContactLastName", String.class)
                    .addField("dropOffContactPhoneNumber", String.class)
                    .addField("meetsMinimumOrderValue", boolean.class)
                    .addField("localDropOffAddressId", String.class);

            final RealmObjectSchema potentialEligibilitySchema = schema.create("PotentialEligibility")
                    .addField("delivery", boolean.class);

            final RealmObjectSchema orderSchema = schema.get("Order");
            if (orderSchema != null) {
                orderSchema.addField("isForDelivery", boolean.class)
                        .addField("fees", double.class)
                        .addField("tips", double.class)
                        .addField("isEligible", boolean.class)
                        .addRealmObjectField("potentialEligibility", potentialEligibilitySchema)
                        .addRealmObjectField("delivery", orderDeliverySchema);
            }

            final RealmObjectSchema getOrderMealSchema = schema.get("GetOrderMeal");
            if (getOrderMealSchema != null) {
                getOrderMealSchema.addField("isEligible", boolean.class);
            }

            final RealmObjectSchema getOrderMealItemSchema = schema.get("GetOrderMealItem");
            if (getOrderMealItemSchema != null) {
                getOrderMealItemSchema.addField("isEligible", boolean.class);
            }

            final RealmObjectSchema getOrderMealSubItemSchema = schema.get("GetOrderMealSubItem");
            if (getOrderMealSubItemSchema != null) {
                getOrderMealSubItemSchema.addField("isEligible", boolean.class);
            }

            schema.create("DeliveryEstimate")
                    .addField("restaurantId", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("minDeliveryTime", int.class)
                    .addField("maxDeliveryTime", int.class)
                    .addField("pickupTime", String.class)
                    .addField("fee", double.class);

            final RealmObjectSchema menuItemSchema = schema.get("MenuItem");
            if (menuItemSchema != null) {
                // This fills the upsell fields that the 1-to-2 step added, for two more item ids,
                // and so depends on those fields already existing. Rows with other ids are left
                // unchanged, including those set in the earlier transform.
                menuItemSchema.transform(object -> {
                    switch (object.getString("id")) {
                        case "CMG-1002":
                            object.set("upSellImageResEntryName", context.getResources()
                                    .getResourceEntryName(R.drawable.img_upsell_chips));
                            object.set("upSellName", context.getString(R.string.upsell_chips));
                            break;
                        case "CMG-1013":
                            object.set("upSellImageResEntryName", context.getResources()
                                    .getResourceEntryName(R.drawable.img_upsell_chips_queso));
                            object.set("upSellName", context.getString(R.string.upsell_chips_and_queso));
                            break;
                    }
                });
            }

            final RealmObjectSchema vendorDeliveryCourierSchema = schema.create("VendorDeliveryCourier")
                    .addField("compositeKey", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("firstName", String.class)
                    .addField("lastName", String.class)
                    .addField("phone", String.class);

            // VendorDeliveryInfo links to the courier created just above, and
            // VendorDeliveryCourier is keyed by its own compositeKey string.
            schema.create("VendorDeliveryInfo")
                    .addField("deliveryId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("status", String.class)
                    .addField("quotedDeliveryTime", String.class)
                    .addField("trackingUrl", String.class)
                    .addRealmObjectField("courier", vendorDeliveryCourierSchema);

            schema.create("OrderMinimum")
                    .addField("minimumAmount", double.class)
                    .addField("cacheDate", String.class);

            final RealmObjectSchema getOrderMealSubItemSchemaDupe = schema.get("GetOrderMealSubItem");
            // The order of this chain matters. Values are copied into temp_id before id is
            // dropped, and temp_id can take the name id only after the old field is gone. For
            // example, an int id of 42 becomes the long primary key 42.
            if (getOrderMealSubItemSchemaDupe != null) {
                // Turns the int "id" into a long primary key by copying through a temporary field
                getOrderMealSubItemSchemaDupe.addField("temp_id", long.class)
                        .transform(obj -> obj.setLong("temp_id", obj.getInt("id")))
                        .removeField("id")
                        .addPrimaryKey("temp_id")
                        .renameField("temp_id", "id");
            }

            oldVersion++;
        }

        // Version 5 needs no schema change; this step only advances the counter so that the later
        // steps still run.
        if(oldVersion == 5) {
            oldVersion++;
        }

        // Version 6 to 7: each PCM class is created and given its fields only if it is absent, so
        // a class that already exists is kept unchanged. The element classes, content and image,
        // are handled before the classes that list them.
        if(oldVersion == 6) {
            RealmObjectSchema pcmImageSchema = schema.get("PCMImage");
            if (pcmImageSchema == null) {
                pcmImageSchema = schema.create("PCMImage");
                if (pcmImageSchema != null) {
                    pcmImageSchema.addField("compositeKey", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("imageUrl", String.class)
                            .addField("imageCategory", String.class);
                }
            }

            RealmObjectSchema pcmContentSchema = schema.get("PCMContent");
            if (pcmContentSchema == null) {
                pcmContentSchema = schema.create("PCMContent");
                if (pcmContentSchema != null) {
                    pcmContentSchema.addField("compositeKey", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("itemId", String.class)
                            .addField("itemName", String.class)
                            .addField("quantity", Integer.class)
                            .addField("calories", String.class)
                            .addField("unitPrice", Double.class)
                            .addField("customizationId", Integer.class)
                            .addField("customizationName", String.class);
                }
            }

            RealmObjectSchema pcmEntreeSchema = schema.get("PCMEntree");
            if (pcmEntreeSchema == null) {
                pcmEntreeSchema = schema.create("PCMEntree");
                if (pcmEntreeSchema != null) {
                    pcmEntreeSchema.addField("itemId", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("entreeName", String.class)
                            .addField("itemName", String.class)
                            .addField("calories", String.class)
                            .addField("ingredientsSummary", String.class)
                            .addField("unitPrice", Double.class);
                    // The contents list is attached only when a PCMContent schema was found or
                    // created above.
                    if (pcmContentSchema != null) {
                        pcmEntreeSchema.addRealmListField("contents", pcmContentSchema);
                    }
                }
            }

            RealmObjectSchema pcmDrinkSchema = schema.get("PCMDrink");
            if (pcmDrinkSchema == null) {
                pcmDrinkSchema = schema.create("PCMDrink");
                if (pcmDrinkSchema != null) {
                    pcmDrinkSchema.addField("compositeKey", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("itemId", String.class)
                            .addField("drinkName", String.class)
                            .addField("itemName", String.class)
                            .addField("quantity", Integer.class)
                            .addField("calories", String.class)
                            .addField("unitPrice", Double.class);
                }
            }

            RealmObjectSchema pcmSideSchema = schema.get("PCMSide");
            if (pcmSideSchema == null) {
                pcmSideSchema = schema.create("PCMSide");
                if (pcmSideSchema != null) {
                    pcmSideSchema.addField("compositeKey", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("itemId", String.class)
                            .addField("sideName", String.class)
                            .addField("itemName", String.class)
                            .addField("quantity", Integer.class)
                            .addField("calories", String.class)
                            .addField("unitPrice", Double.class);
                }
            }

            RealmObjectSchema pcmMealSchema = schema.get("PCMMeal");
            if (pcmMealSchema == null) {
                pcmMealSchema = schema.create("PCMMeal");
                if (pcmMealSchema != null) {
                    pcmMealSchema.addField("compositeKey", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("mealId", String.class)
                            .addField("mealName", String.class)
                            .addField("mealPrice", Double.class)
                            .addField("gradient", String.class)
                            .addField("sortOrder", Integer.class)
                            .addField("calories", String.class)
                            .addRealmListField("dietaryTags", String.class);
                    // The primary and secondary image lists both use PCMImage as the element type.
                    if (pcmImageSchema != null) {
                        pcmMealSchema.addRealmListField("primaryImages", pcmImageSchema)
                                .addRealmListField("secondaryImages", pcmImageSchema);
                    }
                    if (pcmEntreeSchema != null) {
                        pcmMealSchema.addRealmObjectField("entree", pcmEntreeSchema);
                    }
                }
            }

            // This runs whether PCMMeal was just built or already existed, so an existing meal
            // class without sides or drinks still gets them. The hasField check prevents adding a
            // list twice.
            if (pcmSideSchema != null && pcmMealSchema != null && !pcmMealSchema.hasField("sides")) {
                pcmMealSchema.addRealmListField("sides", pcmSideSchema);
            }

            if (pcmDrinkSchema != null && pcmMealSchema != null && !pcmMealSchema.hasField("drinks")) {
                pcmMealSchema.addRealmListField("drinks", pcmDrinkSchema);
            }

            RealmObjectSchema pcmMenuSchema = schema.get("PCMMenu");
            if (pcmMenuSchema == null) {
                pcmMenuSchema = schema.create("PCMMenu");
                if (pcmMenuSchema != null) {
                    pcmMenuSchema.addField("restaurantId", String.class, FieldAttribute.PRIMARY_KEY);
                    if (pcmMealSchema != null) {
                        pcmMenuSchema.addRealmListField("meals", pcmMealSchema);
                    }
                    // cacheDate is created with an index in the same call through
                    // FieldAttribute.INDEXED.
                    pcmMenuSchema.addField("cacheDate", String.class, FieldAttribute.INDEXED);
                }
            }

            final RealmObjectSchema getOrderMealSchema = schema.get("GetOrderMeal");
            if(getOrderMealSchema != null) {
                // Each field is added only if missing, so running this block against a
                // GetOrderMeal that already has them changes nothing.
                if(!getOrderMealSchema.hasField("preconfiguredMealId")) {
                    getOrderMealSchema.addField("preconfiguredMealId", String.class);
                }
                if(!getOrderMealSchema.hasField("preconfiguredMealName")) {
                    getOrderMealSchema.addField("preconfiguredMealName", String.class);
                }
            }

            final RealmObjectSchema pendingMealSchema = schema.get("PendingMeal");
            if(pendingMealSchema != null) {
                // The rename runs before the existence check, so a field spelled
                // preConfiguredMealId keeps its data under the new spelling. When neither spelling
                // exists, an empty field is added. Either way, exactly one preconfiguredMealId
                // remains.
                if(pendingMealSchema.hasField("preConfiguredMealId")) {
                    pendingMealSchema.renameField("preConfiguredMealId", "preconfiguredMealId");
                }
                if(!pendingMealSchema.hasField("preconfiguredMealId")) {
                    pendingMealSchema.addField("preconfiguredMealId", String.class);
                }
            }

            // The class is fetched again by name. Because of the hasField guards, these adds do
            // nothing when the sides and drinks lists were already attached above.
            final RealmObjectSchema pcmMealSchemaExisting = schema.get("PCMMeal");
            if(pcmMealSchemaExisting != null) {
                if(!pcmMealSchemaExisting.hasField("sides") && pcmSideSchema != null) {
                    pcmMealSchemaExisting.addRealmListField("sides", pcmSideSchema);
                }
                if(!pcmMealSchemaExisting.hasField("drinks") && pcmDrinkSchema != null) {
                    pcmMealSchemaExisting.addRealmListField("drinks", pcmDrinkSchema);
                }
            }

            final RealmObjectSchema menuItemWithCaloriesAndSchema = schema.get("MenuItem");
            if(menuItemWithCaloriesAndSchema != null) {
                menuItemWithCaloriesAndSchema.addField("calories", String.class)
                        .addField("serves", int.class);
            }

            // LoyaltyPoints is created without a primary key.
            schema.create("LoyaltyPoints")
                    .addField("currentPointsBalance", int.class)
                    .addField("rewardThreshold", int.class);

            oldVersion++;
        }

        // Version 7 to 8: Entree moves to a string primary key. The old key is removed first, and
        // the new field is filled with a distinct value on every row before it becomes the key,
        // because addPrimaryKey needs unique values. For example, three rows get "1", "2" and "3".
        // The hasField check skips all of this if compositeKey is already present.
        if(oldVersion == 7) {
            final RealmObjectSchema entreeSchema = schema.get("Entree");
            if(entreeSchema != null && !entreeSchema.hasField("compositeKey")) {
                entreeSchema.removePrimaryKey();
                entreeSchema.addField("compositeKey", String.class);
                entreeSchema.transform(object -> object.set("compositeKey", getUniqueEntreeCompositeKey()));
                entreeSchema.addPrimaryKey("compositeKey");
            }

            final RealmObjectSchema pendingMealSchema = schema.get("PendingMeal");
            // Both lists are added only when PendingMeal and LineItem both exist, and each list is
            // added only if it is missing.
            if(pendingMealSchema != null) {
                final RealmObjectSchema lineItemSchema = schema.get("LineItem");
                if(lineItemSchema != null) {
                    if(!pendingMealSchema.hasField("includedSides")) {
                        pendingMealSchema.addRealmListField("includedSides", lineItemSchema);
                    }
                    if(!pendingMealSchema.hasField("salsas")) {
                        pendingMealSchema.addRealmListField("salsas", lineItemSchema);
                    }
                }
            }

            oldVersion++;
        }

        // Version 8 to 9: adds local drop-off name and coordinates to OrderDelivery, and a
        // missing-items flag to Order.
        if(oldVersion == 8) {
            final RealmObjectSchema orderDeliverySchema = schema.get("OrderDelivery");
            if(orderDeliverySchema != null) {
                orderDeliverySchema.addField("localDropOffName", String.class);
                orderDeliverySchema.addField("localDropOffLatitude", String.class);
                orderDeliverySchema.addField("localDropOffLongitude", String.class);
            }
            final RealmObjectSchema orderSchema = schema.get("Order");
            if(orderSchema != null) {
                orderSchema.addField("hasMissingItems", boolean.class);
            }

            oldVersion++;
        }

        // Version 9 to 10: sets upsell values for one more MenuItem id. equals is called on the
        // value stored in the row's id.
        if(oldVersion == 9) {
            final RealmObjectSchema lifestyleBowlUpsellImage = schema.get("MenuItem");
            if(lifestyleBowlUpsellImage != null) {
                lifestyleBowlUpsellImage.transform(obj -> {
                    if(obj.getString("id").equals("CMG-2810")) {
                        obj.set("upSellImageResEntryName", context.getResources()
                                .getResourceEntryName(R.drawable.img_upsell_mexican_coke));
                        obj.set("upSellName", context.getString(R.string.upsell_mexican_coke));
                    }
                });
            }

            final RealmObjectSchema restaurantSchema = schema.get("Restaurant");
            if(restaurantSchema != null) {
                restaurantSchema.addField("chipotlaneEnabled", boolean.class);
            }

            final RealmObjectSchema rewardReceiptSchema = schema.get("PendingReward");
            if(rewardReceiptSchema != null) {
                // The showConfirmation field and its values are dropped, and isPromoCode is added
                // in their place.
                rewardReceiptSchema.removeField("showConfirmation")
                        .addField("isPromoCode", boolean.class);
            }

            final RealmObjectSchema announcementSchema = schema.create("Announcement");
            if(announcementSchema != null) {
                announcementSchema.addField("id", String.class);
                announcementSchema.addField("title", String.class);
                announcementSchema.addField("body", String.class);
                announcementSchema.addField("scaledImageUrl", String.class);
                announcementSchema.addField("originalImageUrl", String.class);
                announcementSchema.addField("startDate", String.class);
                announcementSchema.addField("endDate", String.class);
                announcementSchema.addField("legalText", String.class);
                announcementSchema.addField("legalURL", String.class);
                announcementSchema.addField("theme", String.class);
                announcementSchema.addField("cta", String.class);
                announcementSchema.addField("ctaDestination", String.class);
                announcementSchema.addField("shown", boolean.class);
                announcementSchema.addField("shouldDelete", boolean.class);
                // id becomes the primary key only after all fields exist. Announcement is new in
                // this step, so it has no rows that could clash.
                announcementSchema.addPrimaryKey("id");
            }

            oldVersion++;
        }

        // Version 10 to 11: TaxesAndFees is created before Order links it as a single object.
        if(oldVersion == 10) {
            final RealmObjectSchema taxesAndFeesSchema = schema.create("TaxesAndFees")
                    .addField("taxAndFeeTotal", double.class)
                    .addField("tax", double.class)
                    .addField("deliveryServiceFee", double.class);

            final RealmObjectSchema orderSchema = schema.get("Order");
            if(orderSchema != null) {
                orderSchema.addRealmObjectField("taxesAndFees", taxesAndFeesSchema);
            }

            oldVersion++;
        }

        // Version 11 to 12. Restaurant's chipotlaneEnabled boolean is replaced by a link to the
        // new Chipotlane object. removeField drops the old values, and the new link starts empty.
        if (oldVersion == 11) {
            final RealmObjectSchema profileInfoSchema = schema.get("ProfileInfo");
            if(profileInfoSchema != null) {
                profileInfoSchema.addField("lastUsedWalletTokenId", String.class);
            }

            final RealmObjectSchema chipotlaneSchema = schema.create("Chipotlane")
                    .addField("chipotlanePickupEnabled", boolean.class);

            final RealmObjectSchema restaurantSchema = schema.get("Restaurant");
            if(restaurantSchema != null) {
                restaurantSchema.removeField("chipotlaneEnabled")
                        .addRealmObjectField("chipotlane", chipotlaneSchema);
            }

            // This removes the whole PickupOrder class and its stored rows, including the gift
            // card fields added in the 0-to-1 step.
            schema.remove("PickupOrder");

            // ActiveOrder is keyed by orderId and links to the existing Order and Restaurant
            // classes when they are present.
            final RealmObjectSchema activeOrderSchema = schema.create("ActiveOrder")
                    .addField("orderId", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("paymentType", String.class)
                    .addField("canBeFavorited", boolean.class)
                    .addField("fulfillmentTime", String.class)
                    .addField("deliveryStatus", String.class)
                    .addField("isExpired", boolean.class);

            final RealmObjectSchema orderSchema = schema.get("Order");
            if(orderSchema != null) {
                activeOrderSchema.addRealmObjectField("order", orderSchema);
            }

            // This reuses the Restaurant schema fetched earlier in this block instead of looking
            // it up again.
            if(restaurantSchema != null) {
                activeOrderSchema.addRealmObjectField("restaurant", restaurantSchema);
            }

            oldVersion++;
        }

        // Version 12 to 13. The PCMMenu cache date moves to a new indexed field, pcmCacheDate.
        // Values are not copied, so old cacheDate entries are lost when that field is removed.
        if(oldVersion == 12) {
            final RealmObjectSchema pcmMenuSchema = schema.get("PCMMenu");
            if(pcmMenuSchema != null) {
                pcmMenuSchema.addField("pcmCacheDate", String.class, FieldAttribute.INDEXED)
                        .removeField("cacheDate");
            }

            final RealmObjectSchema pcmMealSchema = schema.get("PCMMeal");
            if(pcmMealSchema != null) {
                pcmMealSchema.addField("mealType", String.class);
            }

            final RealmObjectSchema getOrderMealSchema = schema.get("GetOrderMeal");
            if(getOrderMealSchema != null) {
                getOrderMealSchema.addField("wasMealModified", boolean.class);
            }

            oldVersion++;
        }

        // Version 13 needs no schema change; this step only advances the counter.
        if(oldVersion == 13) {
            oldVersion++;
        }

        // Version 14 to 15: adds the isGuacMode flag to ProfileInfo.
        if(oldVersion == 14) {
            final RealmObjectSchema profileInfoSchema = schema.get("ProfileInfo");
            if(profileInfoSchema != null) {
                profileInfoSchema.addField("isGuacMode", boolean.class);
            }

            oldVersion++;
        }

        // Version 15. accountNumber is removed and then added again as a String. Removal discards
        // the stored values, so every WalletCard row ends up with an empty accountNumber and no
        // billingZip.
        if(oldVersion == 15) {
            final RealmObjectSchema walletCardSchema = schema.get("WalletCard");
            if(walletCardSchema != null) {
                walletCardSchema.removeField("accountNumber")
                        .addField("accountNumber", String.class)
                        .addField("paymentProviderId", String.class)
                        .removeField("billingZip");
            }
            final RealmObjectSchema activeOrderSchema = schema.get("ActiveOrder");
            if(activeOrderSchema != null) {
                activeOrderSchema.removeField("canBeFavorited");
            }
            final RealmObjectSchema orderSchema = schema.get("Order");
            if(orderSchema != null) {
                // hasUpsellMeal and its values are dropped; currentUpsellMealId starts empty on
                // every Order row.
                orderSchema.removeField("hasUpsellMeal")
                        .addField("currentUpsellMealId", String.class);
            }
        }
    }

    /**
     * Increments the instance counter before converting it to decimal text, so successive calls
     * return "1", "2", "3" and so on. The Entree transform calls it once per row. Values are
     * distinct only within one instance's counter.
     */
    private String getUniqueEntreeCompositeKey() {
        uniqueEntreeCompositeKey += 1;
        return String.valueOf(uniqueEntreeCompositeKey);
    }

}
