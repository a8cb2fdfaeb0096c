/*
 * Bundles unrelated helpers into the companion object of an abstract encoder: Compose layouts for
 * a badges card, an earn-points sheet and a sign-in card; Gson parsing of connectivity objects; a
 * parser for semicolon-separated type[dimension,...] groups; 3x3 float-matrix math that moves an
 * RGB color space to another white point; and future, executor and Modifier builders. The helpers
 * keep no mutable state and call each other only in short chains, such as stripAlpha to
 * chromaticAdaptation to mul3x3Float3, invert3x3 and mul3x3, or parseVaryHeaders to
 * isUnsafeFilterToken. The encoder half sends each primitive encode call through encodeValue,
 * which throws unless overridden, and each element variant calls encodeElement before writing the
 * value.
 */
package com.bellavia

import com.bellavia.ViewUtils2 as ArgsUtil

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.EdgeEffect
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bellavia.data.network.model.menu.metadata.DietaryTagsGroup
import com.bellavia.data.network.model.menu.metadata.ItemMetadata
import com.bellavia.data.network.model.restaurant.Address
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import com.fullstory.FS
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.roundToInt
import org.koin.androidx.compose.koinViewModel
import kotlinx.serialization.KSerializer as KSerializer2
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/**
 * Base class whose open encode methods all end in encodeValue, so a subclass can override
 * encodeValue once to accept every primitive, or override single methods to handle types one at a
 * time; types that reach the default encodeValue raise SerializationException.
 */
abstract class Encoder {

