/*
 * Dispatches on the id given at construction to one of several unrelated behaviours behind a
 * single two-argument function type. Ids 0 to 14 act as Koin definitions: p1 is a Scope, and each
 * branch resolves its dependencies from it and builds one repository, loader or client. Ids 15 to
 * 24 act as window-insets listeners: p1 is a View, p2 a WindowInsetsCompat, and each sets a top
 * padding or top (and sometimes bottom) margin from the insets. Ids 25 and 26 delegate, 27
 * increments an Int, and 28 saves every saveable registry of a state holder into that holder's
 * saved-state map.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import com.bellavia.CampusHubApi as ChipotleUHubApi
import androidx.core.graphics.Insets
import android.view.View
import android.view.ViewGroup
import com.bellavia.data.database.ChipotleDatabase
import androidx.core.view.WindowInsetsCompat
import org.koin.core.scope.Scope
import com.bellavia.KoinQualifiers
import com.bellavia.AnalyticsTracker2
import com.bellavia.MenuService as MenuCache
import okhttp3.Cache as DiskCache
import androidx.collection.mutableScatterMapOf
import androidx.compose.runtime.saveable.SaveableStateHolderImpl as ErrorHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import com.bellavia.AuthApiClient
import com.bellavia.HomeScreenBackgroundApi as BackgroundSource

/**
 * The id fixes the branch for every call, and both parameters are untyped, so a wrong id or
 * argument type shows up only as a ClassCastException when invoked.
 */
public class DefinitionAndInsetsLambda public constructor(public val id: Int) : Function2<Any?, Any?, Any?> {

