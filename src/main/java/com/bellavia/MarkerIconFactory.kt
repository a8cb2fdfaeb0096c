/*
 * Sets the icon of a map marker from the TagMetaData stored in its tag, which the caller must set
 * first. Restaurant markers are drawn by inflating a data-bound layout, filling its variables,
 * then measuring, laying out and drawing it into a bitmap. Delivery and searched-location markers
 * turn drawable resources into bitmaps, and the user's location uses a resource directly.
 * Restaurant and delivery markers get zIndex 1.
 */
package com.bellavia

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bellavia.AbstractIconTextBinding
import com.bellavia.TagMetaData as MarkerTagMetaData
import com.bellavia.ordering.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

object MarkerIconFactory {

    // Geographic center of the United States (approximate)
    val usCenter = LatLng(39.8283, -98.5795)


    fun applyMarkerStyle(marker: Marker, context: Context, isFoodRequest: Boolean) {
        // A null tag, or a tag of any other type, returns here and leaves the marker's icon as it
        // was.
        val metaData = marker.tag as? MarkerTagMetaData ?: return

        when (metaData.markerType) {
            MapMarkerType.USER_LOCATION -> {
                marker.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.ic_marker_current_position
                    )
                )
            }

            MapMarkerType.RESTAURANT_MARKER -> {
                // Inflated with no parent and not attached, so the view exists only to be drawn
                // into the bitmap below.
                val markerBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.view_pickup_map_marker,
                    null,
                    false
                ) as AbstractIconTextBinding

                // Throws ClassCastException if a restaurant marker's data is not a RestaurantItem;
                // restaurant itself may be null, and the later calls take it as nullable.
                val item = metaData.data as RestaurantItem
                val restaurant = item.restaurant

                // Determine icon resource
                val iconRes = if (hasChipotlane(restaurant) ||
                    hasCurbside(restaurant) ||
                    hasWalkup(restaurant)
                ) {
                    // The fast icon is used when any one of the three service checks is true, and
                    // the selected flag then picks its variant, e.g. a selected restaurant with
                    // only curbside gets ic_map_marker_fast_selected.
                    if (metaData.selected) R.drawable.ic_map_marker_fast_selected
                    else R.drawable.ic_map_marker_fast_normal
                } else {
                    if (metaData.selected) R.drawable.ic_map_marker_selected
                    else R.drawable.ic_map_marker_normal
                }

                // Determine label & subtitle
                val label = getServiceTypeLabel(restaurant)
                // The subtitle is hidden for food requests and whenever no service label was
                // found.
                val showSubtitle = !isFoodRequest && label != null

                markerBinding.apply {
                    this.iconRes = iconRes
                    this.label = label
                    this.showSubtitle = showSubtitle
                    this.showIcon = item.showFavoriteIcon
                    this.showBadge = metaData.selected
                    // The divider needs online ordering to be exactly true, so a missing
                    // restaurant or a null onlineOrdering hides it, and the restaurant must also
                    // be open now.
                    this.showDivider =
                        restaurant?.onlineOrdering?.onlineOrderingEnabled == true && isOpenNow(
                            restaurant
                        )
                    // Applies the bound values at once, so the view shows them before it is
                    // measured and drawn.
                    executePendingBindings()
                }

                val view: View = markerBinding.root
                // Measuring with UNSPECIFIED gives the view its natural size; measure, then
                // layout, then draw must run in that order for the canvas to receive correct
                // bounds.
                view.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                // createBitmap throws if the measured width or height is 0.
                val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                view.draw(canvas)

                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                // Draws restaurant markers above markers left at the default zIndex of 0.
                marker.zIndex = 1.0f
            }

            MapMarkerType.SAVED_DELIVERY_MARKER, MapMarkerType.SEARCH_DELIVERY_MARKER -> {
                val icon = ContextCompat.getDrawable(
                    context,
                    if (metaData.selected) R.drawable.ic_marker_delivery_selected
                    else R.drawable.ic_marker_delivery_normal
                )?.let { it.toBitmap() }
                marker.zIndex = 1.0f
                marker.setIcon(icon?.let { BitmapDescriptorFactory.fromBitmap(it) })
            }

            // zIndex is not set here, so a searched-location marker keeps whatever zIndex it
            // already had.
            MapMarkerType.SEARCH_LOCATION_MARKER -> {
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_marker_searched_location)
                    ?.let { it.toBitmap() }
                marker.setIcon(icon?.let { BitmapDescriptorFactory.fromBitmap(it) })
            }
        }
    }

}