    companion object {
        val INVALID_POINTS_ERROR: IndexedLambda = IndexedLambda(23)
        val KNOWN_ATOM_TYPES: IndexedCallback = IndexedCallback(3)
        /**
         * One zero-length array serves every caller; an array with no elements has nothing that
         * can be changed, so sharing it needs no copying.
         */
        val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray<StackTraceElement>()

        /**
         * lockA to lockE are five separate Any instances, each with its own monitor, so code
         * synchronizing on one of them is never blocked by code holding another.
         */
        val lockA: Any = Any()
        val lockB: Any = Any()
        val lockC: Any = Any()
        val lockD: Any = Any()
        val lockE: Any = Any()

        /**
         * Forwards to DateFormatting; callers that omit the last two arguments get the device
         * default locale and no forced UTC time zone.
         */
        fun formatDate(date: Date, outputFormat: String, locale: Locale = Locale.getDefault(), forceUTCTimezone: Boolean = false): String =
            DateFormatting.formatDate(date, outputFormat, locale, forceUTCTimezone)

        /**
         * Rebuilds ToolbarArgs from a navigation Bundle: toolbarType is optional and falls back to
         * NONE, while destination is required, and both are read with Bundle.get plus a cast.
         */
        fun toolbarArgs(bundle: Bundle): ToolbarArgs {
            val nullable = bundle
            // Stays NONE unless the key check below succeeds and a value is read.
            var toolbarType = ToolbarType.NONE
            var destination: HomeCardDestination

            // Whether toolbarType is read at all is decided by the aliased hasKeyInBundle helper,
            // not by bundle.containsKey as for destination.
            if (ArgsUtil.hasKeyInBundle(nullable, "bundle", ToolbarArgs::class.java, "toolbarType")) {
                // The reflection check only passes types implementing Parcelable or Serializable;
                // otherwise the method throws UnsupportedOperationException even when the key is
                // present.
                if (Parcelable::class.java.isAssignableFrom(ToolbarType::class.java) || Serializable::class.java.isAssignableFrom(ToolbarType::class.java)) {
                    // A present but null value throws IllegalArgumentException; a non-null value
                    // of another type fails the cast with ClassCastException.
                    toolbarType = bundle.get("toolbarType") as ToolbarType?
                        ?: throw IllegalArgumentException("Argument \"toolbarType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ToolbarType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            // A missing destination key throws at once; unlike toolbarType there is no default for
            // this argument.
            if (bundle.containsKey("destination") == false) {
                throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(HomeCardDestination::class.java) || Serializable::class.java.isAssignableFrom(HomeCardDestination::class.java)) {
                    destination = bundle.get("destination") as HomeCardDestination?
                        ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(HomeCardDestination::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            return ToolbarArgs(destination, toolbarType)
        }

        /**
         * Reads a Gson JsonObject into Connectivity: status is required, interfaces,
         * effective_type and cellular are optional and become null when their keys are absent.
         */
        fun parseConnectivity(jsonElement: JsonObject): Connectivity {
            try {
                // A missing status key makes get return null, so asString throws
                // NullPointerException, which the catch below turns into JsonParseException.
                val status: ConnectionStatus = ConnectionStatus.parse(jsonElement.get("status").asString)
                var interfaces: ArrayList<ConnectionInterface>?
                val interfacesJsonArray: JsonElement?
                if (jsonElement.get("interfaces") != null) {
                    interfacesJsonArray = jsonElement.get("interfaces")
                } else {
                    interfacesJsonArray = null
                }

                // Gson returns null for an absent key but a JsonNull for an explicit null;
                // asJsonArray on JsonNull throws IllegalStateException, so an explicit null is
                // reported as a parse error rather than read as an absent list.
                if (interfacesJsonArray != null) {
                    val array: JsonArray = interfacesJsonArray.asJsonArray
                    // The list is sized to the array, and an empty JSON array yields an empty
                    // list, which differs from the null produced when the key is absent.
                    interfaces = ArrayList<ConnectionInterface>(array.size())

                    for (el in array) {
                        // Each element must be a primitive readable as a string; a nested object
                        // or array throws and aborts the whole parse.
                        interfaces.add(ConnectionInterface.fromJsonValue(el.asString))
                    }
                } else {
                    interfaces = null
                }

                var effectiveType: EffectiveType? = null
                val effectiveTypeElement: JsonElement?
                if (jsonElement.get("effective_type") != null) {
                    effectiveTypeElement = jsonElement.get("effective_type")
                } else {
                    effectiveTypeElement = null
                }

                // Only effective_type present as a readable string is mapped; absent leaves
                // effectiveType null.
                if (effectiveTypeElement != null) {
                    val effectiveTypeString = effectiveTypeElement.asString
                    if (effectiveTypeString != null) {
                        effectiveType = EffectiveType.fromJsonValue(effectiveTypeString)
                    }
                } else {
                    effectiveType = null
                }

                val cellularElement: JsonElement?
                if ((jsonElement.get("cellular") != null)) {
                    cellularElement = jsonElement.get("cellular")
                } else {
                    cellularElement = null
                }

                var cellularDetails: CellularDetails? = null

                if (cellularElement != null) {
                    // Cellular details are parsed by ComposerUtils; any exception of the three
                    // caught types thrown there is also wrapped below.
                    cellularDetails = ComposerUtils.readCellularDetails(cellularElement.asJsonObject)
                }

                return Connectivity(status, interfaces, effectiveType, cellularDetails)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            }
        }

        /**
         * Same field layout and error wrapping as parseConnectivity, but reads into the
         * Network-prefixed types and uses plain nullable locals instead of if/else assignments.
         */
        fun parseNetworkConnectivity(jsonElement: JsonObject): NetworkConnectivity {
            try {
                val status: NetworkStatus = NetworkStatus.parse(jsonElement.get("status").asString)
                val interfacesJsonArray: JsonElement? = jsonElement.get("interfaces")
                var interfaces: ArrayList<NetworkInterfaceType>? = null
                if (interfacesJsonArray != null) {
                    val array: JsonArray = interfacesJsonArray.asJsonArray
                    interfaces = ArrayList<NetworkInterfaceType>(array.size())
                    for (el in array) {
                        interfaces.add(NetworkInterfaceType.fromJsonValue(el.asString))
                    }
                }

                val effectiveTypeElement: JsonElement? = jsonElement.get("effective_type")
                var effectiveType: NetworkEffectiveType? = null
                if (effectiveTypeElement != null) {
                    val effectiveTypeString = effectiveTypeElement.asString
                    if (effectiveTypeString != null) {
                        effectiveType = NetworkEffectiveType.fromJsonValue(effectiveTypeString)
                    }
                }

                val cellularElement: JsonElement? = jsonElement.get("cellular")
                var cellularDetails: NetworkCellularDetails? = null
                if (cellularElement != null) {
                    cellularDetails = ComposerUtils.readNetworkCellularDetails(cellularElement.asJsonObject)
                }

                return NetworkConnectivity(status, interfaces, effectiveType, cellularDetails)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Connectivity", e)
            }
        }

        /**
         * Builds the dietary badges to show for one item: only item tags that the user has
         * selected produce badges, each styled from the first group containing a tag with that
         * code, and badges with the same text collapse to one.
         */
        fun filterDietaryBadges(
            dietaryTagsGroups: List<DietaryTagsGroup>,
            selectedDietaryFilters: List<String>,
            metadata: ItemMetadata?
        ): List<DietaryBadge> {
            // A null metadata or a null tag list returns an empty list; an empty selection also
            // yields an empty list because no tag matches.
            if (metadata != null) {
                metadata.tags?.let { itemTags ->
                    val badges = ArrayList<DietaryBadge>()
                    // Badge order follows the item's tag order, not the group order; for tags [V,
                    // GF] with both selected, the V badge comes first.
                    for (tag in itemTags) {
                        if (selectedDietaryFilters.contains(tag)) {
                            var tagInfo: DietaryBadge? = null
                            // The labeled break stops at the first match across all groups, so a
                            // tag code listed in two groups takes its text and color from the
                            // earlier group.
                            outerLoop@ for (group in dietaryTagsGroups) {
                                for (groupTag in group.tags) {
                                    if (groupTag.tagCode == tag) {
                                        // Text prefers the tag's own preferredBadgeText, then the
                                        // group's badgeText; the color always comes from the
                                        // group.
                                        tagInfo = DietaryBadge(
                                            groupTag.preferredBadgeText ?: group.badgeText ?: "",
                                            group.badgeColor
                                        )
                                        break@outerLoop
                                    }
                                }
                            }
                            // A selected tag that appears in no group is dropped silently rather
                            // than producing a badge.
                            tagInfo?.let { badges.add(it) }
                        }
                    }
                    // Keeps the first badge for each badge text
                    return badges.distinctBy { it.badgeText }
                }
            }

            return emptyList()
        }

        /**
         * Card frame for the badge layouts: a rounded card pushed down 60dp, with a header made of
         * a tape image and a title drawn over the card's top edge.
         */
        @Composable
        fun BadgesCard(content: @Composable () -> Unit) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 40.dp, top = 20.dp, end = 40.dp, bottom = 40.dp)
            ) {
                // The 60dp top padding leaves room for the header Box declared after the card; Box
                // draws later children on top, so the header overlaps the card.
                Card(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 60.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    content()
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.TopCenter)
                ) {
                    // The -6dp offset lifts the tape image slightly above the centered title text
                    // stacked over it.
                    Image(
                        painter = painterResource(R.drawable.chipotle_u_tape),
                        contentDescription = null,
                        modifier = Modifier
                            .offset(y = (-6).dp)
                            .align(Alignment.Center)
                    )
                    Text(
                        text = stringResource(R.string.chipotle_u_campus_challenge_badges_earned),
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = DisplayTextStyles.heading.copy(fontSize = 24.sp, fontWeight = FontWeight.Medium)
                    )
                }
            }
        }

        /**
         * Chooses the content of BadgesCard from the state type: empty and loaded states have
         * their own layouts, and every other state falls through to the loading text.
         */
        @Composable
        fun CampusChallengeBadges(
            view: BadgesViewState,
            onBadgeClick: (Achievement) -> Unit,
            onViewAllClick: () -> Unit,
            onEarnMoreClick: () -> Unit
        ) {
            if (view is EmptyBadgesState) {
                // EmptyBadges shows only the earn-more action; the badge-click and view-all
                // callbacks are not passed.
                BadgesCard { EmptyBadges(view.hasExtras, onEarnMoreClick) }
            } else if (view is LoadedBadgesState) {
                BadgesCard { Badges(view.badges, onBadgeClick, onViewAllClick, onEarnMoreClick, view.hasExtras) }
            } else {
                BadgesCard { BadgesLoading() }
            }
        }

        /**
         * Returns a LatLng only when the address and both its coordinates are non-null; any
         * missing piece yields null instead of a default position.
         */
        fun toLatLng(address: Address?): LatLng? {
            var latLng: LatLng? = null
            if (address != null) {
                val longitude = address.longitude
                val latitude = address.latitude
                if (latitude != null && longitude != null) {
                    latLng = LatLng(latitude, longitude)
                }
            }
            return latLng
        }

        /**
         * Empty state: four placeholder badge images in a row, a message that depends on
         * hasExtras, and an earn-more button only when hasExtras is true.
         */
        @Composable
        fun EmptyBadges(hasExtras: Boolean, onEarnMoreClick: () -> Unit) {
            Column(
                modifier = Modifier
                    .padding(start = 25.dp, top = 40.dp, end = 25.dp, bottom = 30.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = 8.dp)
                ) {
                    // The fixed count of four matches the slot count in Badges, and weight(1f)
                    // splits the row width equally among the four images.
                    for (index in 0 until 4) {
                        Image(
                            painter = painterResource(R.drawable.ic_empty_badge),
                            contentDescription = "pepper",
                            modifier = Modifier
                                .height(106.dp)
                                .width(92.dp)
                                .weight(1f, fill = true),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // The same hasExtras flag picks the message string and whether the button below is
                // shown, so the text and button always agree.
                Text(
                    text = stringResource(
                        if (hasExtras) R.string.chipotle_u_campus_challenge_badges_extras
                        else R.string.chipotle_u_campus_challenge_badges_no_extras
                    ),
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.body.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
                if (hasExtras) {
                    AppButton(
                        text = stringResource(R.string.chipotle_u_campus_challenge_earn_more),
                        onClick = onEarnMoreClick,
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .align(Alignment.CenterHorizontally),
                        size = ButtonSize.MEDIUM,
                        colors = AppButtonDefaults.buttonColors(containerColor = AppColors.primary)
                    )
                }
            }
        }

        /**
         * Loading state: a single caption centered in the card, padded 70dp from the top so it
         * clears the overlapping header.
         */
        @Composable
        fun BadgesLoading() {
            Column(
                modifier = Modifier
                    .padding(start = 36.dp, top = 70.dp, end = 36.dp, bottom = 40.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Text(
                    text = stringResource(R.string.chipotle_u_campus_challenge_badges_loading),
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.caption.copy(
                        color = AppColors.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }

        /**
         * Returns true as soon as any character is '*', '[', ']' or ','; for example "a,b" returns
         * true at index 1, and an empty string returns false because the loop never runs.
         */
        fun isUnsafeFilterToken(s: String): Boolean {
            var i = 0
            val length = s.length

            // Check each character in the string
            while (i < length) {
                val c = s.get(i)

                if (c == '*' || c == '[' || c == ']' || c == ',') {
                    return true
                }

                i++
            }

            return false
        }

        /**
         * Loaded state: always four slots, filled from the start of the list with remote images
         * and padded with placeholders; badges beyond the fourth are not shown here, and view-all
         * is the route to them.
         */
        @Composable
        fun Badges(
            badges: List<Achievement>,
            onBadgeClick: (Achievement) -> Unit,
            onViewAllClick: () -> Unit,
            onEarnMoreClick: () -> Unit,
            hasExtras: Boolean
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 25.dp, top = 40.dp, end = 25.dp, bottom = 30.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 8.dp, bottom = 8.dp)
                ) {
                    for (index in 0 until 4) {
                        // The check is true when no badge exists at this index; with two badges,
                        // slots 0 and 1 load images and slots 2 and 3 show placeholders, and an
                        // empty list shows four placeholders.
                        if (badges.size - 1 < index) {
                            Image(
                                painter = painterResource(R.drawable.ic_empty_badge),
                                contentDescription = "pepper",
                                modifier = Modifier
                                    .height(106.dp)
                                    .width(92.dp)
                                    .align(Alignment.CenterVertically)
                                    .weight(1f, fill = true),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // Coil loads the badge URL with a crossfade; the same fallback
                            // drawable serves while loading and on failure, so a bad or null URL
                            // still fills the slot.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(badges[index].imageUrl)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = "badge",
                                modifier = Modifier
                                    .height(106.dp)
                                    .width(92.dp)
                                    .weight(1f, fill = true)
                                    .clickable(enabled = true) { onBadgeClick(badges[index]) },
                                placeholder = painterResource(R.drawable.ic_pepper_fallback),
                                error = painterResource(R.drawable.ic_pepper_fallback),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
                Text(
                    text = stringResource(
                        if (hasExtras) R.string.chipotle_u_campus_challenge_badges_extras
                        else R.string.chipotle_u_campus_challenge_badges_no_extras
                    ),
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.body.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
                // Shown under the same hasExtras rule as in EmptyBadges.
                if (hasExtras) {
                    AppButton(
                        text = stringResource(R.string.chipotle_u_campus_challenge_earn_more),
                        onClick = onEarnMoreClick,
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .align(Alignment.CenterHorizontally),
                        size = ButtonSize.MEDIUM,
                        colors = AppButtonDefaults.buttonColors(containerColor = AppColors.primary)
                    )
                }
                // The view-all link uses debouncedClickable, while the badge images above use
                // plain clickable.
                Text(
                    text = stringResource(R.string.chipotle_u_campus_challenge_view_all),
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .debouncedClickable(onClick = onViewAllClick)
                        .align(Alignment.CenterHorizontally),
                    style = AppTextStyles.body.copy(
                        color = AppColors.linkText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }

        /**
         * Earn-points sheet taking 92% of the available height: close button at the end, title,
         * image and first message, each tagged through earnPointsTag with its EarnPointsElement.
         */
        @Composable
        fun EarnExtraPoints(onClose: () -> Unit, modifier: Modifier = Modifier) {
            val dimensions = LocalAppDimensions.current
            val typography = LocalAppTypography.current
            // The caller's modifier is extended, so its size and padding apply before the 92%
            // height and the spacing-based padding added here.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.92f)
                    .padding(horizontal = dimensions.spacing.medium)
                    .padding(bottom = dimensions.spacing.large)
                    .earnPointsTag(EarnPointsElement.SCREEN)
            ) {
                // The close button only calls onClose; hiding the sheet is up to the caller.
                IconActionButton(
                    iconRes = R.drawable.ic_navigation_close,
                    onClick = onClose,
                    modifier = Modifier.align(Alignment.End)
                )
                Spacer(Modifier.height(dimensions.spacing.medium))
                Text(
                    text = stringResource(R.string.consolidated_rewards_earn_extra_points),
                    modifier = Modifier.earnPointsTag(EarnPointsElement.TITLE),
                    style = typography.headlineLarge.copy(fontSize = 32.sp, lineHeight = 40.sp)
                )
                Spacer(Modifier.height(dimensions.spacing.large))
                Image(
                    painter = painterResource(R.drawable.ic_extras_chips),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(184.dp)
                        .earnPointsTag(EarnPointsElement.IMAGE),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.height(dimensions.spacing.small))
                Text(
                    text = stringResource(R.string.consolidated_rewards_earn_points_first_message),
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .earnPointsTag(EarnPointsElement.MESSAGE),
                    style = typography.bodyMedium
                )
            }
        }

        /** Delegates to ImageResourceAdapters (the image binding adapter the bindings call). */
        fun loadImageInto(
            imageView: ImageView,
            imageUrl: String?,
            isCircular: Boolean,
            placeholderOnly: Boolean,
            avatarContent: ImageResourceHolder?,
            defaultDrawable: Drawable?
        ) = ImageResourceAdapters.loadImageInto(imageView, imageUrl, isCircular, placeholderOnly, avatarContent, defaultDrawable)

        /**
         * Fades the floating button in when the visibility state turns true; only the enter
         * transition is set, so leaving uses the AnimatedVisibility default exit.
         */
        @Composable
        fun FloatingButtonOverlay(
            presentationStateManager: PresentationStateManager,
            floatingButtonSettings: FloatingButtonSettings,
            floatingButtonViewModel: FloatingButtonViewModel,
            actionHandler: FloatingButtonHandler?,
            eventListener: FloatingButtonListener?
        ) {
            AnimatedVisibility(
                visibleState = presentationStateManager.visibilityState as MutableTransitionState<Boolean>,
                enter = fadeIn()
            ) {
                FloatingButtonContent(floatingButtonSettings, floatingButtonViewModel, actionHandler, eventListener)
            }
        }

        /**
         * Inverts a 3x3 matrix stored column-major (element row r, column c at index r + 3c) using
         * cofactors divided by the determinant; the result keeps the same layout.
         */
        fun invert3x3(m: FloatArray): FloatArray {
            // a, b, c hold the first row, d, e, f the second and g, h, i the third, read across
            // the column-major indices 0, 3, 6 and so on.
            val a = m[0]
            val b = m[3]
            val c = m[6]
            val d = m[1]
            val e = m[4]
            val f = m[7]
            val g = m[2]
            val h = m[5]
            val i = m[8]
            // xA, xB, xC are the cofactors of the first row; they serve both for the determinant
            // and as the first column of the inverse.
            val xA = e * i - f * h
            val xB = f * g - d * i
            val xC = d * h - e * g
            // Expansion along the first row; for diag(2, 4, 5) xA is 20 and det is 40, so
            // inverted[0] is 0.5.
            val det = c * xC + (b * xB + a * xA)
            // The output has the input's length, and fewer than nine input elements throws on the
            // reads above; a zero det gives infinite or NaN entries under float division.
            val inverted = FloatArray(m.size)
            inverted[0] = xA / det
            inverted[1] = xB / det
            inverted[2] = xC / det
            inverted[3] = (c * h - b * i) / det
            inverted[4] = (i * a - c * g) / det
            inverted[5] = (g * b - h * a) / det
            inverted[6] = (b * f - c * e) / det
            inverted[7] = (c * d - f * a) / det
            inverted[8] = (a * e - b * d) / det
            return inverted
        }

        /**
         * Resolves the view model from Koin when none is passed and hands only its onEvent
         * reference down, so SignInCardContent can be shown with any event handler.
         */
        @Composable
        fun SignInCard(modifier: Modifier = Modifier, viewModel: SignInCardViewModel = koinViewModel()) {
            SignInCardContent(modifier, viewModel::onEvent)
        }

        /**
         * Multiplies two column-major 3x3 matrices as lhs times rhs into a new array; if either
         * input has fewer than nine elements it returns a matrix of zeros instead of throwing.
         */
        fun mul3x3(lhs: FloatArray, rhs: FloatArray): FloatArray {
            val product = FloatArray(9)
            if (lhs.size < 9 || rhs.size < 9) {
                return product
            }
            // Each entry sums lhs row r times rhs column c; multiplying by the identity as lhs
            // returns a copy of rhs.
            product[0] = lhs[6] * rhs[2] + (lhs[3] * rhs[1] + lhs[0] * rhs[0])
            product[1] = lhs[7] * rhs[2] + (rhs[1] * lhs[4] + lhs[1] * rhs[0])
            product[2] = rhs[2] * lhs[8] + (rhs[1] * lhs[5] + lhs[2] * rhs[0])
            product[3] = lhs[6] * rhs[5] + (lhs[3] * rhs[4] + rhs[3] * lhs[0])
            product[4] = lhs[7] * rhs[5] + (lhs[4] * rhs[4] + lhs[1] * rhs[3])
            product[5] = rhs[5] * lhs[8] + (lhs[5] * rhs[4] + rhs[3] * lhs[2])
            product[6] = lhs[6] * rhs[8] + (lhs[3] * rhs[7] + lhs[0] * rhs[6])
            product[7] = lhs[7] * rhs[8] + (lhs[4] * rhs[7] + lhs[1] * rhs[6])
            product[8] = lhs[8] * rhs[8] + (lhs[5] * rhs[7] + lhs[2] * rhs[6])
            return product
        }

        /**
         * Guest rewards card: uppercase subtitle and title, then join-now, sign-in and
         * how-rewards-works actions, each sending its own SignInCardViewModel event through
         * onEvent.
         */
        @Composable
        fun SignInCardContent(modifier: Modifier, onEvent: (SignInCardViewModel.Event) -> Unit) {
            val typography = LocalAppTypography.current
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // uppercase() with no argument uses the invariant locale, so the result does not
                // change with the device language rules.
                Text(
                    text = stringResource(R.string.rewards_card_subtitle).uppercase(),
                    modifier = Modifier.signInCardTag(SignInSubtitleElement),
                    textAlign = TextAlign.Center,
                    style = typography.labelMedium.copy(color = AppColors.subtitleText)
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.rewards_guest_title).uppercase(),
                    modifier = Modifier.signInCardTag(SignInTitleElement),
                    textAlign = TextAlign.Center,
                    style = typography.titleLarge
                )
                Spacer(Modifier.height(20.dp))
                // Both main buttons take 60% of the column width; sign-in differs only in the
                // transparent style.
                AppButton(
                    text = stringResource(R.string.join_now),
                    onClick = { onEvent(SignInCardViewModel.Event.JoinNowClicked) },
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .signInCardTag(JoinNowElement),
                    size = ButtonSize.SMALL
                )
                Spacer(Modifier.height(12.dp))
                AppButton(
                    text = stringResource(R.string.sign_in),
                    onClick = { onEvent(SignInCardViewModel.Event.SignInClicked) },
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .signInCardTag(SignInButtonElement),
                    style = ButtonStyle.TRANSPARENT,
                    size = ButtonSize.SMALL
                )
                Spacer(Modifier.height(20.dp))
                // The link's click comes from a clickable modifier rather than an onClick
                // parameter, and it sends HowRewardsWorksClicked.
                LinkButton(
                    modifier = Modifier
                        .clickable { onEvent(SignInCardViewModel.Event.HowRewardsWorksClicked) }
                        .signInCardTag(HowRewardsWorksElement),
                    text = stringResource(R.string.how_rewards_works),
                    size = ButtonSize.SMALL,
                    style = ButtonStyle.TRANSPARENT,
                    textStyle = AppTextStyles.link.copy(textDecoration = null)
                )
            }
        }

        /**
         * Multiplies a column-major 3x3 matrix by a 3-vector and writes the result back into rhs,
         * returning the same array; callers that keep rhs see it changed.
         */
        fun mul3x3Float3(lhs: FloatArray, rhs: FloatArray): FloatArray {
            // If the inputs are too short the vector is returned untouched, without error.
            if (lhs.size < 9 || rhs.size < 3) {
                return rhs
            }
            // The components are copied first because rhs is overwritten row by row and later rows
            // still need the original values.
            val x = rhs[0]
            val y = rhs[1]
            val z = rhs[2]
            rhs[0] = lhs[6] * z + (lhs[3] * y + lhs[0] * x)
            rhs[1] = lhs[7] * z + (lhs[4] * y + lhs[1] * x)
            rhs[2] = lhs[8] * z + (lhs[5] * y + lhs[2] * x)
            return rhs
        }

        /**
         * Decides whether a fling should be absorbed by the edge effect: it estimates a fling
         * distance from deltaDistance, compares it with the edge effect's current distance times
         * velocity, and on absorbing returns deltaDistance as consumed, otherwise 0.
         */
        fun calculateOverscroll(
            edgeEffect: EdgeEffect,
            deltaDistance: Float,
            velocity: Float,
            density: Density
        ): Float {
            // Builds the physical scale from screen density and fixed constants; it is multiplied
            // by FlingConstants.scrollFriction to get the friction term below.
            val physicalCoefficient = (density.density * 386.0878f * 160.0f * 0.84f).toDouble()
            // Only the size of deltaDistance matters here, scaled by 0.35; a delta of -10 gives
            // 3.5.
            val velocityComponent = (abs(deltaDistance) * 0.35f).toDouble()
            val frictionCoefficient = FlingConstants.scrollFriction * physicalCoefficient
            // scrollDistance works out to friction times (velocityComponent / friction) raised to
            // decelerationRate / decelerationRateMinusOne, written through ln and exp.
            val log = ln(velocityComponent / frictionCoefficient)
            val scrollDistance =
                (exp(FlingConstants.decelerationRate / FlingConstants.decelerationRateMinusOne * log) * frictionCoefficient).toFloat()
            // EdgeEffectDistance is only consulted on Android 12 (API 31) and later; earlier
            // versions compare against zero.
            val distance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                EdgeEffectDistance.distanceOf(edgeEffect) else 0f
            // The delta is rounded before onAbsorb, which takes an int; -10.4 becomes -10 and 12.6
            // becomes 13.
            if (scrollDistance <= distance * velocity) {
                val roundedDistance = deltaDistance.roundToInt()
                // On API 31 and later the edge effect always absorbs; on earlier versions it
                // absorbs only when its previous animation has finished, yet deltaDistance is
                // returned in both cases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    edgeEffect.onAbsorb(roundedDistance)
                    return deltaDistance
                }
                if (edgeEffect.isFinished) {
                    edgeEffect.onAbsorb(roundedDistance)
                }
                return deltaDistance
            }
            return 0f
        }

        /**
         * Parses a value of the form "type[dim,dim];type[dim]" into a map from type to its set of
         * dimensions; any malformed part makes the whole result an empty map rather than a partial
         * one. For "a[x,y];b[*]" it returns {a=[x, y], b=[*]}.
         */
        fun parseVaryHeaders(varyHeaderValue: String?): Map<String?, MutableSet<String>?> {
            // Null, empty or whitespace-only input returns an empty map immediately.
            if (varyHeaderValue == null || varyHeaderValue.trim { it <= ' ' }.isEmpty()) {
                return Collections.emptyMap()
            }

            // Each failure below replaces this map with the immutable empty map and then breaks at
            // once, so nothing is ever added to the immutable map.
            var resultMap: MutableMap<String?, MutableSet<String>?> = HashMap()
            var tokenBegin = 0

            do {
                // The search starts one past tokenBegin, and a token without a following ';' runs
                // to the end of the string.
                var tokenEnd = varyHeaderValue.indexOf(';', tokenBegin + 1)
                if (tokenEnd == -1) tokenEnd = varyHeaderValue.length

                // Tokens of at most one character are skipped without an error, so a trailing "; "
                // or a doubled ';' is tolerated.
                if (tokenEnd > tokenBegin + 1) {
                    // The search is not bounded by tokenEnd, so an open bracket found in a later
                    // token is caught by the check after the -1 case.
                    val firstOpenBracket = varyHeaderValue.indexOf('[', tokenBegin)

                    // Exit if first open bracket index not found
                    if (firstOpenBracket == -1) {
                        // No bracket in the rest of the string ends parsing: trailing whitespace
                        // keeps the groups read so far, while any other text rejects everything.
                        if (!varyHeaderValue.substring(tokenBegin).trim { it <= ' ' }.isEmpty()) {
                            resultMap = Collections.emptyMap()
                        }
                        break
                    } else if (firstOpenBracket >= tokenEnd) {
                        resultMap = Collections.emptyMap()
                        break
                    } else {
                        // A closing bracket must lie inside the current token; "a[x;y]" is
                        // rejected here because the ']' comes after the ';'.
                        var firstClosedBracket = varyHeaderValue.indexOf(']', firstOpenBracket)

                        // Exit if first closed bracket index not found or occurs after token end
                        if (firstClosedBracket == -1 || firstClosedBracket > tokenEnd) {
                            resultMap = Collections.emptyMap()
                            break
                        } else {
                            // Exit if there is anything after the closing bracket and within the token
                            if (firstClosedBracket < tokenEnd && !varyHeaderValue.substring(
                                    firstClosedBracket + 1,
                                    tokenEnd
                                ).trim { it <= ' ' }.isEmpty()
                            ) {
                                resultMap = Collections.emptyMap()
                                break
                            } else {
                                // The type is the trimmed text before '['; an empty type or one
                                // containing any of the characters checked by isUnsafeFilterToken
                                // rejects the input.
                                val dimensionType =
                                    varyHeaderValue.substring(tokenBegin, firstOpenBracket).trim { it <= ' ' }

                                // Exit if the dimension type is missing or unsafe
                                if (dimensionType.isEmpty() || isUnsafeFilterToken(dimensionType)) {
                                    resultMap = Collections.emptyMap()
                                    break
                                } else {
                                    // A repeated type merges into one set, so "a[x];a[y]" yields
                                    // {a=[x, y]}, and a duplicate dimension is stored once.
                                    var existingDims = resultMap.get(dimensionType)

                                    if (existingDims == null) {
                                        existingDims = HashSet()
                                        resultMap.put(dimensionType, existingDims)
                                    }

                                    // Counters for this bracket only: emptyDim counts blank
                                    // dimensions, wildcardDimCount becomes 1 once a dimension
                                    // contains '*', and totalDims counts the non-blank ones.
                                    var currentTokenPos = firstOpenBracket + 1
                                    var badDimensionPresent = false
                                    var emptyDim = 0
                                    var wildcardDimCount = 0
                                    var totalDims = 0

                                    while (currentTokenPos < firstClosedBracket) {
                                        var dimensionSeparatorIndex =
                                            varyHeaderValue.indexOf(',', currentTokenPos)
                                        // A comma past the closing bracket belongs to a later
                                        // token, so the dimension ends at the bracket.
                                        if (dimensionSeparatorIndex == -1 || dimensionSeparatorIndex >= firstClosedBracket) {
                                            dimensionSeparatorIndex = firstClosedBracket
                                        }

                                        val dimension =
                                            varyHeaderValue.substring(currentTokenPos, dimensionSeparatorIndex)
                                                .trim { it <= ' ' }

                                        // A bare "*" skips the character check; any other
                                        // dimension containing '*', '[', ']' or ',' rejects the
                                        // input, so "x*" fails here.
                                        if (dimension != "*" && isUnsafeFilterToken(dimension)) {
                                            resultMap = Collections.emptyMap()
                                            ++totalDims
                                            badDimensionPresent = true
                                            break
                                        } else if (dimension.isEmpty()) {
                                            // One blank dimension is allowed and skipped, which
                                            // lets "a[x,]" parse as {a=[x]}; a second blank one,
                                            // as in "a[,,]", rejects the input.
                                            ++emptyDim
                                            if (emptyDim > 1) {
                                                resultMap = Collections.emptyMap()
                                                ++totalDims
                                                badDimensionPresent = true
                                                break
                                            } else {
                                                currentTokenPos = dimensionSeparatorIndex + 1
                                            }
                                        } else {
                                            ++totalDims
                                            // A real dimension after a blank one is rejected, so
                                            // "a[,x]" and "a[x, ,y]" both fail.
                                            if (emptyDim > 0) {
                                                resultMap = Collections.emptyMap()
                                                badDimensionPresent = true
                                                break
                                            } else {
                                                // compareTo(false) turns the boolean into 1 or 0,
                                                // and the OR keeps the flag set once any dimension
                                                // contained '*'.
                                                wildcardDimCount = wildcardDimCount or (dimension.indexOf('*') != -1).compareTo(
                                                    false
                                                )
                                                // A wildcard must be the only dimension: "b[*]"
                                                // passes, while "b[*,x]" and "b[x,*]" are rejected
                                                // once totalDims reaches 2.
                                                if (wildcardDimCount != 0 && totalDims > 1) {
                                                    resultMap = Collections.emptyMap()
                                                    badDimensionPresent = true
                                                    break
                                                } else {
                                                    existingDims.add(dimension)
                                                    currentTokenPos = dimensionSeparatorIndex + 1
                                                }
                                            }
                                        }
                                    }

                                    // A bad dimension ends the parsing
                                    if (badDimensionPresent) {
                                        break
                                    }

                                    // A group with no real dimension, such as "a[]" or "a[ ]",
                                    // rejects the input even though its type was already added
                                    // above.
                                    if (totalDims == 0) {
                                        resultMap = Collections.emptyMap()
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                // Moves past the ';', which ends the loop when the token reached the end of the
                // string.
                tokenBegin = tokenEnd + 1
            } while (tokenBegin < varyHeaderValue.length)

            // The result is wrapped read-only, so callers cannot add to it; the sets inside stay
            // mutable HashSets.
            return Collections.unmodifiableMap(resultMap)
        }

        /**
         * Re-targets an RGB color space to the D50 white point with the Bradford adaptation;
         * non-RGB spaces and RGB spaces already close to D50 are returned as the same object.
         */
        fun stripAlpha(color: ColorStyle): ColorStyle {
            val targetWhitePoint = Illuminants.D50
            val adaptation = ChromaticAdaptation.BRADFORD
            // The cast to Srgb relies on every color with the RGB model being an Srgb instance;
            // another class with that model would throw ClassCastException.
            if (ColorModels.isSame(color.model, ColorModels.RGB)) {
                val rgb = color as Srgb
                val sourceWhitePoint = rgb.whitePoint
                // Closeness is judged by compareWhitePoints, so a white point within 0.001 of D50
                // on both chromaticity coordinates is treated as D50 and left unchanged.
                if (!compareWhitePoints(sourceWhitePoint, targetWhitePoint)) {
                    val targetXyz = targetWhitePoint.toXyz()
                    // In column-major order this composes the adaptation after the space's own
                    // transform: colors are first converted by rgb.transform, then moved from the
                    // source white to D50.
                    val transform = mul3x3(
                        chromaticAdaptation(adaptation.transform as FloatArray, sourceWhitePoint.toXyz(), targetXyz),
                        rgb.transform
                    )
                    // The new space keeps name, primaries, transfer functions and range, and only
                    // the white point and transform change.
                    return Srgb(
                        rgb.name, rgb.primaries, targetWhitePoint, transform, rgb.oetf, rgb.eotf,
                        rgb.min, rgb.max, rgb.transferParameters, -1
                    )
                }
            }
            return color
        }

        /**
         * Plays all given animators together inside animatorSet, preceded by a do-nothing animator
         * whose duration equals the longest start delay plus duration, so the set lasts at least
         * that long.
         */
        fun createLayoutAnimation(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            var maxDuration = 0L
            var i = 0
            val size = animators.size
            while (i < size) {
                val animator = animators.get(i) as Animator
                // For animators with delay 100 and duration 300, and delay 0 and duration 250,
                // maxDuration becomes 400.
                maxDuration = max(maxDuration, (animator.getStartDelay() + animator.getDuration()))
                i++
            }
            // A 0 to 0 ValueAnimator changes no value; it only fills time, and with an empty list
            // its duration is 0.
            val placeholder = ValueAnimator.ofInt(*kotlin.intArrayOf(0, 0))
            placeholder.setDuration(maxDuration)
            // The placeholder is inserted at index 0 of the caller's list, so the list is changed
            // and grows by one on every call.
            animators.add(0, placeholder)
            animatorSet.playTogether(animators)
        }

        /**
         * Registers, on the given executor, an IndexedRunnable built from the future and the
         * callback as a listener of the future.
         */
        fun attachListener(
            future: ListenableFuture,
            callback: ResultCallback,
            executor: Executor
        ) {
            future.addListener(IndexedRunnable(10, future, callback), executor)
        }

        /**
         * Builds the scroll Modifier: clips content along the scroll axis, then adds the node
         * element that holds the scroll state, fling, overscroll and bring-into-view settings.
         */
        fun scrollableContainer(
            modifier: Modifier,
            state: ScrollableStateHolder,
            orientation: ScrollOrientation,
            overscroll: OverscrollHandler?,
            enabled: Boolean,
            flingBehavior: FlingHandler?,
            interactionSource: InteractionEvents?,
            bringIntoViewSpec: BringIntoViewConfig?
        ): Modifier {
            // The preset shape follows the orientation, so content is clipped along the axis that
            // scrolls.
            val clip = if (orientation == ScrollOrientation.Vertical) {
                ClipModifiers.clip(Modifier, PresetShape.VERTICAL_SCROLL)
            } else {
                ClipModifiers.clip(Modifier, PresetShape.HORIZONTAL_SCROLL)
            }
            // The clip is applied before the scrollable node in the chain, and both go after
            // whatever the caller's modifier already holds.
            return modifier.then(clip)
                .then(
                    ScrollableNodeElement(
                        bringIntoViewSpec, flingBehavior, interactionSource, orientation,
                        overscroll, state, enabled, false
                    )
                )
        }

        /**
         * Calls next() up to n times and returns how many elements were actually skipped; n of 5
         * on a three-element iterator returns 3, and a negative n throws IllegalArgumentException.
         */
        fun advanceIterator(n: Int, iterator: Iterator<*>): Int {
            require(n >= 0) { "numberToAdvance must be nonnegative" }
            var i = 0
            while (i < n && iterator.hasNext()) {
                iterator.next()
                i++
            }
            return i
        }

        /**
         * Loads a bitmap for the given text through Glide; a null imageUrl leaves the ImageView as
         * it was.
         */
        fun bindBitmapUrl(imageView: ImageView, imageUrl: String?) {
            if (imageUrl != null) {
                // Glide receives a Uri with the "qr" scheme and the text set as its encoded query,
                // not the text itself as a web address.
                val uri = Uri.Builder().apply {
                    scheme("qr")
                    query(imageUrl)
                }.build()
                // Glide ties the request to the ImageView's lifecycle and, through into, replaces
                // any earlier request on the same view.
                Glide.with(imageView)
                    .asBitmap()
                    .load(uri)
                    .into(imageView)
            }
        }

        /**
         * Paints a brush background over a rectangle; the color slot is passed as 0L because the
         * brush supplies the paint.
         */
        fun brushBackground(modifier: Modifier, brush: PaintBrush): Modifier {
            return modifier.then(BackgroundModifierElement(0L, brush, UiDefaults.rectangleShape, 1))
        }

        /** Delegates to ImageResourceAdapters (the image binding adapter the bindings call). */
        fun loadImageWithCache(imageView: ImageView, image: ImageResourceHolder?) =
            ImageResourceAdapters.loadImageWithCache(imageView, image)

        /**
         * Paints a solid color in the given shape; the brush slot is null because the color
         * supplies the paint.
         */
        fun colorBackground(modifier: Modifier, color: Long, shape: ShapeSpec): Modifier {
            return modifier.then(BackgroundModifierElement(color, null, shape, 2))
        }

        /**
         * Returns a MappingFuture that applies function to the input future's result once that
         * future completes.
         */
        fun transform(future: ListenableFuture, function: ValueMapper, executor: Executor): MappingFuture {
            val output = MappingFuture(future, function)
            // The output itself is the listener; any executor other than DirectExecutor.INSTANCE
            // is wrapped in RejectionPropagatingExecutor together with the output, while the
            // direct executor is used as is.
            future.addListener(
                output,
                if (executor !== DirectExecutor.INSTANCE) RejectionPropagatingExecutor(executor, output, 0) else executor
            )
            return output
        }

        /**
         * Builds a von Kries style adaptation matrix in column-major order: both white points are
         * taken into the matrix's cone space, each cone channel is scaled by destination over
         * source, and the result is inverse(matrix) times diag(ratios) times matrix.
         */
        fun chromaticAdaptation(matrix: FloatArray, srcWhitePoint: FloatArray, dstWhitePoint: FloatArray): FloatArray {
            // Both white point arrays are overwritten in place by mul3x3Float3, so callers must
            // pass copies they no longer need.
            mul3x3Float3(matrix, srcWhitePoint)
            mul3x3Float3(matrix, dstWhitePoint)
            // When the two white points map to equal values every ratio is 1, and the result is
            // approximately the identity.
            val lmsRatio = floatArrayOf(
                dstWhitePoint[0] / srcWhitePoint[0],
                dstWhitePoint[1] / srcWhitePoint[1],
                dstWhitePoint[2] / srcWhitePoint[2]
            )
            val inverse = invert3x3(matrix)
            val l = lmsRatio[0]
            val m = lmsRatio[1]
            val s = lmsRatio[2]
            // The array scales row 0 of the matrix by l, row 1 by m and row 2 by s, which equals
            // diag(l, m, s) times the matrix in column-major order.
            return mul3x3(
                inverse,
                floatArrayOf(
                    matrix[0] * l, matrix[1] * m, matrix[2] * s,
                    matrix[3] * l, matrix[4] * m, matrix[5] * s,
                    l * matrix[6], m * matrix[7], s * matrix[8]
                )
            )
        }

        /**
         * Same wiring as transform, but the mapper returns another future, and the returned
         * AsyncMappingFuture follows it.
         */
        fun transformAsync(future: ListenableFuture, function: AsyncValueMapper, executor: Executor): AsyncMappingFuture {
            val output = AsyncMappingFuture(future, function)
            future.addListener(
                output,
                if (executor !== DirectExecutor.INSTANCE) RejectionPropagatingExecutor(executor, output, 0) else executor
            )
            return output
        }

        /**
         * Treats two white points as equal when they are the same object or when both chromaticity
         * coordinates differ by less than 0.001; 0.3457 against 0.3460 differs by 0.0003 and
         * counts as equal.
         */
        fun compareWhitePoints(a: WhitePoint, b: WhitePoint): Boolean {
            if (a === b) {
                return true
            }
            return abs(a.x - b.x) < 0.001f && abs(a.y - b.y) < 0.001f
        }

        /**
         * Returns null when the event has no extras; otherwise ComposerUtils.mapOf reads the
         * "triggeredconsequence" entry from the extras as a map.
         */
        fun triggeredConsequence(event: EventPayload): Map<*, *>? {
            val extras = event.extras ?: return null
            return ComposerUtils.mapOf(Any::class.java, extras, "triggeredconsequence", null)
        }

        /**
         * Chooses a color conversion: an identity mapping for the very same object,
         * ColorRangeMapping when both spaces use the RGB model, and a general ColorAdaptTransform
         * otherwise.
         */
        fun buildColorAdapter(from: ColorStyle, to: ColorStyle): ColorAdaptTransform {
            if (from === to) {
                return IdentityMapping(from, from, 1)
            }
            val rgbModel = ColorModels.RGB
            if (ColorModels.isSame(from.model, rgbModel) && ColorModels.isSame(to.model, rgbModel)) {
                return ColorRangeMapping(from as Srgb, to as Srgb)
            }
            return ColorAdaptTransform(from, to, 0)
        }

        /**
         * Creates a pool with at most one worker thread, named through NamedThreadFactory, that
         * idles out after 30 seconds.
         */
        fun newThreadPool(
            namePrefix: String,
            threadFactoryHandler: ThreadFactoryHandler?,
            allowCoreThreadTimeOut: Boolean
        ): ThreadPoolExecutor {
            // The queue holds 128 tasks; with one task running and 128 waiting, the next
            // submission is refused by the default AbortPolicy with RejectedExecutionException.
            val workQueue = LinkedBlockingQueue<Runnable>(128)
            val threadFactory: NamedThreadFactory = NamedThreadFactory(namePrefix, threadFactoryHandler)

            // The core size is 1 when allowCoreThreadTimeOut is true and 0 otherwise; with 0, the
            // single thread runs queued tasks and exits after 30 seconds of idleness.
            return ThreadPoolExecutor(
                if (allowCoreThreadTimeOut) 1 else 0,
                1,
                30L,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory
            )
        }

        /**
         * Reads the "detail" entry through ComposerUtils.mapOf from the map returned by
         * triggeredConsequence, which may be null when the event has no extras.
         */
        fun serializeSet(event: EventPayload): Map<*, *>? {
            return ComposerUtils.mapOf(Any::class.java, triggeredConsequence(event), "detail", null)
        }

        /**
         * Returns the result of a future that must already be done; the state check runs first, so
         * an unfinished future fails there.
         */
        fun getDone(future: Future<*>): Any? {
            Checks.checkState(future, future.isDone, "Future was expected to be done: %s")
            var interrupted = false
            try {
                // Because the future is done, get() returns without waiting; an
                // InterruptedException is only noted and get() is retried, while
                // ExecutionException and CancellationException propagate.
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                // A noted interruption is restored on the current thread after the value is
                // returned or an exception leaves, so callers still see the interrupt flag.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * Wraps the color in a SolidColorBrush so the border is always drawn with a single color.
         */
        fun borderStroke(width: Float, color: Long): BorderSpec {
            return BorderSpec(width, SolidColorBrush(color))
        }

        /**
         * Creates a SafeFuture that the resolver completes through a Completer; the completer is
         * fully wired before the resolver runs, so the resolver may complete it at once.
         */
        fun resolveFuture(resolver: FutureResolver): SafeFuture {
            val completer = Completer()
            completer.cancellationFuture = ResolvableFuture()
            val future = SafeFuture(completer)
            // The future must be set before attachCompleter, since completing through the
            // completer needs it.
            completer.future = future
            // The resolver's class is the default tag, replaced only by a non-null value returned
            // from attachCompleter.
            completer.tag = resolver.javaClass
            try {
                val tag = resolver.attachCompleter(completer)
                if (tag != null) {
                    completer.tag = tag
                }
            } catch (e: Exception) {
                // An exception thrown while attaching fails the returned future instead of
                // reaching the caller.
                future.delegate.setException(e)
            }
            return future
        }
    }

    abstract fun lineTo(path: ArcPathBuilder, x: Float, y: Float)

    abstract fun createFieldSet(): UnknownFieldSet

    open fun encodeChar(value: Char) {
        encodeValue(value)
    }

    abstract fun encodeElement(descriptor: EnumDescriptor, index: Int)

    /**
     * Enums are written as their index within the descriptor, not by name.
     */
    open fun encodeEnum(enumDescriptor: EnumDescriptor, index: Int) {
        encodeValue(index)
    }

    abstract fun encodeInline(descriptor: EnumDescriptor): Encoder

    /**
     * Writes the element position, then returns the encoder that encodeInline gives for that
     * element's descriptor; the value is written by that returned encoder.
     */
    open fun encodeInlineElement(descriptor: BufferReader, index: Int): Encoder {
        encodeElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    open fun encodeBoolean(value: Boolean) {
        encodeValue(value)
    }

    abstract fun encodeSerializableValue(serializer: KSerializer2, value: Any?)

    open fun encodeByte(value: Byte) {
        encodeValue(value)
    }

    /**
     * Empty by default, matching beginStructure returning this, so flat encoders need no structure
     * bookkeeping.
     */
    open fun endStructure(descriptor: EnumDescriptor) {
    }

    open fun beginStructure(descriptor: EnumDescriptor): Encoder {
        return this
    }

    /**
     * Each element variant writes the position through encodeElement first and the value second;
     * subclasses that track the current element depend on this order.
     */
    open fun encodeBooleanElement(descriptor: EnumDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }

    open fun encodeDouble(value: Double) {
        encodeValue(value)
    }

    open fun encodeStringElement(descriptor: EnumDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    // MARK: - Encoding Helpers

    open fun encodeFloat(value: Float) {
        encodeValue(value)
    }

    open fun encodeString(value: String) {
        encodeValue(value)
    }

    abstract fun encodeNull()

    /**
     * When the serializer's descriptor is nullable, the serializer gets the value, null included;
     * otherwise a null value goes to encodeNull and a non-null one to the serializer.
     */
    open fun encodeNullableSerializableElement(
        descriptor: EnumDescriptor,
        index: Int,
        serializer: KSerializer2,
        value: Any?
    ) {
        encodeElement(descriptor, index)
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer, value)
        } else if (value == null) {
            encodeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }

    open fun encodeSerializableElement(descriptor: EnumDescriptor, index: Int, serializer: KSerializer2, value: Any?) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * The parameters come as index, value, descriptor, unlike the other element methods, which
     * start with the descriptor.
     */
    open fun encodeIntElement(index: Int, value: Int, descriptor: EnumDescriptor) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    open fun encodeShort(value: Short) {
        encodeValue(value)
    }

    open fun encodeLongElement(descriptor: EnumDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    open fun encodeInt(value: Int) {
        encodeValue(value)
    }

    open fun encodeLong(value: Long) {
        encodeValue(value)
    }

    /**
     * Every open primitive method above ends here, so a subclass overriding neither leads each
     * call to this SerializationException naming the value's class and the encoder's class.
     */
    open fun encodeValue(value: Any) {
        throw SerializationException(
            "Non-serializable " + value::class + " is not supported by " + this::class + " encoder"
        )
    }

    /**
     * Returns true for every descriptor, so elements equal to their default values are still
     * written unless a subclass overrides this.
     */
    open fun shouldEncodeElementDefault(descriptor: EnumDescriptor): Boolean {
        return true
    }
}
