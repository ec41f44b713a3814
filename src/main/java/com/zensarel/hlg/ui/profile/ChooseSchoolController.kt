package com.zensarel.hlg.ui.profile

import app.follow.ui.FooterModel
import app.profile.edit.SchoolNameAdapterModel_
import com.airbnb.epoxy.EpoxyController

/** The school picker's list: one row a school, then the footer. A click hands the school on. */
class ChooseSchoolController(private val onSchoolClick: (String) -> Unit) : EpoxyController() {
    private var data: List<String>? = null
    private var hasMore = false

    fun setData(data: List<String>?) {
        this.data = data
        requestModelBuild()
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
        requestModelBuild()
    }

    override fun buildModels() {
        val schools = data ?: return
        schools.forEach { school ->
            add(SchoolNameAdapterModel_().id(school).schoolName(school).itemClickListener(onSchoolClick))
        }
        add(FooterModel().id("footer").hasMore(hasMore))
    }
}
