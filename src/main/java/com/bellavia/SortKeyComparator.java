/*
 * Comparator whose rule is fixed at construction by an integer mode. Each mode casts both
 * arguments to one element type and orders them by a sort value, name, date, rank, map entry, view
 * position, label or path. Most modes defer to ComposeRenderer.compareValues; a few subtract
 * integers or compare labels ignoring case.
 */
package com.bellavia;

import android.view.View;

import com.bellavia.data.network.model.common.SortItem;
import com.bellavia.data.network.model.menu.metadata.SectionMetadata;
import com.bellavia.data.network.model.menu.pcm.MealTag;
import com.bellavia.data.network.model.rewards.Reward;
import com.bellavia.data.network.model.rewardsexchange.Achievement;
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra;

import java.util.Comparator;
import java.util.Date;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SortKeyComparator implements Comparator {

    /**
     * Chooses the branch of compare; both arguments must be instances of the type that branch
     * casts to, or a ClassCastException follows.
     */
    public final int mode;

    public SortKeyComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.mode) {
            // Modes 0, 1, 2, 5, 11 and 17 each compare a sort value read straight off the element,
            // through compareValues.
            case 0: {
                return ComposeRenderer.compareValues(((MenuItem2)object).getSortKey(), ((MenuItem2)object2).getSortKey());
            }
            case 1: {
                return ComposeRenderer.compareValues(((MenuItemOption)object).sortOrder, ((MenuItemOption)object2).sortOrder);
            }
            case 2: {
                return ComposeRenderer.compareValues(((SortItem)object).sortOrder, ((SortItem)object2).sortOrder);
            }
            // Modes 3, 4, 6, 7, 8, 27 and 28 all apply the same rule: DisplayMeal instances
            // ordered by mealName.
            case 3: {
                return ComposeRenderer.compareValues(((DisplayMeal)object).mealName, ((DisplayMeal)object2).mealName);
            }
            case 4: {
                return ComposeRenderer.compareValues(((DisplayMeal)object).mealName, ((DisplayMeal)object2).mealName);
            }
            case 5: {
                return ComposeRenderer.compareValues(((SectionMetadata)object).sortOrder, ((SectionMetadata)object2).sortOrder);
            }
            case 6: {
                return ComposeRenderer.compareValues(((DisplayMeal)object).mealName, ((DisplayMeal)object2).mealName);
            }
            case 7: {
                return ComposeRenderer.compareValues(((DisplayMeal)object).mealName, ((DisplayMeal)object2).mealName);
            }
            case 8: {
                return ComposeRenderer.compareValues(((DisplayMeal)object).mealName, ((DisplayMeal)object2).mealName);
            }
            // Modes 9 and 10 go one level deeper and take the sort value from the profile field or
            // allergen attached to each model.
            case 9: {
                return ComposeRenderer.compareValues(((PersonalInfoModel)object).getProfileField().getSort(), ((PersonalInfoModel)object2).getProfileField().getSort());
            }
            case 10: {
                return ComposeRenderer.compareValues(((PersonalSelectionModel)object).allergen.getSort(), ((PersonalSelectionModel)object2).allergen.getSort());
            }
            case 11: {
                return ComposeRenderer.compareValues(((PcMeal)object).sortOrder, ((PcMeal)object2).sortOrder);
            }
            // Each tag's type string is looked up through PromoCategory.Companion, ignoring case,
            // and the priorities of the two results decide the order; the lookup repeats on every
            // comparison.
            case 12: {
                MealTag tag = (MealTag)object;
                PromoCategoryCompanion companion = PromoCategory.Companion;
                return ComposeRenderer.compareValues(PromoCategoryCompanion.findByValueIgnoreCase(companion, tag.type).getPriority(), PromoCategoryCompanion.findByValueIgnoreCase(companion, ((MealTag)object2).type).getPriority());
            }
            // Orders by rank difference: rank 3 against rank 7 gives -4, which puts the lower rank
            // first.
            case 13: {
                RankedEntry first = (RankedEntry)object;
                RankedEntry second = (RankedEntry)object2;
                return first.rank - second.rank;
            }
            // Achievements compare on achievementDate as stored, with no parsing and no fallback
            // to the current time, unlike modes 15 and 16.
            case 14: {
                return ComposeRenderer.compareValues(((Achievement)object).achievementDate, ((Achievement)object2).achievementDate);
            }
            case 15: {
                // Campaigns without a parsable end date sort as if they ended now.
                Date now = new Date();
                CampaignItem item = (CampaignItem)object;
                Date date;
                // A RewardsExtraCampaign takes its end date from its extra, and a
                // GroupCampaignExtra from the first entry of its campaign's rewardsExtra list,
                // where an empty list also falls back to now; any other CampaignItem always uses
                // now.
                if (item instanceof RewardsExtraCampaign) {
                    String endDate = ((RewardsExtraCampaign)item).extra.endDate;
                    // The string must match the pattern yyyy-MM-dd'T'HH:mm:ss; a null from
                    // parseDate is treated as unparsable.
                    if (endDate == null || (date = PhoneUtils.parseDate(endDate, "yyyy-MM-dd'T'HH:mm:ss", false)) == null) {
                        date = now;
                    }
                } else if (item instanceof GroupCampaignExtra) {
                    RewardsExtra rewardsExtra = (RewardsExtra)CollectionsKt.firstOrNull(((GroupCampaignExtra)item).campaign.rewardsExtra);
                    String endDate;
                    if (rewardsExtra == null || (endDate = rewardsExtra.endDate) == null
                            || (date = PhoneUtils.parseDate(endDate, "yyyy-MM-dd'T'HH:mm:ss", false)) == null) {
                        date = now;
                    }
                } else {
                    date = now;
                }
                // The second item repeats the same three-way resolution.
                CampaignItem otherItem = (CampaignItem)object2;
                Date otherDate;
                if (otherItem instanceof RewardsExtraCampaign) {
                    String endDate = ((RewardsExtraCampaign)otherItem).extra.endDate;
                    if (endDate == null || (otherDate = PhoneUtils.parseDate(endDate, "yyyy-MM-dd'T'HH:mm:ss", false)) == null) {
                        otherDate = now;
                    }
                } else if (otherItem instanceof GroupCampaignExtra) {
                    RewardsExtra rewardsExtra = (RewardsExtra)CollectionsKt.firstOrNull(((GroupCampaignExtra)otherItem).campaign.rewardsExtra);
                    String endDate;
                    if (rewardsExtra == null || (endDate = rewardsExtra.endDate) == null
                            || (otherDate = PhoneUtils.parseDate(endDate, "yyyy-MM-dd'T'HH:mm:ss", false)) == null) {
                        otherDate = now;
                    }
                } else {
                    otherDate = now;
                }
                // Both fallback dates share one reading of the current time, so two undated
                // campaigns compare as equal.
                return ComposeRenderer.compareValues(date, otherDate);
            }
            // Unlike mode 15, each missing or unparsable expiration date takes its own clock
            // reading, made first for the first reward, so two undated rewards can differ by the
            // time between the two readings.
            case 16: {
                String expirationDate = ((Reward)object).expirationDate;
                Date date;
                if (expirationDate == null || (date = PhoneUtils.parseDate(expirationDate, "yyyy-MM-dd'T'HH:mm:ss", false)) == null) {
                    date = new Date();
                }
                String otherExpirationDate = ((Reward)object2).expirationDate;
                Date otherDate;
                if (otherExpirationDate == null || (otherDate = PhoneUtils.parseDate(otherExpirationDate, "yyyy-MM-dd'T'HH:mm:ss", false)) == null) {
                    otherDate = new Date();
                }
                return ComposeRenderer.compareValues(date, otherDate);
            }
            case 17: {
                return ComposeRenderer.compareValues(((RewardsExchangeOffers)object).sortOrder, ((RewardsExchangeOffers)object2).sortOrder);
            }
            // Modes 18 and 19 order map entries by their keys; the cast fails for any key that is
            // not an Integer.
            case 18: {
                return ComposeRenderer.compareValues((Integer)((Map.Entry)object).getKey(), (Integer)((Map.Entry)object2).getKey());
            }
            case 19: {
                return ComposeRenderer.compareValues((Integer)((Map.Entry)object).getKey(), (Integer)((Map.Entry)object2).getKey());
            }
            // The arguments are swapped here, so entries are ordered by Integer value in the
            // opposite direction to the key-based modes.
            case 20: {
                return ComposeRenderer.compareValues((Integer)((Map.Entry)object2).getValue(), (Integer)((Map.Entry)object).getValue());
            }
            case 21: {
                return ComposeRenderer.compareValues(((OrderedValue)object).key, ((OrderedValue)object2).key);
            }
            case 22: {
                return ComposeRenderer.compareValues(((KeyedValue)object).key, ((KeyedValue)object2).key);
            }
            case 23: {
                return ComposeRenderer.compareValues(((Thread)object).getId(), ((Thread)object2).getId());
            }
            // Views are ordered by the difference of their top edges: a view at top 40 precedes
            // one at 120, since 40 - 120 = -80.
            case 24: {
                View view = (View)object;
                View otherView = (View)object2;
                return view.getTop() - otherView.getTop();
            }
            case 25: {
                // The key is the first component of each Pair, cast to Integer; the second
                // component is ignored.
                return ComposeRenderer.compareValues((Integer)((Pair)object).a, (Integer)((Pair)object2).a);
            }
            case 26: {
                // Arguments are taken as Labeled but compared through LabeledItem, so both must be
                // LabeledItem instances; labels compare ignoring case, so "apple" and "Apple" are
                // level.
                Labeled first = (Labeled)object;
                Labeled second = (Labeled)object2;
                return ((LabeledItem)first).label.compareToIgnoreCase(((LabeledItem)second).label);
            }
            case 27: {
                return ComposeRenderer.compareValues(((DisplayMeal)object).mealName, ((DisplayMeal)object2).mealName);
            }
            case 28: {
                return ComposeRenderer.compareValues(((DisplayMeal)object).mealName, ((DisplayMeal)object2).mealName);
            }
            // Every mode outside 0 to 28, negative ones included, lands here and orders FileRecord
            // instances by canonicalPath.
            default: {
                return ComposeRenderer.compareValues(((FileRecord)object).canonicalPath, ((FileRecord)object2).canonicalPath);
            }
        }
    }
}
