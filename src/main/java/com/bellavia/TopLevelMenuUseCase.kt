/*
 * Builds the child groups of one menu group as TopLevelMenuItem values. execute loads the menu and
 * its metadata, and a Failure is returned unchanged. Otherwise it takes the child ids of the
 * metadata group whose id equals request.groupId and resolves each one with findMatchingGroup. It
 * then drops restricted groups unless loading them is allowed, and maps the remaining groups to
 * items that carry the parent's id, type and description. MenuSubCategoryUseCase is another name
 * for this same class.
 */
package com.bellavia

import com.bellavia.MenuLoader2
import com.bellavia.IsEnrolledInLoyaltyUseCase

import com.bellavia.data.network.model.common.SortGroup
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.menu.metadata.MetadataGroup
import com.bellavia.domain.model.menu.TopLevelMenuItem

class TopLevelMenuUseCase(
    private val menuRepository: MenuLoader2,
    private val flagSource: FlowHandler,
    private val visibilitySource: IsEnrolledInLoyaltyUseCase,
) : MenuGroupValidator<MenuRequest, BaseResource>() {

    override suspend fun execute(
        request: MenuRequest
    ): BaseResource {
        val menuResource: BaseResource = menuRepository.loadDefaultMenuForced(
            request.menuKey,
            request.forceReload,
        )
        return when (menuResource) {
            is Failure -> menuResource;
            else -> {
                // Any result that is not a Failure is treated as ApiSuccess holding a Menu and
                // Metadata pair, and any other shape throws.
                val pair: Pair<Menu, Metadata> = (menuResource as ApiSuccess<*>).data as Pair<Menu, Metadata>;
                val menu: Menu = pair.first;
                val menuMetadata: Metadata = pair.second;
                // The second source is only asked when the first one allows it
                val canLoadDynamic: Boolean = when {
                    // A flag result that does not deserialize counts as false, which blocks
                    // restricted groups.
                    !ResponseUtils.deserialize<Boolean>(flagSource.execute(false), false) -> false;
                    else -> ResponseUtils.deserialize<Boolean>(
                        visibilitySource.execute(Unit),
                        false
                    );
                };
                val parentGroup: MetadataGroup? = menuMetadata.groups.find { metadataGroup: MetadataGroup ->
                    metadataGroup.id == request.groupId
                };
                // If no group matches request.groupId, or that group has no children, the result
                // is a success with an empty list.
                val groupIds: List<SortGroup> = when (val sortGroups = parentGroup?.groups) {
                    null -> emptyList<SortGroup>();
                    else -> sortGroups;
                };
                val mappedGroupIds: MutableList<MetadataGroup> = mutableListOf<MetadataGroup>();
                groupIds.forEach { groupMenuRelationship: SortGroup ->
                    val mappedMetadata: MetadataGroup? = findMatchingGroup(
                        groupMenuRelationship.id,
                        menu,
                        menuMetadata.groups
                    );
                    // Child ids that findMatchingGroup cannot resolve are skipped without error,
                    // and the rest keep their original order.
                    if (mappedMetadata != null) {
                        mappedGroupIds.add(mappedMetadata);
                    };
                };
                val validGroups: List<MetadataGroup> = mappedGroupIds.filterNot { metadataGroup: MetadataGroup ->
                    val dynamic: Boolean = hasRestrictedTag(metadataGroup.tags);
                    // This reduces to dynamic && !canLoadDynamic. For example, a restricted group
                    // with canLoadDynamic false is removed, the same group with canLoadDynamic
                    // true is kept, and untagged groups are always kept.
                    dynamic && (!dynamic || !canLoadDynamic)
                };
                // first throws NoSuchElementException if no metadata group has the mapped group's
                // id, and a null displayName becomes an empty string.
                val groupItems: List<TopLevelMenuItem> = validGroups.map { metadataGroup: MetadataGroup ->
                    TopLevelMenuItem(
                        metadataGroup.id,
                        metadataGroup.displayName ?: "",
                        OptionSourceCompanion.fromValue(metadataGroup.type),
                        isMetadataGroupSatisfied(
                            menuMetadata.groups,
                            menuMetadata.groups.first { iterMetaGroup: MetadataGroup ->
                                iterMetaGroup.id == metadataGroup.id
                            }, menu
                        ),
                        metadataGroup.thumbnailImageUrl,
                        parentGroupId = parentGroup?.id,
                        parentGroupType = when (val parentType = parentGroup?.type) {
                            // A parent with no type, or no parent at all, gives a null
                            // parentGroupType and skips fromValue.
                            null -> null;
                            else -> OptionSourceCompanion.fromValue(parentType);
                        },
                        description = parentGroup?.description
                    );
                };
                ApiSuccess(data = groupItems);
            };
        };
    }
}

/** The nested-group screen's name for [TopLevelMenuUseCase]: the child groups of a menu group. */
typealias MenuSubCategoryUseCase = TopLevelMenuUseCase