  /**
   * Every branch returns directly, so no case falls through into the next.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when(this.id) {
      0 -> {
        // The two AnnouncementsApi lookups differ only by qualifier, so swapping
        // KoinQualifiers.announcementsPrimary and KoinQualifiers.announcementsSecondary swaps the constructor
        // arguments without any type error.
        val announcementsApi: AnnouncementsApi = (p1 as Scope).get<AnnouncementsApi>(AnnouncementsApi::class,
            KoinQualifiers.announcementsPrimary, null)
        val announcementsApi2: AnnouncementsApi = p1.get<AnnouncementsApi>(AnnouncementsApi::class,
            KoinQualifiers.announcementsSecondary, null)
        // The database is looked up without a qualifier, so every branch here that needs it asks
        // Koin for the same unqualified definition.
        val chipotleDatabase: ChipotleDatabase = p1.get<ChipotleDatabase>(ChipotleDatabase::class,
            null, null)
        return DatabaseIdleWaiter(announcementsApi, announcementsApi2, chipotleDatabase)
      }
      1 -> {
        // Scope.get throws when Koin has no matching definition, so a missing binding fails at the
        // moment this definition runs.
        val donationApi: DonationApi = (p1 as Scope).get<DonationApi>(DonationApi::class,
            null, null)
        val chipotleDatabase: ChipotleDatabase = p1.get<ChipotleDatabase>(ChipotleDatabase::class,
            null, null)
        return CharityRepository(donationApi, chipotleDatabase)
      }
      2 -> {
        val chipotleDatabase: ChipotleDatabase = (p1 as Scope).get<ChipotleDatabase>(ChipotleDatabase::class,
            null, null)
        return DatabaseRepository(chipotleDatabase)
      }
      3 -> {
        val rewardsApi: RewardsApi = (p1 as Scope).get<RewardsApi>(RewardsApi::class,
            null, null)
        val chipotleDatabase: ChipotleDatabase = p1.get<ChipotleDatabase>(ChipotleDatabase::class,
            null, null)
        return RewardsRepository(rewardsApi, chipotleDatabase)
      }
      4 -> {
        val rewardStoreService: RewardStoreService = (p1 as Scope).get<RewardStoreService>(RewardStoreService::class,
            null, null)
        val chipotleDatabase: ChipotleDatabase = p1.get<ChipotleDatabase>(ChipotleDatabase::class,
            null, null)
        return ExtrasRepository(rewardStoreService, chipotleDatabase)
      }
      5 -> {
        // The client resolves its sign-in service itself, on first use.
        return AuthApiClient()
      }
      6 -> {
        val profileLocalSource: ProfileLocalSource = (p1 as Scope).get<ProfileLocalSource>(ProfileLocalSource::class,
            null, null)
        val chipotleDatabase: ChipotleDatabase = p1.get<ChipotleDatabase>(ChipotleDatabase::class,
            null, null)
        val diskCache: DiskCache = p1.get<DiskCache>(DiskCache::class,
            null, null)
        return ProfileRepository(profileLocalSource, chipotleDatabase, diskCache)
      }
      7 -> {
        val onlineOrderingApi: OnlineOrderingApi = (p1 as Scope).get<OnlineOrderingApi>(OnlineOrderingApi::class,
            null, null)
        return CachedStatusFetcher(onlineOrderingApi)
      }
      8 -> {
        // The primary-qualified instance is passed first and the secondary one second; both have
        // the same type, so only the qualifiers keep them apart.
        val announcementApi: AnnouncementApi = (p1 as Scope).get<AnnouncementApi>(AnnouncementApi::class,
            KoinQualifiers.announcementRequestPrimary, null)
        val announcementApi2: AnnouncementApi = p1.get<AnnouncementApi>(AnnouncementApi::class,
            KoinQualifiers.announcementRequestSecondary, null)
        val chipotleDatabase: ChipotleDatabase = p1.get<ChipotleDatabase>(ChipotleDatabase::class,
            null, null)
        return AnnouncementRequest(announcementApi, announcementApi2, chipotleDatabase)
      }
      9 -> {
        // Same ordering rule with the home-screen qualifiers: primary first, secondary second,
        // then the database.
        val backgroundSource: BackgroundSource = (p1 as Scope).get<BackgroundSource>(BackgroundSource::class,
            KoinQualifiers.homeScreenPrimary, null)
        val backgroundSource2: BackgroundSource = p1.get<BackgroundSource>(BackgroundSource::class,
            KoinQualifiers.homeScreenSecondary, null)
        val chipotleDatabase: ChipotleDatabase = p1.get<ChipotleDatabase>(ChipotleDatabase::class,
            null, null)
        return HomeScreenBackgroundRepository(backgroundSource, backgroundSource2, chipotleDatabase)
      }
      10 -> {
        val menuApi: MenuApi = (p1 as Scope).get<MenuApi>(MenuApi::class,
            null, null)
        // MenuCache is the local alias for MenuService, so Koin resolves a MenuService here.
        val menuCache: MenuCache = p1.get<MenuCache>(MenuCache::class,
            null, null)
        return DataSource(menuApi, menuCache)
      }
      11 -> {
        val flowSource: FlowSource = (p1 as Scope).get<FlowSource>(FlowSource::class,
            null, null)
        return ResultCollector(flowSource)
      }
      12 -> {
        val localizedContentSource: LocalizedContentSource = (p1 as Scope).get<LocalizedContentSource>(LocalizedContentSource::class,
            null, null)
        // The alias resolves CampusHubApi, the class it was imported from.
        val chipotleUHubApi: ChipotleUHubApi = p1.get<ChipotleUHubApi>(ChipotleUHubApi::class,
            null, null)
        return LocalizedContentHolder(localizedContentSource, chipotleUHubApi)
      }
      13 -> {
        val paymentCardLocal: PaymentCardLocal = (p1 as Scope).get<PaymentCardLocal>(PaymentCardLocal::class,
            null, null)
        val paymentApi: PaymentApi = p1.get<PaymentApi>(PaymentApi::class,
            null, null)
        val chipotleDatabase: ChipotleDatabase = p1.get<ChipotleDatabase>(ChipotleDatabase::class,
            null, null)
        return PaymentCardsLoader(paymentCardLocal, paymentApi, chipotleDatabase)
      }
      14 -> {
        // The cast only checks the argument: it throws if p1 is not a Scope, and the repository is
        // built with nothing resolved.
        p1 as Scope
        return RestaurantRepository()
      }
      15 -> {
        // Replaces only the top padding with the value from InsetsUtils.insetFor and keeps left,
        // right and bottom padding as they are; because it replaces rather than adds, a repeated
        // dispatch gives the same padding.
        val view: View = p1 as View
        val windowInsetsCompat: WindowInsetsCompat = p2 as WindowInsetsCompat
        val insets: Insets = windowInsetsCompat.getInsets(519)
        view.setPadding(view.getPaddingLeft(), InsetsUtils.insetFor(windowInsetsCompat, insets,
            InsetSide.TOP), view.getPaddingRight(), view.getPaddingBottom())
        // Returning the consumed constant leaves no remaining insets for the view's children to
        // apply.
        return WindowInsetsCompat.CONSUMED
      }
      16 -> {
        val view: View = p1 as View
        val windowInsetsCompat: WindowInsetsCompat = p2 as WindowInsetsCompat
        val insets: Insets = windowInsetsCompat.getInsets(519)
        val topInset: Int = InsetsUtils.insetFor(windowInsetsCompat, insets, InsetSide.TOP)
        // The cast requires the view's layout params to be margin params; any other kind throws
        // ClassCastException.
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The margin is overwritten, not added to: a top inset of 63 sets topMargin to 63 however
        // often insets arrive.
        layoutParams.topMargin = topInset
        // Assigning the params back makes the view request a new layout; changing the object alone
        // would not.
        view.setLayoutParams(layoutParams)
        return WindowInsetsCompat.CONSUMED
      }
      17 -> {
        // Ids 16 to 19, 22 and 23 run identical steps: top margin from insetFor, everything else
        // untouched.
        val view: View = p1 as View
        val windowInsetsCompat: WindowInsetsCompat = p2 as WindowInsetsCompat
        val insets: Insets = windowInsetsCompat.getInsets(519)
        val topInset: Int = InsetsUtils.insetFor(windowInsetsCompat, insets, InsetSide.TOP)
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topInset
        view.setLayoutParams(layoutParams)
        return WindowInsetsCompat.CONSUMED
      }
      18 -> {
        val view: View = p1 as View
        val windowInsetsCompat: WindowInsetsCompat = p2 as WindowInsetsCompat
        val insets: Insets = windowInsetsCompat.getInsets(519)
        val topInset: Int = InsetsUtils.insetFor(windowInsetsCompat, insets, InsetSide.TOP)
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topInset
        view.setLayoutParams(layoutParams)
        return WindowInsetsCompat.CONSUMED
      }
      19 -> {
        val view: View = p1 as View
        val windowInsetsCompat: WindowInsetsCompat = p2 as WindowInsetsCompat
        val insets: Insets = windowInsetsCompat.getInsets(519)
        val topInset: Int = InsetsUtils.insetFor(windowInsetsCompat, insets, InsetSide.TOP)
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topInset
        view.setLayoutParams(layoutParams)
        return WindowInsetsCompat.CONSUMED
      }
      20 -> {
        // Identical to id 15: only the top padding changes.
        val view: View = p1 as View
        val windowInsetsCompat: WindowInsetsCompat = p2 as WindowInsetsCompat
        val insets: Insets = windowInsetsCompat.getInsets(519)
        view.setPadding(view.getPaddingLeft(), InsetsUtils.insetFor(windowInsetsCompat, insets,
            InsetSide.TOP), view.getPaddingRight(), view.getPaddingBottom())
        return WindowInsetsCompat.CONSUMED
      }
      21 -> {
        val view: View = p1 as View
        val windowInsetsCompat: WindowInsetsCompat = p2 as WindowInsetsCompat
        val insets: Insets = windowInsetsCompat.getInsets(519)
        val topInset: Int = InsetsUtils.insetFor(windowInsetsCompat, insets, InsetSide.TOP)
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topInset
        // The bottom margin takes insets.bottom directly, not through insetFor; with a bottom
        // inset of 48 it becomes 48, replacing any margin set in the layout.
        layoutParams.bottomMargin = insets.bottom
        view.setLayoutParams(layoutParams)
        return WindowInsetsCompat.CONSUMED
      }
      22 -> {
        val view: View = p1 as View
        val windowInsetsCompat: WindowInsetsCompat = p2 as WindowInsetsCompat
        val insets: Insets = windowInsetsCompat.getInsets(519)
        val topInset: Int = InsetsUtils.insetFor(windowInsetsCompat, insets, InsetSide.TOP)
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topInset
        view.setLayoutParams(layoutParams)
        return WindowInsetsCompat.CONSUMED
      }
      23 -> {
        val view: View = p1 as View
        val windowInsetsCompat: WindowInsetsCompat = p2 as WindowInsetsCompat
        val insets: Insets = windowInsetsCompat.getInsets(519)
        val topInset: Int = InsetsUtils.insetFor(windowInsetsCompat, insets, InsetSide.TOP)
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topInset
        view.setLayoutParams(layoutParams)
        return WindowInsetsCompat.CONSUMED
      }
      24 -> {
        // Same as id 21: top margin from insetFor, bottom margin from the raw bottom inset.
        val view: View = p1 as View
        val windowInsetsCompat: WindowInsetsCompat = p2 as WindowInsetsCompat
        val insets: Insets = windowInsetsCompat.getInsets(519)
        val topInset: Int = InsetsUtils.insetFor(windowInsetsCompat, insets, InsetSide.TOP)
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topInset
        layoutParams.bottomMargin = insets.bottom
        view.setLayoutParams(layoutParams)
        return WindowInsetsCompat.CONSUMED
      }
      // The error reporters (the rewards module's) stand in ErrorReporterDefinition, which that
      // module also calls directly.
      25, 26 -> return ErrorReporterDefinition(id).invoke(p1, p2)
      27 -> {
        // Adds one to an Int argument, so 4 gives 5; a non-Int p1 throws ClassCastException, and
        // p2 is ignored.
        return (p1 as Int) + 1
      }
      28 -> {
        // p2 is runtime-saveable 1.7.6's SaveableStateHolderImpl (ErrorHolder), a class private to
        // that library: its two private maps are read reflectively (a direct read cannot compile).
        val errorHolder: Any = p2 as Any
        // This map is changed in place below, so the holder's own saved state is updated, and the
        // same map object is what gets returned.
        val states = errorHolder.javaClass.getDeclaredField("savedStates").apply { isAccessible = true }.get(errorHolder) as MutableMap<Any, Map<String, List<Any?>>>
        // A name lookup for a field the class lacks throws NoSuchFieldException, and the casts
        // assume these field types.
        val holders = errorHolder.javaClass.getDeclaredField("registryHolders").apply { isAccessible = true }.get(errorHolder) as Map<Any, ErrorHolder.RegistryHolder>
        // 1.7.6 keeps the registries in a plain map of holders; the ones to save go into a scatter
        // map, as the newer holder keeps them.
        val registries = mutableScatterMapOf<Any, SaveableStateRegistry>().apply { holders.forEach { (key, holder) -> if (holder.shouldSave) put(key, holder.registry) } }
        // Only holders with shouldSave set were copied, so a registry whose holder has it false is
        // never asked to save, and its earlier entry in the saved map, if any, is kept unchanged.
        val keys = registries.keys
        val values = registries.values
        val metadata: LongArray = registries.metadata
        // Words 0 to lastIndex are visited: with three metadata words lastIndex is 1, and with one
        // word it is -1, so the walk is skipped and nothing is saved.
        val lastIndex: Int = metadata.size - 2
        // Walk the occupied slots of the packed table, eight control bytes per metadata word.
        if (lastIndex >= 0) {
          var index = 0
          while (true) {
            var word: Long = metadata[index]
            // A word that fails this mask test is skipped without visiting any of its slots.
            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
              // Gives 8 for each word before lastIndex and 7 for lastIndex itself: with lastIndex
              // 2, at index 0 the inverse of -2 is 1, which shifts to 0 for 8; at index 2 the
              // inverse of 0 is -1, which shifts to 1 for 7.
              val slotCount: Int = 8 - ((index - lastIndex).inv() ushr 31)
              for (slot in 0 until slotCount) {
                // Only slots whose low byte is below 128 are read; the shift at the end of each
                // pass brings the next slot's byte down.
                if ((word and 0xffL) < 128L) {
                  // Word index times eight plus slot, e.g. word 2, slot 3 gives 19, indexes the
                  // parallel keys and values arrays.
                  val position: Int = (index shl 3) + slot
                  val key = keys[position] as Any
                  val saved = (values[position] as SaveableStateRegistry).performSave()
                  // An empty save removes the key, so a registry with nothing to save clears its
                  // older entry instead of leaving it behind.
                  if (saved.isEmpty()) {
                    states.remove(key)
                  } else {
                    states.put(key, saved)
                  }
                }
                word = word shr 8
              }
              // Only the lastIndex word has fewer than eight slots, so this ends the walk after
              // it; if that word fails the mask test, the index check below ends it instead.
              if (slotCount != 8) {
                break
              }
            }
            if (index == lastIndex) {
              break
            }
            index++
          }
        }
        // An empty map yields null rather than an empty map.
        return if (!states.isEmpty()) states else null
      }
      else -> {
        // Any id without a branch returns p2 as given and ignores p1.
        return p2
      }
    }
  }
}
