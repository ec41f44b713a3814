package app.feature.main.base.store.state

import com.zensarel.hlg.model.poi.LocationItem

/** Places recommended for the post being published. */
data class LocationListState(val locations: List<LocationItem>? = null)
