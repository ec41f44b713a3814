package app.search.hashtag

import com.zensarel.hlg.ui.search.hashtag.SearchResultHashTagFragment
import e.d.a.b_2
import e.d.a.f_2

class HashTagViewModelLazy(private val fragment: SearchResultHashTagFragment): Function0<SearchHashTagViewModel> {
    override fun invoke(): SearchHashTagViewModel {
        // Each of the three holder types builds its provider through a different call. All three
        // return the same SearchHashTagViewModel class for this fragment.
        return when (val holder = b_2.a(fragment).a(f_2.a_2(fragment)).a()) {
            is f_2.c_2 -> b_2.a(holder).a(holder.a(), null)
                .get(SearchHashTagViewModel::class.java)
            is f_2.a_2 -> b_2.a(holder).a(
                SearchHashTagViewModel::class.java, holder.a(), null
            ).get(SearchHashTagViewModel::class.java)
            is f_2.b_2 -> b_2.a(holder).a(null)
                .get(SearchHashTagViewModel::class.java)
        }
    }
}
