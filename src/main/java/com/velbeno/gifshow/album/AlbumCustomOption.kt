/*
 * Bundles the extension points for the album screen: main tabs, sub tabs, and optional top and
 * bottom banners. It is built by collecting them in a Builder and passing that builder to a
 * private constructor.
 */
package com.velbeno.gifshow.album

class AlbumCustomOption private constructor(
    var mainTabFragments: List<IMainTabExtension>,
    var subTabFragments: List<IMainTabExtension>,
    var topBanner: IBannerExtension?,
    var bottomBanner: IBottomExtension?
) {
    /**
     * The builder's own list objects are passed, not copies, so tabs added to the same builder
     * after build() also show up in the built option.
     */
    private constructor(builder: Builder) : this(
        builder.mainTabFragments,
        builder.subTabFragments,
        builder.topBanner,
        builder.bottomBanner
    )

    companion object {
        fun builder() = Builder()
    }

    class Builder {
        val mainTabFragments: MutableList<IMainTabExtension> = ArrayList()
        val subTabFragments: MutableList<IMainTabExtension> = ArrayList()
        var topBanner: IBannerExtension? = null
        var bottomBanner: IBottomExtension? = null

        /**
         * A null extension is skipped silently, and non-null ones keep the order in which they
         * were added.
         */
        fun addMainTab(extension: IMainTabExtension?) = apply {
            if (extension != null) {
                mainTabFragments.add(extension)
            }
        }

        fun addSubTab(extension: IMainTabExtension?) = apply {
            if (extension != null) {
                subTabFragments.add(extension)
            }
        }

        /**
         * Unlike the tab adders, this replaces rather than appends, and passing null clears a
         * banner that was set earlier.
         */
        fun addTopBanner(topBanner: IBannerExtension?) = apply {
            this.topBanner = topBanner
        }

        fun addBottomBanner(bottomBanner: IBottomExtension?) = apply {
            this.bottomBanner = bottomBanner
        }

        fun build() = AlbumCustomOption(this)
    }
}
